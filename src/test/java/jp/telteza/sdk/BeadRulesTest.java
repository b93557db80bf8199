/*
 * Checks the SDK's rules below the screens: how BeadDialog picks the download label, how
 * Bead.showAd counts shows and falls back without an ad, and how ConnectionUtil and
 * BeadCookieStoreRunnable move stored cookies into an HTTP client. Each test starts from the local
 * ad server set up by TestAdServer and a bare Activity.
 */
package jp.telteza.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rules that the ad jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BeadRulesTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		TestAdServer.use();
		activity = Robolectric.setupActivity(Activity.class);
	}

	private String label(String json) throws Exception {
		// A null listener is enough because the dialog is only built and read, never shown or
		// clicked.
		BeadDialog dialog = new BeadDialog(activity, null);
		dialog.applyAdLayout(activity, new BeadData(json), null, "ad.html", new BeadExitLayout());
		return ((Button) dialog.findViewById(1)).getText().toString();
	}

	@Test
	public void labelFallsBackToAltThenToDefaultByActionTypeInTheLocalesLanguage() throws Exception {
		// An empty btnText falls back to alt; with neither, actionType picks a default label in
		// the default locale's language.
		assertEquals("A", label("{image: i, btnText: '', alt: A}"));
		assertEquals("Download", label("{image: i, actionType: APP}"));
		assertEquals("Check!", label("{image: i, actionType: WEB}"));
		Locale.setDefault(Locale.JAPAN);
		assertEquals("ダウンロード", label("{image: i, actionType: APP}"));
		// Japanese language with a US country still gives the English label, so the choice does
		// not rest on the language alone.
		Locale.setDefault(new Locale("ja", "US"));
		assertEquals("Download", label("{image: i, actionType: APP}"));
	}

	private Bead requested(Bead bead) {
		bead.requestAd(activity);
		ShadowLooper.idleMainLooper();
		return bead;
	}

	@Test
	public void optionalAdShowsOnEveryNthShowAndNeverWithoutAd() {
		// With interval 3 the count goes 1, 2, 3: 1 % 3 and 2 % 3 are not 0, so only the third
		// call shows a dialog.
		Bead bead = requested(Bead.createOptionalInstance("YOUR_BEAD_SID_2", 3));
		bead.showAd(activity);
		bead.showAd(activity);
		assertNull(ShadowDialog.getLatestDialog());
		bead.showAd(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.reset();

		// An unknown sid gets a 404, so no data is stored; interval 1 would show every time, yet
		// an optional instance without an ad shows nothing.
		requested(Bead.createOptionalInstance("NO_SUCH_SID", 1)).showAd(activity);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void exitWithoutAdForItsSidAsksToQuit() {
		requested(Bead.createExitInstance("NO_SUCH_SID")).showAd(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(((TextView) dialog.findViewById(4)).getText());
		// The quit layout has the question text (id 4) but no ad WebView (id 5).
		assertNull(dialog.findViewById(5));
	}

	@Test
	public void storedCookiesGoToTheClientWithTheStoredExpiry() {
		CookieManager manager = CookieManager.getInstance();
		// With no cookie stored, getCookie gives null rather than an empty map.
		manager.removeAllCookies(null);
		assertNull(ConnectionUtil.getCookie());

		manager.setCookie(".cookie-host.example", "uid=u1");
		Map<String, String> cookies = ConnectionUtil.getCookie();
		// A map without an expiry key reads as 0, and the cookie handed to the client then has no
		// expiry date.
		assertEquals(0, ConnectionUtil.getCookieExpiry(cookies));
		DefaultHttpClient client = new DefaultHttpClient();
		new BeadCookieStoreRunnable().setCookie(activity, client);
		Cookie uid = client.getCookieStore().getCookies().get(0);
		assertEquals("u1", uid.getValue());
		assertNull(uid.getExpiryDate());

		// The expiry is stored as a cookie of its own beside uid; every cookie then handed to the
		// client carries that value as its expiry date.
		manager.setCookie(".cookie-host.example", "expiry=4102444800000");
		assertEquals(4102444800000L, ConnectionUtil.getCookieExpiry(ConnectionUtil.getCookie()));
		client = new DefaultHttpClient();
		new BeadCookieStoreRunnable().setCookie(activity, client);
		for (Cookie cookie : client.getCookieStore().getCookies()) {
			assertEquals(new Date(4102444800000L), cookie.getExpiryDate());
		}
	}
}

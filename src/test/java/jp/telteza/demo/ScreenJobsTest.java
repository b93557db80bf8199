/*
 * Drives the demo app's two MainActivity classes through Robolectric against a local ad server
 * that TestAdServer starts, with AsyncTask work run at once so ads and their files exist by the
 * time a screen is set up. Tests press the screen buttons, then find dialog views by the numeric
 * ids the layouts assign and check labels, loaded URLs, started intents, cookies and whether the
 * activity finishes.
 */
package jp.telteza.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jp.telteza.R;
import jp.telteza.beadsdkwrapper.App;
import jp.telteza.sdk.TestAdServer;

/** Jobs 1 to 10 of the two MainActivities against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test and resets the server property, so the dead server chosen by one
		// test does not carry into the next.
		TestAdServer.use();
	}

	private static <T extends android.app.Activity> ActivityController<T> start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		// Drains main-thread work posted during setup, such as AsyncTask results delivered in
		// onPostExecute, so the ads are loaded before a test clicks.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static Dialog click(android.app.Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Returns the latest dialog Robolectric saw, which could be an older one if the click
		// showed none.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void startInstallsDeployGateOpensLayoutAndRequestsBothAds() {
		MainActivity activity = start(MainActivity.class).get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		assertEquals("Exit", ((Button) activity.findViewById(R.id.button480x480)).getText().toString());
		assertEquals("Optional", ((Button) activity.findViewById(R.id.button300x250)).getText().toString());
		// Each ad request writes bead_ plus its sid plus .html only after the image decoded, so
		// these files show both requests succeeded.
		assertTrue(activity.getFileStreamPath("bead_YOUR_BEAD_SID_2.html").isFile());
		assertTrue(activity.getFileStreamPath("bead_YOUR_BEAD_SID_3.html").isFile());
		assertTrue(activity.getFileStreamPath("ad2.png").isFile());
	}

	@Test
	public void exitAdShowsTheLoadedAdOnButtonAndBackKey() {
		MainActivity activity = start(MainActivity.class).get();
		Dialog dialog = click(activity, R.id.button480x480);
		assertTrue(dialog.isShowing());
		WebView web = dialog.findViewById(5);
		// The dialog loads the HTML file AdRequestTask wrote, as a file URL to its absolute path.
		assertEquals("file://" + activity.getFileStreamPath("bead_YOUR_BEAD_SID_2.html").getAbsolutePath(),
				shadowOf(web).getLastLoadedUrl());
		assertEquals("Visit the site", ((Button) dialog.findViewById(1)).getText().toString());
		assertNotNull(dialog.findViewById(2));
		assertNotNull(dialog.findViewById(3));
		assertNotNull(dialog.findViewById(7));
		dialog.dismiss();

		// The back key must be consumed and bring up a new exit dialog that again holds the ad
		// WebView, not the dismissed one.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(5));
	}

	@Test
	public void exitWithoutAdAsksToQuit() throws Exception {
		// With nothing listening on the server port the request fails, so the exit instance has no
		// ad and falls back to the quit question.
		TestAdServer.useDeadServer();
		jp.telteza.beadsdkwrapper.MainActivity activity = start(jp.telteza.beadsdkwrapper.MainActivity.class).get();
		Dialog dialog = click(activity, R.id.button480x480);
		TextView question = dialog.findViewById(4);
		assertEquals("退出程序？注意：点击帮助旁边的图标可以查看攻略哦。", question.getText().toString());
		// The white question needs a dark dialog behind it.
		android.content.res.TypedArray background = dialog.getContext().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
		assertTrue(Color.luminance(background.getColor(0, Color.WHITE)) < 0.2f);
		assertEquals(Color.WHITE, question.getCurrentTextColor());
		assertNotNull(dialog.findViewById(2));
		assertNotNull(dialog.findViewById(3));
		// The quit layout has quit and cancel buttons but no download button, since there is no ad
		// to open.
		assertNull(dialog.findViewById(1));
	}

	@Test
	public void quitCancelAndDownloadButtons() {
		MainActivity activity = start(MainActivity.class).get();
		Dialog dialog = click(activity, R.id.button480x480);
		dialog.findViewById(1).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download button opens the ad's href through an ACTION_VIEW intent in the host
		// activity.
		assertEquals("http://localhost:8080/site", view.getDataString());

		// k is set to a nonzero value first so that the cancel listener setting it back to 0 can
		// be seen.
		activity.k = 5;
		dialog.findViewById(3).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, activity.k);
		assertFalse(activity.isFinishing());

		dialog = click(activity, R.id.button480x480);
		dialog.findViewById(2).performClick();
		assertFalse(dialog.isShowing());
		// Quit finishes the activity that showed the dialog, through Bead.onFinishButtonClick.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionalAdShowsWithCloseAndDownloadButtons() {
		jp.telteza.beadsdkwrapper.MainActivity activity = start(jp.telteza.beadsdkwrapper.MainActivity.class).get();
		Dialog dialog = click(activity, R.id.button300x250);
		assertTrue(dialog.isShowing());
		// The close button's type is checked by its simple class name only.
		assertEquals("BeadCloseButton", dialog.findViewById(3).getClass().getSimpleName());
		assertEquals("Visit the site", ((Button) dialog.findViewById(1)).getText().toString());
		assertNotNull(shadowOf((WebView) dialog.findViewById(5)).getLastLoadedUrl());
	}

	@Test
	public void iconAdShowsLogoIconTitleTextAndButtons() {
		MainActivity activity = start(MainActivity.class).get();
		Dialog dialog = click(activity, R.id.button300x250);
		assertTrue(dialog.isShowing());
		assertEquals("A puzzle a day, free to play.", ((TextView) dialog.findViewById(8)).getText().toString());
		assertEquals("Get it", ((Button) dialog.findViewById(1)).getText().toString());
		assertNotNull(dialog.findViewById(3));
		android.view.View logo = dialog.findViewById(7);
		// An ACTION_UP touch on the logo must start an animation lasting 1000 ms.
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(1000, logo.getAnimation().getDuration());
	}

	@Test
	public void rotationShowsToast() {
		ActivityController<MainActivity> controller = start(MainActivity.class);
		RuntimeEnvironment.setQualifiers("+land");
		// Changing the qualifiers alone does nothing; configurationChange delivers the new
		// orientation to the running activity.
		controller.configurationChange();
		assertEquals("landscape", ShadowToast.getTextOfLatestToast());
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertEquals("portrait", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void destroyEndsOpenDialog() {
		ActivityController<MainActivity> controller = start(MainActivity.class);
		Dialog dialog = click(controller.get(), R.id.button480x480);
		// Destroying the activity must close a dialog left open on it.
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void requestStoresServerCookiesWithExpiry() {
		start(MainActivity.class);
		// The host matches the one ConnectionUtil reads cookies for; an expiry entry must be
		// stored beside the server's uid.
		String cookies = CookieManager.getInstance().getCookie(".cookie-host.example");
		assertTrue(cookies, cookies.contains("uid="));
		assertTrue(cookies, cookies.contains("expiry="));
	}
}

/*
 * Robolectric tests of the two push-notification activities, checking through H3OSHandlerJava's
 * static latest ad whether each screen handed the push's ad on. Every intent built by push first
 * records an ad named "earlier", so a screen that passed nothing on leaves that name in place.
 * Because the latest ad is static state shared by all tests, each check reads it right after the
 * screen acted.
 */
package jp.co.tellenex.android.escape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** Jobs 11 and 12: the push screens hand the ad on. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {

	private static Intent push(String identifier) {
		// Records a known earlier ad before every screen, so a stale ad left by another test
		// cannot make an assertion pass.
		new H3OSHandlerJava().onRemoteAdExists("earlier", null, null);
		return new Intent().putExtra("message", "New stage!").putExtra("adIdentifier", identifier)
				.putExtra("adUrl", "http://localhost/ad").putExtra("adType", "WEB");
	}

	private static void assertLatestAd(String identifier) {
		assertEquals(identifier, H3OSHandlerJava.getLatestRemoteAd()[0]);
	}

	@Test
	public void notificationHandsAdOnStartsLaunchActivityAndFinishes() {
		Activity activity = Robolectric.buildActivity(GrowthPushNotificationActivity.class, push("ad-1")).setup().get();
		assertArrayEquals(new String[] { "ad-1", "http://localhost/ad", "WEB" }, H3OSHandlerJava.getLatestRemoteAd());
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertTrue(launch.getComponent().getClassName().endsWith(".MainActivity"));
		// assertEquals on the whole flag set means NEW_TASK must be the only flag, not merely one
		// of them.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());
		assertTrue(activity.isFinishing());

		// A push with a null identifier leaves the earlier ad in place yet still starts the launch
		// screen.
		activity = Robolectric.buildActivity(GrowthPushNotificationActivity.class, push(null)).setup().get();
		assertLatestAd("earlier");
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	private static AlertDialog alert(String identifier, int button) {
		Robolectric.buildActivity(GrowthPushAlertActivity.class, push(identifier)).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("New stage!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main thread, such as closing the dialog, before
		// the dialog is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void alertWakesScreenAndOnlyPositiveHandsAdOn() {
		alert("ad-2", AlertDialog.BUTTON_NEGATIVE);
		assertLatestAd("earlier");
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Advancing main-looper time by ten seconds lets a timed release run; the lock must be
		// held before and released after.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(lock.isHeld());

		alert("ad-3", AlertDialog.BUTTON_POSITIVE);
		assertLatestAd("ad-3");
	}

	@Test
	public void alertComesBackOnceWhenRecreatedAndStillHandsAdOn() {
		ActivityController<GrowthPushAlertActivity> controller =
				Robolectric.buildActivity(GrowthPushAlertActivity.class, push("ad-4")).setup();
		// Clearing the shown dialogs first means only dialogs shown after recreation are counted;
		// the HashSet folds repeated shows of one dialog together, so exactly one distinct dialog
		// must come back.
		ShadowDialog.reset();
		controller.recreate();
		ShadowLooper.idleMainLooper();
		assertEquals(1, new HashSet<>(ShadowDialog.getShownDialogs()).size());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertLatestAd("ad-4");
		// A positive click after recreation must both hand the ad on and finish the recreated
		// activity.
		assertTrue(controller.get().isFinishing());
	}
}

/*
 * Shows a push alert as a dialog over a translucent, title-less window, waking the screen and, on
 * platforms before Jelly Bean, showing over the lock screen. onCreate sets the window up, adjusts
 * keyguard flags and takes a timed wake lock, then on first creation shows the fragment with the
 * launching intent's extras as its arguments. When the positive button is pressed and those extras
 * hold an "adIdentifier", the fragment passes it with "adUrl" and "adType" to H3OSHandlerJava.
 * onDestroy clears the keyguard flags again.
 */
package jp.co.tellenex.android.escape;

import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.growthpush.utils.SystemUtils;
import com.growthpush.view.AlertFragment;

public class GrowthPushAlertActivity extends FragmentActivity {

	/**
	 * Milliseconds the screen wake lock is held: 10000 ms, so 10 seconds before the delayed
	 * release.
	 */
	private final static int WAKE_LOCK_TIMEOUT = 10000;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, so this comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(android.R.style.Theme_Translucent);
		this.manageKeyguard();
		this.managePower();

		// A recreated activity gets its alert back from the fragment manager.
		if (savedInstanceState == null) {
			final AlertFragment fragment = new GrowthPushAlertFragment(getIntent().getExtras());
			fragment.show(this.getSupportFragmentManager(), this.getClass().getName());
		}
	}

	@Override
	public void onDestroy() {
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	private void manageKeyguard() {
		final KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
		// Flags are added only while the device is locked and the platform is older than Jelly
		// Bean.
		if (keyguardManager.inKeyguardRestrictedInputMode() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	private void managePower() {
		// If no PowerManager is returned, no wake lock is taken.
		final PowerManager powerManager = SystemUtils.getPowerManager(this.getApplicationContext());
		if (powerManager != null) {
			final WakeLock wakeLock = powerManager.newWakeLock(
					(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), this.getClass().getName());
			wakeLock.acquire();

			// The release is posted to this thread's looper, so it runs after the timeout even if
			// the activity has finished.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					wakeLock.release();

				}
			}, WAKE_LOCK_TIMEOUT);
		}
	}

	public static class GrowthPushAlertFragment extends AlertFragment {
		/**
		 * The framework recreates fragments through this no-argument constructor.
		 */
		public GrowthPushAlertFragment() {
		}

		public GrowthPushAlertFragment(Bundle extra) {
			setArguments(extra);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				Log.d("chinkore", "onReceive");
				String identifier = this.getArguments().getString("adIdentifier");
				if (identifier != null) {
					Log.d("chinkore", identifier);
					new H3OSHandlerJava().onRemoteAdExists(identifier, this.getArguments().getString("adUrl"), this.getArguments()
							.getString("adType"));
				}
			}
			// Base click handling runs for every button, after any ad hand-off.
			super.onClick(dialog, which);
		}
	}
}

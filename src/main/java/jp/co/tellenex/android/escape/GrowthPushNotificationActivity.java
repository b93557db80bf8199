/*
 * Forwards ad data from the launching intent to H3OSHandlerJava, then opens the app's launch
 * activity in a new task and finishes.
 */
package jp.co.tellenex.android.escape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GrowthPushNotificationActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ad data arrives with the launching intent
		Bundle extras = this.getIntent().getExtras();
		// Missing extras or identifier skip the hand-off; the app still launches.
		String identifier = extras != null ? extras.getString("adIdentifier") : null;
		if (identifier != null) {
			new H3OSHandlerJava().onRemoteAdExists(identifier, extras.getString("adUrl"),
					extras.getString("adType"));
		}

		// setFlags replaces any flags already on the launch intent.
		this.startActivity(this.getPackageManager().getLaunchIntentForPackage(this.getPackageName())
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		this.finish();
	}
}

/*
 * Sets up two Bead ad instances when the screen is created and shows them when buttons are tapped.
 * An exit instance is tied to the button480x480 button and an optional instance to the
 * button300x250 button. Both instances request their ads at once, and their cancel listeners set k
 * back to 0. Orientation changes are reported with a toast, and onDestroy ends any instance still
 * held.
 */
package jp.telteza.beadsdkwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.Timer;

import jp.telteza.sdk.Bead;

@SuppressLint("ShowToast")
public class MainActivity extends Activity {
	private Bead mBead480 = null;
	private Bead mBeadIcon = null;
	private Bead mBead300 = null;
	boolean adShown = true;
	int k = 0;
	Timer myTimer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		mBead480 = Bead.createExitInstance("YOUR_BEAD_SID_1");
		// The ad is requested only here, and each button tap below just calls showAd on this
		// instance.
		mBead480.requestAd(this);

		Button button = (Button) findViewById(R.id.button480x480);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mBead480.showAd(MainActivity.this);
			}
		});
		
		//we need to reset counter, when user click no		
		mBead480.setOnCancelClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                k = 0;
            }
        });
		
		mBead300 = Bead.createOptionalInstance("YOUR_BEAD_SID_2", 1);

		mBead300.requestAd(this);
		mBead300.setOnCancelClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				k = 0;

			}

		});

		Button button2 = (Button) findViewById(R.id.button300x250);
		button2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				mBead300.showAd(MainActivity.this);

			}
		});

	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait produce a toast; any other orientation value shows nothing.
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each instance is ended and set to null only when it is still held, so a repeated
		// teardown skips work already done.
		if (mBead480 != null) {
			mBead480.endAd();
			mBead480 = null;
		}
		if (mBead300 != null) {
			mBead300.endAd();
			mBead300 = null;
		}
		if (mBeadIcon != null) {
			mBeadIcon.endAd();
			mBeadIcon = null;
		}
	}

		
}

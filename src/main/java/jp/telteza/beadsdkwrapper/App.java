/*
 * Installs the DeployGate SDK once, when the application process is created.
 */
package jp.telteza.beadsdkwrapper;

import android.app.Application;

import com.deploygate.sdk.DeployGate;

public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		DeployGate.install(this);
	}
}

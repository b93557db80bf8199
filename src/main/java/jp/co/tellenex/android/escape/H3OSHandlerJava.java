package jp.co.tellenex.android.escape;

import android.util.Log;

/**
 * Hands the remote ads that push notifications bring to the game side, which reads the latest.
 */
public class H3OSHandlerJava {

	private static String[] sLatestRemoteAd = null;

	/**
	 * 最新のリモート広告: identifier, url and type, or null before any arrived.
	 */
	public static synchronized String[] getLatestRemoteAd() {
		return sLatestRemoteAd;
	}

	public void onRemoteAdExists(String identifier, String url, String type) {
		Log.d("H3OSHandlerJava", "remote ad " + identifier + " " + url + " " + type);
		synchronized (H3OSHandlerJava.class) {
			sLatestRemoteAd = new String[] { identifier, url, type };
		}
	}
}

package jp.telteza.sdk;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 通信系のユーティリティクラス. The ad server's base URL is the system property
 * jp.telteza.sdk.server.
 */
final class ConnectionUtil {

	/**
	 * Hands stored cookies to an HTTP client before a request and stores what it received after.
	 */
	interface CookieStoreInterface {
		void setCookie(Context context, DefaultHttpClient client);

		void setCookie(Context context, HttpClient client);

		void receiveCookie(Context context, DefaultHttpClient client);
	}

	private static final String COOKIE_HOST = ".cookie-host.example";
	private static final String EXPIRY = "expiry";

	private ConnectionUtil() {
	}

	/**
	 * 広告サーバのURL
	 */
	static String getServerUrl() {
		return System.getProperty("jp.telteza.sdk.server", "http://localhost:8080");
	}

	/**
	 * 保存済みのクッキーを名前と値のマップで返す. Null when none is stored.
	 */
	static Map<String, String> getCookie() {
		String cookies = CookieManager.getInstance().getCookie(COOKIE_HOST);
		if (cookies == null || cookies.trim().equals("")) {
			return null;
		}
		Map<String, String> result = new HashMap<String, String>();
		for (String pair : cookies.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				result.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return result;
	}

	/**
	 * クッキーの有効期限(エポックミリ秒). 0 when the map has no expiry.
	 */
	static long getCookieExpiry(Map<String, String> cookie) {
		String expiry = cookie.get(EXPIRY);
		return expiry == null ? 0 : Long.parseLong(expiry);
	}

	/**
	 * GETでURLの内容を取得する. The stored cookies go to the client before the request and what
	 * the client holds afterwards is stored; any answer but 200 is an IOException.
	 */
	static byte[] get(Context context, String url, CookieStoreInterface cookieStore) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			cookieStore.setCookie(context, client);
			HttpResponse response = client.execute(new HttpGet(url));
			cookieStore.receiveCookie(context, client);
			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				throw new IOException("HTTP " + status + " " + url);
			}
			return EntityUtils.toByteArray(response.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}

/*
 * Copies ad-delivery cookies from the map held by ConnectionUtil into Apache HttpClient requests,
 * and saves cookies a client received into the WebView CookieManager. The two setCookie overloads
 * build the same cookies for either client type, each bound to one fixed domain with path "/".
 * receiveCookie walks the client's cookie store and passes each cookie to saveCookie. saveCookie
 * writes name=value, adds a separate expiry entry when the cookie has an expiry, and then syncs.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

class BeadCookieStoreRunnable  implements ConnectionUtil.CookieStoreInterface{

	private static final String COOKIE_PATH = "/";
	
	@Override
	public void setCookie(Context context, DefaultHttpClient client) {
		// 配信に用いるクッキー
		Map<String,String> beadCookie = ConnectionUtil.getCookie();
		if (null != beadCookie) {
			// One expiry from the map applies to every cookie. A value of zero or less leaves the
			// expiry unset, so the cookies stay session cookies in the client store.
			long expiry = ConnectionUtil.getCookieExpiry(beadCookie);
			Date expiryDate = null;
			if (expiry > 0) {
				expiryDate = new Date(expiry);
			}
			for (Map.Entry<String, String> beadCookieParam : beadCookie.entrySet()) {
				BasicClientCookie postCookie = new BasicClientCookie(beadCookieParam.getKey(), beadCookieParam.getValue());
				postCookie.setDomain(".cookie-host.example");
				postCookie.setPath(COOKIE_PATH);
				if (expiryDate != null) {
					postCookie.setExpiryDate(expiryDate);
				}
				client.getCookieStore().addCookie(postCookie);
			}
		}
	}

	@Override
	public void setCookie(Context context, HttpClient client) {
		// 配信に用いるクッキー
		Map<String,String> beadCookie = ConnectionUtil.getCookie();
		if (null != beadCookie) {
			long expiry = ConnectionUtil.getCookieExpiry(beadCookie);
			Date expiryDate = null;
			if (expiry > 0) {
				expiryDate = new Date(expiry);
			}
			// The cast means the HttpClient passed here must be an AbstractHttpClient; any other
			// type throws ClassCastException.
			for (Map.Entry<String, String> beadCookieParam : beadCookie.entrySet()) {
				BasicClientCookie postCookie = new BasicClientCookie(beadCookieParam.getKey(), beadCookieParam.getValue());
				postCookie.setDomain(".cookie-host.example");
				postCookie.setPath(COOKIE_PATH);
				if (expiryDate != null) {
					postCookie.setExpiryDate(expiryDate);
				}
				((AbstractHttpClient)client).getCookieStore().addCookie(postCookie);
			}
		}
	}

	@Override
	public void receiveCookie(Context context, DefaultHttpClient client) {
		CookieStore store = client.getCookieStore();
		if (null != store) {
			List<Cookie> cookieList = store.getCookies();
			for(Cookie cookie:cookieList){
				// 配信に使うクッキーの保存
				saveCookie(cookie);
			}
		}
	}

	private void saveCookie(Cookie cookie){
		try {
			
			String parameter = cookie.getName() + "="+ cookie.getValue();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(".cookie-host.example",parameter);
			if (cookie.getExpiryDate() != null) {
				// The expiry is written as its own cookie named expiry, holding epoch
				// milliseconds. Each saved cookie that has an expiry overwrites that one entry, so
				// the last one saved remains.
				parameter = "expiry="+ cookie.getExpiryDate().getTime();
				cookieManager.setCookie(".cookie-host.example",parameter);
			}
			// Any exception in this block is only logged. That cookie is skipped, and the loop in
			// receiveCookie carries on with the rest.
			CookieSyncManager.getInstance().sync();
			
		} catch (Exception e) {
			Log.i(Bead.TAG,"cookie error");
		}
	}

}

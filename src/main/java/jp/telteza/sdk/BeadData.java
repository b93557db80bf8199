/*
 * Parses the ad server's JSON answer once into final string fields that the getters hand out
 * unchanged. Bead chooses the icon layout over the plain optional layout by whether icon_title is
 * empty.
 */
package jp.telteza.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 広告サーバから受け取った広告データ. Missing keys read as empty strings.
 */
class BeadData {

	private final String actionType;
	private final String btnText;
	private final String alt;
	private final String href;
	private final String icon_Text;
	private final String icon_title;
	private final String image;

	BeadData(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		actionType = object.optString("actionType");
		btnText = object.optString("btnText");
		alt = object.optString("alt");
		href = object.optString("href");
		icon_Text = object.optString("icon_Text");
		icon_title = object.optString("icon_title");
		// Unlike the other keys, image is read with getString, so a missing image throws
		// JSONException, which AdRequestTask catches and counts as a failed request.
		image = object.getString("image");
	}

	String getActionType() {
		return actionType;
	}

	String getBtnText() {
		return btnText;
	}

	String getAlt() {
		return alt;
	}

	String getHref() {
		return href;
	}

	String getIcon_Text() {
		return icon_Text;
	}

	String getIcon_title() {
		return icon_title;
	}

	/**
	 * 広告画像の名前
	 */
	String getImage() {
		return image;
	}
}

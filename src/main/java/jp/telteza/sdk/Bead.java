package jp.telteza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 広告のインスタンス. An exit instance shows its ad, or the quit question while it has none, on
 * every showAd; an optional instance shows its ad on every n-th showAd, with the icon layout when
 * the ad has an icon title.
 */
public class Bead implements BeadDialog.BeadDialogEventListener {

	public static final String TAG = "Bead";

	private final String mSid;
	private final boolean mExit;
	private final int mInterval;
	private int mShowCount = 0;
	private BeadData mData = null;
	private Bitmap mBitmap = null;
	private String mHtmlFileName = null;
	private Activity mActivity = null;
	private BeadDialog mDialog = null;
	private View.OnClickListener mCancelListener = null;

	private Bead(String sid, boolean exit, int interval) {
		mSid = sid;
		mExit = exit;
		mInterval = interval;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead(sid, true, 1);
	}

	public static Bead createOptionalInstance(String sid, int interval) {
		return new Bead(sid, false, interval);
	}

	/**
	 * 広告を取得する. Works off the main thread; a failure only logs and leaves no ad.
	 */
	public void requestAd(Activity activity) {
		CookieSyncManager.createInstance(activity);
		new AdRequestTask(activity.getApplicationContext()).execute();
	}

	/**
	 * 広告を表示する.
	 */
	public void showAd(Activity activity) {
		if (!mExit && (++mShowCount % mInterval != 0 || mData == null)) {
			return;
		}
		BeadDialog dialog = new BeadDialog(activity, this);
		if (mData == null) {
			dialog.applyAdLayout(activity, null, null, null, new BeadExitDefaultLayout());
		} else if (mExit) {
			dialog.applyAdLayout(activity, mData, mBitmap, mHtmlFileName, new BeadExitLayout());
		} else if (mData.getIcon_title().equals("")) {
			dialog.applyAdLayout(activity, mData, mBitmap, mHtmlFileName, new BeadOptionalLayout());
		} else {
			dialog.applyIconLayout(activity, mData, mBitmap, mHtmlFileName, new BeadIconLayout());
		}
		mActivity = activity;
		mDialog = dialog;
		dialog.show();
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}

	/**
	 * 広告を終了する. Closes a dialog that is still open.
	 */
	public void endAd() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}

	@Override
	public void onCancelButtonClick(View view) {
		if (mCancelListener != null) {
			mCancelListener.onClick(view);
		}
	}

	@Override
	public void onFinishButtonClick(View view) {
		mActivity.finish();
	}

	@Override
	public void onDownloadButtonClick(String url) {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void onBackKeyClick() {
		// The dialog has closed itself.
	}

	/**
	 * Fetches the ad and its image, keeps the Bitmap and writes the image and an HTML file that
	 * shows it into the app's files.
	 */
	private class AdRequestTask extends AsyncTask<Void, Void, Boolean> {
		private final Context mContext;
		private BeadData mLoadedData;
		private Bitmap mLoadedBitmap;
		private String mLoadedHtml;

		AdRequestTask(Context context) {
			mContext = context;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				BeadCookieStoreRunnable cookies = new BeadCookieStoreRunnable();
				String server = ConnectionUtil.getServerUrl();
				byte[] json = ConnectionUtil.get(mContext, server + "/ad?sid=" + URLEncoder.encode(mSid, "UTF-8"), cookies);
				mLoadedData = new BeadData(new String(json, "UTF-8"));
				String image = mLoadedData.getImage();
				byte[] bytes = ConnectionUtil.get(mContext, server + "/" + image, cookies);
				mLoadedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (mLoadedBitmap == null) {
					throw new IOException("not an image: " + image);
				}
				writeFile(image, bytes);
				mLoadedHtml = "bead_" + mSid + ".html";
				writeFile(mLoadedHtml, ("<html><body style=\"margin:0\"><img src=\"" + image + "\"></body></html>").getBytes("UTF-8"));
				return true;
			} catch (Exception e) {
				Log.e(TAG, "ad request failed: " + mSid, e);
				return false;
			}
		}

		private void writeFile(String name, byte[] bytes) throws IOException {
			FileOutputStream out = mContext.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			if (loaded) {
				mData = mLoadedData;
				mBitmap = mLoadedBitmap;
				mHtmlFileName = mLoadedHtml;
			}
		}
	}
}

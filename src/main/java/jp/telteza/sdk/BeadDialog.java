/*
 * Shows an ad in a title-less dialog and reports user actions to a BeadDialogEventListener. An
 * apply method builds the content: it picks a label from the ad data, passes it to
 * BeadLayout.createAdView, and then attaches handlers to child views found by fixed numeric ids.
 * Those ids are 1 for the action button, 2 finish, 3 cancel, 5 the WebView, 7 the logo and 8 the
 * label text. Since every lookup depends on the content set there, an apply method must run before
 * the handlers can work. The close and finish buttons dismiss the dialog before notifying the
 * listener, while the download button only notifies. Touches on the ad view or the logo start
 * short animations.
 */
package jp.telteza.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

class BeadDialog extends Dialog {
	
	/**
	 * Each callback is skipped when the listener given to the constructor is null.
	 */
	interface BeadDialogEventListener {
		/**
		 * 戻るOR終了ボタンイベント
		 */
		void onCancelButtonClick(View view);
		void onFinishButtonClick(View view);
		
		/**
		 * 広告のダウンロードボタンクリック
		 */
		void onDownloadButtonClick(String url);
		
		/**
		 * バックキーが押された
		 */
		void onBackKeyClick();
	}
	private static final String ACTION_TYPE_APP = "APP";
	private BeadDialogEventListener mEventListener = null;
	/**
	 * Assigned only in applyAdLayout, before setLoadWebListener reads it to locate the HTML file.
	 */
	private String mHtmlFileName = null;

	public BeadDialog(Context context, BeadDialogEventListener listener) {
		super(context);
		mEventListener = listener;
		// Android requires requestWindowFeature before setContentView, so it runs here, ahead of
		// either apply method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Builds the icon variant. Icon text and title come from the item, and the label and logo
	 * listeners are attached instead of the WebView ones. A null item only logs an error and
	 * leaves the dialog without content.
	 */
	public void applyIconLayout(Context aditucontext, BeadData item, Bitmap bitmap,String htmlFileName,BeadLayout adLayout) {
		
		if(item == null){
			Log.e(Bead.TAG,"ICON NO DATA");
			
		}else{

			boolean isApp = true;
			String label = "";
			if (item != null) {
				isApp = isAppActionType(item.getActionType());
				String strBtnText = item.getBtnText();
				String strAlt =item.getAlt(); 
				// The label is the button text. When that is empty, it falls back to alt. If alt
				// is also empty, a default string is chosen by action type.
				if (strBtnText == null  || strBtnText.equals("") ) {
					if (strAlt != null && !strAlt.equals("")) {
						label = strAlt;
					} else {
						if (isApp) {
							label = BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.ClickAppButton);
						} else {
							label = BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.ClickWebButton);
						}
					}
				} else {
					label = strBtnText;
				}
			}
			
			
			// 広告表示画面の構築
			setContentView(adLayout.createAdView(aditucontext, bitmap,htmlFileName,item.getIcon_Text(),item.getIcon_title(), isApp, label));
			
	
			// キャンセルボタンクリック時のリスナ
			setCancelButtonClickListener();
			
			// 広告ダウンロードボタンクリック時のリスナ
			if (item != null) {
				setDownloadButtonClickListener(item.getHref());
			}
						
			// 終了ボタン押下処理
			setFinishButtonClickListener();
			setLabelTextClickListener();
			setLogoClickListener();
			
			// 戻るボタンが押された時のリスナ
			setBackKeyClickListener();
		}
	}
	/**
	 * Accepts a null item. In that case isApp stays true, the label stays empty and no download
	 * listener is attached. Otherwise htmlFileName names the ad's HTML file, loaded into the WebView.
	 */
	public void applyAdLayout(Context aditucontext, BeadData item, Bitmap bitmap,String htmlFileName,BeadLayout adLayout) {

		boolean isApp = true;
		String label = "";
		if (item != null) {
			isApp = isAppActionType(item.getActionType());
			String strBtnText = item.getBtnText();
			String strAlt =item.getAlt(); 
			if (strBtnText == null || strBtnText.equals("") ) {
				if (strAlt != null && !strAlt.equals("")) {
					label = strAlt;
				} else {
					if (isApp) {
						label = BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.ClickAppButton);
					} else {
						label = BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.ClickWebButton);
					}
				}
			} else {
				label = strBtnText;
			}
		}
		// The ad variant passes empty icon text and title to createAdView.
		String txtIconText ="";
		String txtIconTitle ="";
		mHtmlFileName = htmlFileName;
		// 広告表示画面の構築
		setContentView(adLayout.createAdView(aditucontext, bitmap,htmlFileName,txtIconText,txtIconTitle, isApp, label));
		
		// 広告表示部分のタッチ時のリスナ
		setWebViewClickListener();
		// キャンセルボタンクリック時のリスナ
		setCancelButtonClickListener();

		// 広告ダウンロードボタンクリック時のリスナ
		if (item != null) {
			setDownloadButtonClickListener(item.getHref());
			// The HTML file is loaded only from here, so with a null item the WebView stays
			// unloaded.
			setLoadWebListener();
		}
		
		// 終了ボタン押下処理
		setFinishButtonClickListener();
		// 戻るボタンが押された時のリスナ
		setBackKeyClickListener();
	}

	/**
	 * アクションタイプを判定する
	 */
	private boolean isAppActionType(String actionType) {
		// Putting the constant first makes a null action type yield false, which selects the
		// web-style label.
		return ACTION_TYPE_APP.equals(actionType);
	}

	/**
	 * 戻るボタンイベントを設定する
	 */
	private void setBackKeyClickListener() {
		// OnCancelListener fires when the dialog is cancelled, for example by the back key, but
		// not on a plain dismiss. So the close and finish buttons never trigger onBackKeyClick.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mEventListener != null) {
					mEventListener.onBackKeyClick();
				}
			}
		});
	}


	/**
	 * キャンセルボタンクリック時のリスナ
	 */
	private void setCancelButtonClickListener() {
		Button closeBtn = (Button) findViewById(3);
		if (closeBtn != null) {
			closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismiss runs before the callback, so the listener is notified after the
					// dialog has started closing.
					dismiss(); // ダイアログ消す
					if (mEventListener != null) {
						mEventListener.onCancelButtonClick(v);
					}
				}
			});
		}
	}

	/**
	 * 広告ダウンロードボタンクリック時のリスナ
	 */
	private void setDownloadButtonClickListener(final String url) {
		Button actionBtn = (Button) findViewById(1);
		if (actionBtn != null) {
			actionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEventListener != null) {
						// The url is captured when the listener is attached. The dialog stays open
						// after this callback.
						mEventListener.onDownloadButtonClick(url);
					}
				}
			});
		}
	}

	/**
	 * 終了ボタンクリック時のリスナ
	 */
	private void setFinishButtonClickListener() {
		Button finishBtn = (Button) findViewById(2);
		if (finishBtn != null) {
			finishBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (mEventListener != null) {
						mEventListener.onFinishButtonClick(v);
					}
				}
			});
		}
	}

	/**
	 * WebViewページロード時のリスナ
	 */
	private void setLoadWebListener() {
		// Webページ読み込み
		final WebView webView = (WebView) findViewById(5);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// After the page finishes, the WebView's pixel size is converted to dp and written
				// into the first img element's width and height through two javascript: URLs, so
				// the image fits the view.
				super.onPageFinished(view, url);
				// 広告HTMLファイル読み込み完了時に、広告画像をリサイズする
				
				// ピクセル⇒DPに変換
				int width = MathUtil.convertPixelToDp(getContext(), webView.getWidth());
				int height = MathUtil.convertPixelToDp(getContext(), webView.getHeight());
				
				// JavaScriptで画像をリサイズ
				webView.loadUrl("javascript:document.getElementsByTagName('img')[0].width=" + width);
				webView.loadUrl("javascript:document.getElementsByTagName('img')[0].height=" + height);
			}
		});
		// getFileStreamPath resolves the name inside the app's private files directory. The HTML
		// must already be written there under mHtmlFileName before this runs.
		File htmlFile = getContext().getFileStreamPath(mHtmlFileName);
		String fileLocation = htmlFile.getAbsolutePath();
		webView.loadUrl("file://" + fileLocation);
	}

	/**
	 * WEBのクリックイベント
	 */
	private void setWebViewClickListener() {
		WebView webView = (WebView) findViewById(5);
		if (webView != null) {
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						animateButton();
					}
					// Returning false leaves the touch unconsumed, so the WebView still handles it
					// normally. The action button shakes each time a finger lifts.
					return false;
				}
			});
		}
	}
	/**
	 * アイコンのクリックイベント
	 */
	private void setLogoClickListener() {
		ImageView imageView= (ImageView) findViewById(7);
		if (imageView != null) {
			// Shifts the logo right by 80% of its width right after setup, so it starts in its
			// hidden position.
			animateHideFastLogo();
			imageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						animatePopLogo();
						Log.i("Clicked","logo Clicked");
					}
					return false;
				}
			});
		}
	}
	/**
	 * テキストのクリックイベント
	 */
	private void setLabelTextClickListener() {
		TextView labeltext= (TextView) findViewById(8);
		if (labeltext != null) {
			labeltext.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returns false, so the touch passes through to the view's normal handling.
					return false;
				}
			});
		}
	}

	/**
	 * ボタンアニメーション
	 */
	private void animateButton() {
		Button actionBtn = (Button) findViewById(1);
		if (actionBtn != null) {
			// 回転アニメーション
			RotateAnimation ra = new RotateAnimation(-2.0f, +2.0f, actionBtn.getWidth() / 2, actionBtn.getHeight());
			ra.setDuration(10);
			ra.setRepeatMode(Animation.REVERSE);
			ra.setRepeatCount(15);
			actionBtn.startAnimation(ra);
		}
	}

	/**
	 * アイコンアニメーション
	 */
	private void animatePopLogo() {
		ImageView logoImageView = (ImageView)findViewById(7);
		if (logoImageView != null) {
			// For a 100 px wide logo, the slide starts at x offset 80 and ends at 0, taking 1 s.
			// fillAfter holds the final position, and when the animation ends the hide is
			// scheduled.
			TranslateAnimation ta = new TranslateAnimation((float)(logoImageView.getWidth()-logoImageView.getWidth()*0.2),0.0f,0.0f,0.0f);
			ta.setDuration(1000);
			ta.setFillAfter(true);
			ta.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
	
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					animateHideLogo();
				}
			});
			logoImageView.startAnimation(ta);
		}
	}
	

	/**
	 * アイコンアニメーション
	 */
	private void animateHideLogo() {
		// アイコン移動アニメーション
		final Handler handler = new Handler();
		
		// After 1.5 s, the logo slides back out by 80% of its width over 300 ms and stays there.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
		
				ImageView logoImageView = (ImageView)findViewById(7);
				if (logoImageView != null) {
					TranslateAnimation ta = new TranslateAnimation(0.0f, (float)(logoImageView.getWidth()-logoImageView.getWidth()*0.2),0.0f,0.0f);
					ta.setDuration(300);
					ta.setFillAfter(true);
					logoImageView.startAnimation(ta);
				}
			}
		}, 1500);
	}
	

	/**
	 * アイコンの状態にするアニメーション
	 */
	private void animateHideFastLogo() {
		// アイコン移動アニメーション
		final Handler handler = new Handler();
		
		// A 10 ms delay followed by a 10 ms animation moves the logo to its hidden offset almost
		// at once.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
		
				ImageView logoImageView = (ImageView)findViewById(7);
				if (logoImageView != null) {
					TranslateAnimation ta = new TranslateAnimation(0.0f,(float)(logoImageView.getWidth()-logoImageView.getWidth()*0.2),0.0f,0.0f);
					ta.setDuration(10);
					ta.setFillAfter(true);
					logoImageView.startAnimation(ta);
				}
			}
		}, 10);
	}
}

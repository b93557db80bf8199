/*
 * Builds the exit ad screen on a black background. From top to bottom it holds a logo, a frame
 * with the ad web view sized from a 300 by 250 base, a full-width download button, and a row with
 * quit and back buttons. createAdView fixes that order through the order of its addView calls.
 * Helper methods give the button height and the image height ratio, and both switch on the
 * orientation current at the time of the call. The download button uses the green drawable
 * returned by getDownloadButtonDrawable.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 終了広告の標準レイアウトクラス.
 */
class BeadExitLayout extends BeadLayout {
    
    /**
     * Button heights in dp, chosen by getButtonHeight; landscape uses the shorter value.
     */
    private static final int BUTTON_HEIGHT = 45;
    private static final int BUTTON_HEIGHT_LANDSCAPE = 30;
    
    /**
     * Image height ratios returned by getImageScaleHeight, 0.6 in portrait and 0.55 in landscape.
     */
    private static final float ADIMAGE_SCALE_HEIGHT_EXIT = 0.6f;
    private static final float ADIMAGE_SCALE_HEIGHT_EXIT_LANDSCAPE = 0.55f;
    
    // パネル文字色
    protected static final int BUTTON_TEXT_COLOR = Color.BLACK;
    // レイアウト背景色
    protected static final int LAYOUT_BACKGROUND_COLOR = Color.BLACK;
    
    /**
     * ダウンロードを促す緑色のボタンを使用する。
     */
    @Override
    protected Drawable getDownloadButtonDrawable(Context context) {
        return getButtonLayout().createGreenButtonDrawable(context);
    }
    
    /**
     * 広告用のビューを生成する.
     * @param context アプリケーションコンテキスト
     * @param adBitmap 広告画像
     * @param imageName 広告画像名
     * @param icon_Text テキスト広告URL
     * @param icon_title タイトルURL
     * @param isApp アプリ広告かどうか
     * @param btnText テキスト広告文言
     * @return 広告用のビュー
     */
    @Override
    View createAdView(Context context, Bitmap adBitmap, String imageName, String icon_Text, String icon_title, boolean isApp, String btnText) {
        // The logo is added straight to mainLayout before the ad frame, so it appears above the
        // ad.
        LinearLayout mainLayout = createBaseLayout(context);
        // 乗せる広告のサイズ
        Rect adContentsSize = getAdContentsSize(context, 300, 250);
        // 広告表示用
        FrameLayout adContentsLayout = new FrameLayout(context);
        // ロゴを表示させるためのviewを生成し親レイアウトに設定する。
        addLogoView(mainLayout, context, adContentsSize);
        // 広告のwebviewを生成し親レイアウトに設定する。
        addAdWebView(adContentsLayout, context, imageName, adContentsSize);
        // 広告画像用レイアウトを左右にマージンを付けて配置する。
        LinearLayout.LayoutParams adLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same side margin is used for the ad frame, the download button and the outer edges
        // of the lower row, so their left and right edges line up.
        int margin = getMargin(context);
        adLayoutParam.setMargins(margin, 0, margin, 0);
        mainLayout.addView(adContentsLayout, adLayoutParam);
        // ダウンロードボタンを表示する。
        mainLayout.addView(createUpperSectionButtonLayout(context, isApp, btnText));
        // 「終了」ボタンと「もどる」ボタンを表示する。
        mainLayout.addView(createLowerSectionButtonLayout(context));
        
        mainLayout.setBackgroundColor(LAYOUT_BACKGROUND_COLOR);
        
        return mainLayout;
    }
    
    /**
     * 上段にあるダウンロードボタンを作成して返す。
     * @param context アプリケーションコンテキスト
     * @param isApp アプリダウンロード広告の場合はtrue、その他の広告の場合false。
     * @param btnText テキスト広告文言
     * @return ダウンロードボタン
     */
    private Button createUpperSectionButtonLayout(Context context, boolean isApp, String btnText) {
        // ダウンロードボタン
        Button downloadButton = createDownloadButton(context, true, isApp, btnText);
        // Width fills the row minus margins, and height is fixed at 45 dp in portrait or 30 dp in
        // landscape, which is 90 px or 60 px at density 2.0.
        LinearLayout.LayoutParams downloadBtnLayoutPrm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getButtonHeight(context));
        int margin = getMargin(context);
        // A margin on all four sides separates the button from the ad above and from the row
        // below.
        downloadBtnLayoutPrm.setMargins(margin, margin, margin, margin);
        downloadButton.setLayoutParams(downloadBtnLayoutPrm);
        return downloadButton;
    }
    
    /**
     * 下段にある「終了」ボタンと「もどる」ボタンを作成して返す。
     * @param context ボタンレイアウトに追加するコンテキスト
     * @return 下段にある「終了」ボタンと「もどる」ボタン
     */
    private LinearLayout createLowerSectionButtonLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int margin = getMargin(context);
        // A 2 dp top gap is used because the download button's bottom margin already adds space
        // above this row.
        int marginTop = MathUtil.convertDpToPixel(context, 2);
        Button button;
        
        // 終了ボタン
        button = createQuitButton(context, true);
        button.setTextColor(BUTTON_TEXT_COLOR);
        // Both buttons take weight 1.0, so they share the row width equally.
        LinearLayout.LayoutParams quitLayoutPrm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getButtonHeight(context), 1.0f);
        // There is no right margin here, because the back button's left margin already gives the
        // single gap between the two buttons.
        quitLayoutPrm.setMargins(margin, marginTop, 0, margin);
        layout.addView(button, quitLayoutPrm);
        
        // 戻るボタン
        button = createCancelButton(context, true);
        button.setTextColor(BUTTON_TEXT_COLOR);
        LinearLayout.LayoutParams cancelLayoutPrm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getButtonHeight(context), 1.0f);
        cancelLayoutPrm.setMargins(margin, marginTop, margin, margin);
        layout.addView(button, cancelLayoutPrm);
        return layout;
    }
    
    /**
     * 広告画像の横幅に対する縦幅の割合を返す。
     * 終了広告用の割合を使用する。
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        // Orientation is read on every call, so a layout built after rotation gets 0.55 instead of
        // 0.6.
        if(Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return ADIMAGE_SCALE_HEIGHT_EXIT_LANDSCAPE;
        }
        return ADIMAGE_SCALE_HEIGHT_EXIT;
    }
    
    /**
     * 画面に表示するボタンの高さを返す。
     * @param context アプリケーションコンテキスト
     * @return 画面に表示するボタンの高さ
     */
    private int getButtonHeight(Context context) {
        // Converted on each call using the current density; at density 3.0 in portrait this gives
        // (int)(45 * 3.0 + 0.5) = 135 px.
        if(Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return MathUtil.convertDpToPixel(context, BUTTON_HEIGHT_LANDSCAPE);
        }
        return MathUtil.convertDpToPixel(context, BUTTON_HEIGHT);
    }
}

/*
 * Builds the optional ad screen on a black background. From top to bottom it holds a logo, a frame
 * with the ad web view and a close button laid over its top-right corner, and a download button.
 * Unlike the other layouts, the ad size comes from the ad bitmap's own width and height, so
 * adBitmap is dereferenced and must not be null. The close button size is taken from the right
 * edge of the computed ad rectangle. The download button's text emphasis and height depend on the
 * orientation.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 任意広告のレイアウトクラス。
 */
class BeadOptionalLayout extends BeadLayout {
    
    // ダウンロードボタンの縦幅
    private static final int BUTTON_HEIGHT = 45;
    /**
     * Landscape download button height in dp; portrait uses WRAP_CONTENT instead, as
     * getButtonHeight shows.
     */
    private static final int BUTTON_HEIGHT_LANDSCAPE = 30;
    
    /**
     * Image height ratios, 0.6 in portrait and 0.65 in landscape, returned by getImageScaleHeight.
     */
    private static final float ADIMAGE_SCALE_HEIGHT_OPTIONAL = 0.6f;
    private static final float ADIMAGE_SCALE_HEIGHT_OPTIONAL_LANDSCAPE = 0.65f;
    
    // 広告表示時に空いているスペースに表示する閉じるボタンの横幅を決めるために使用する。
    // 広告画像の横幅/CLOSE_BUTTON_DIVが閉じるボタンのサイズとして使用される。
    private static final int CLOSE_BUTTON_DIV = 8;
    
    /**
     * Lower bound for the close button's side, compared with and applied as pixels, with no dp
     * conversion.
     */
    private static final int CLOSE_BUTTON_MIN_SIZE = 40;
    
    // レイアウト背景色
    protected static final int LAYOUT_BACKGROUND_COLOR = Color.BLACK;
    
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
        LinearLayout mainLayout = createBaseLayout(context);
        // 乗せる広告のサイズ
        Rect adContentsSize = getAdContentsSize(context, adBitmap.getWidth(), adBitmap.getHeight());
        // ロゴを表示させるためのviewを生成し親レイアウトに設定する。
        addLogoView(mainLayout, context, adContentsSize);
        // 広告表示用
        FrameLayout adContentsLayout = new FrameLayout(context);
        // 広告のwebviewを生成し親レイアウトに設定する。
        addAdWebView(adContentsLayout, context, imageName, adContentsSize);
        // 閉じるボタンを配置する。
        addCloseButtonView(adContentsLayout, context, adContentsSize.right);
        // 広告画像用レイアウトを左右にマージンを付けて配置する。
        LinearLayout.LayoutParams adLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same margin is used around the download button, so the ad and the button share their
        // left and right edges.
        int margin = getMargin(context);
        adLayoutParam.setMargins(margin, 0, margin, 0);
        // ロゴの下に表示する。
        mainLayout.addView(adContentsLayout, adLayoutParam);
        // panel back color.
        mainLayout.setBackgroundColor(LAYOUT_BACKGROUND_COLOR);
        
        // Added last, so the download button sits below the ad frame.
        addDownloadButtonView(mainLayout, context, isApp, btnText);
        
        return mainLayout;
    }

    /**
     * ダウンロードボタンを親レイアウトに追加する。
     * 縦向きの場合はボタンの文字を強調する。
     */
    @Override
    protected void addDownloadButtonView(LinearLayout mainLayout, Context context, boolean isApp, String txtbtnText) {
        // The created button is set up here with extra emphasis and its own size before it is
        // added.
        Button downloadButton = createDownloadButton(context,  true, isApp, txtbtnText);
        if(Configuration.ORIENTATION_PORTRAIT == context.getResources().getConfiguration().orientation) { // Device Rotate 0度または180度回転
            // Applied only in portrait; in landscape the text keeps its normal weight.
            setButtonTextStrong(downloadButton);
        }
        // Width fills the row minus margins; height is 30 dp in landscape and WRAP_CONTENT in
        // portrait, so the portrait button grows with its text.
        LinearLayout.LayoutParams downloadLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getButtonHeight(context));
        int margin = getMargin(context);
        downloadLayout.setMargins(margin, margin, margin, margin);
        mainLayout.addView(downloadButton, downloadLayout);
    }

    /**
     * 広告画像の右上に閉じるボタンを表示する。
     * 広告画像の横幅/CLOSE_BUTTON_DIVを縦横のサイズとし、CLOSE_BUTTON_MIN_SIZEを下限とする。
     * @param adContentsLayout 閉じるボタンを追加する広告表示用レイアウト
     * @param context アプリケーションコンテキスト
     * @param adImageWidth 広告画像情報の横幅サイズ
     */
    private void addCloseButtonView(FrameLayout adContentsLayout, Context context, int adImageWidth) {
        Button closeButton = createCloseButton(context);

        // 閉じるボタンの縦横サイズ
        int closeButtonSize = adImageWidth / CLOSE_BUTTON_DIV;
        // Example: a right edge of 600 gives 600 / 8 = 75 px; a right edge of 240 gives 30, which
        // is raised to 40.
        if(closeButtonSize < CLOSE_BUTTON_MIN_SIZE) {
            closeButtonSize = CLOSE_BUTTON_MIN_SIZE;
        }

        // These WRAP_CONTENT values are replaced just below by the square size.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        buttonParams.width = closeButtonSize;
        buttonParams.height = closeButtonSize;
        // Only horizontal gravity is given, so FrameLayout keeps its default top placement and the
        // button lands in the top-right corner.
        buttonParams.gravity = Gravity.RIGHT;

        // Added after the web view, so FrameLayout draws the button on top of the ad.
        adContentsLayout.addView(closeButton, buttonParams);
    }

    /**
     * 閉じるボタンを作成して返す。
     * @param context ボタンレイアウトに追加するコンテキスト
     * @return 閉じるボタン
     */
    private Button createCloseButton(Context context) {
        Button closeButton = new BeadCloseButton(context);
        closeButton.setId(3);
        return closeButton;
    }
    
    /**
     * 広告画像の横幅に対する縦幅の割合を返す。
     * 任意広告用の割合を使用する。
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        if(Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return ADIMAGE_SCALE_HEIGHT_OPTIONAL_LANDSCAPE;
        }
        return ADIMAGE_SCALE_HEIGHT_OPTIONAL;

    }
    
    /**
     * ダウンロードボタンの縦幅を返す。
     * 横向きの場合はピクセルに変換した値、それ以外はWRAP_CONTENTを返す。
     * @param context アプリケーションコンテキスト
     * @return ダウンロードボタンの縦幅
     */
    private int getButtonHeight(Context context) {
        // Orientation is read on every call; only landscape gets a fixed pixel height, for example
        // (int)(30 * 2.0 + 0.5) = 60 px at density 2.0.
        if(Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return MathUtil.convertDpToPixel(context, BUTTON_HEIGHT_LANDSCAPE);
        }
        return LayoutParams.WRAP_CONTENT;
    }
    
}

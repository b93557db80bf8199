/*
 * Builds the icon ad screen on a black background. addIconView places the logo, the icon image and
 * its texts, using the bitmap, image name, icon text and title. Below them, one row holds a back
 * button and a download button. Unlike the exit layout, no separate ad frame is made, and all
 * content goes directly into the base layout. Button height and image ratio still go through
 * orientation checks, but both orientations use the same values here.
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
import android.widget.LinearLayout;

/**
 * アイコン広告の標準レイアウトクラス.
 */
class BeadIconLayout extends BeadLayout {
    
    /**
     * Both values are 45 dp, so getButtonHeight returns one height whatever the rotation.
     */
    private static final int BUTTON_HEIGHT = 45;
    private static final int BUTTON_HEIGHT_LANDSCAPE = 45;
    
    /**
     * Both values are 0.8, so getImageScaleHeight returns 0.8 in either orientation.
     */
    private static final float ADIMAGE_SCALE_HEIGHT_EXIT = 0.8f;
    private static final float ADIMAGE_SCALE_HEIGHT_EXIT_LANDSCAPE = 0.8f;

    // パネル文字色
    protected static final int BUTTON_TEXT_COLOR = Color.BLACK;
    // ダウンロードボタン文字色
    protected static final int DOWNLOAD_BUTTON_TEXT_COLOR = Color.WHITE;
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
        LinearLayout mainLayout = createBaseLayout(context);
        // 乗せる広告のサイズ
        Rect adContentsSize = getAdContentsSize(context, 300, 250);
        // ロゴとアイコン広告のテキストを表示する。
        addIconView(mainLayout, context, adBitmap, imageName, icon_Text, icon_title, adContentsSize);
        // 「もどる」ボタンとダウンロードボタンを表示する。
        mainLayout.addView(createLowerSectionButtonLayout(context, isApp, btnText));
        // Set after the children are added; the order has no effect on the result.
        mainLayout.setBackgroundColor(LAYOUT_BACKGROUND_COLOR);
        
        return mainLayout;
    }
    
    /**
     * 下段にある「もどる」ボタンとダウンロードボタンを作成して返す。
     * @param context ボタンレイアウトに追加するコンテキスト
     * @param isApp アプリ広告かどうか
     * @param btnText テキスト広告文言
     * @return 下段にある「もどる」ボタンとダウンロードボタン
     */
    private LinearLayout createLowerSectionButtonLayout(Context context, boolean isApp, String btnText) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int margin = getMargin(context);
        int marginTop = MathUtil.convertDpToPixel(context, 2);
        Button button;
        
        // 戻るボタン
        button = createCancelButton(context, true);
        button.setTextColor(BUTTON_TEXT_COLOR);
        // The back button goes on the left with WRAP_CONTENT width and weight 1.0. Leftover row
        // space is split evenly, and each button also keeps its own text width, so the two widths
        // can differ when their labels differ.
        LinearLayout.LayoutParams quitLayoutPrm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getButtonHeight(context), 1.0f);
        // Equal margins on all sides of both buttons leave a gap of two margins between them.
        quitLayoutPrm.setMargins(margin, margin, margin, margin);
        layout.addView(button, quitLayoutPrm);

        // ダウンロードボタン
        button = createDownloadButton(context, true, isApp, btnText);
        // The download button gets white text, while the back button above gets black.
        button.setTextColor(DOWNLOAD_BUTTON_TEXT_COLOR);
        LinearLayout.LayoutParams cancelLayoutPrm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getButtonHeight(context), 1.0f);
        cancelLayoutPrm.setMargins(margin, margin, margin, margin);
        layout.addView(button, cancelLayoutPrm);
        return layout;
    }
    
    /**
     * 広告画像の横幅に対する縦幅の割合を返す。
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        // Both branches return 0.8, so the orientation check does not change the result.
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
        // Both branches convert 45 dp; at density 2.0 that is (int)(45 * 2.0 + 0.5) = 90 px.
        if(Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return MathUtil.convertDpToPixel(context, BUTTON_HEIGHT_LANDSCAPE);
        }
        return MathUtil.convertDpToPixel(context, BUTTON_HEIGHT);
    }

}

/*
 * Builds the views that the ad dialog's layouts share, while each subclass supplies its own ad
 * view and image height ratio and may swap the download button's background. Sizes are derived
 * from the screen width less a fixed dp margin on each side. Every button goes through one private
 * factory that sets its id and text and, when styled, a background and padding from the single
 * BeadButtonLayout the layout owns.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.telteza.R;

/**
 * 広告レイアウトの基底クラス. Sets the ids that BeadDialog looks up: 1 download, 2 quit, 3
 * cancel, 5 WebView, 7 logo, 8 label text.
 */
abstract class BeadLayout {

    // 余白(dp)
    private static final int MARGIN = 8;

    /**
     * One button helper per layout instance, used for the default drawable and the padding of
     * every styled button this layout makes.
     */
    private final BeadButtonLayout mButtonLayout = new BeadButtonLayout();

    /**
     * 広告用のビューを生成する.
     */
    abstract View createAdView(Context context, Bitmap adBitmap, String imageName, String icon_Text, String icon_title, boolean isApp, String btnText);

    /**
     * 広告画像の横幅に対する縦幅の割合を返す。
     */
    protected abstract float getImageScaleHeight(Context context);

    /**
     * ダウンロードボタンの背景. The default button drawable unless a layout overrides it.
     */
    protected Drawable getDownloadButtonDrawable(Context context) {
        // Subclasses override this to give only the download button a different look; the quit and
        // cancel buttons always take the default drawable.
        return mButtonLayout.createDefaultButtonDrawable(context);
    }

    BeadButtonLayout getButtonLayout() {
        return mButtonLayout;
    }

    LinearLayout createBaseLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    int getMargin(Context context) {
        return MathUtil.convertDpToPixel(context, MARGIN);
    }

    /**
     * 広告の表示サイズ. The ad keeps its aspect ratio and fits the screen's width less the margins,
     * its height at most that width times getImageScaleHeight.
     */
    Rect getAdContentsSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // boxWidth is a float, so the divisions below keep fractions until the final casts
        // truncate to whole pixels.
        float boxWidth = metrics.widthPixels - getMargin(context) * 2;
        // The smaller scale wins so the ad fits both the width box and the height cap; e.g. a 720
        // px screen with a 16 px margin gives boxWidth 688, and a 300x250 image with ratio 0.5
        // gives min(2.293, 344/250 = 1.376), so 1.376 and a 412x344 ad.
        float scale = Math.min(boxWidth / width, boxWidth * getImageScaleHeight(context) / height);
        return new Rect(0, 0, (int) (width * scale), (int) (height * scale));
    }

    /**
     * ロゴを広告の右上に表示する.
     */
    void addLogoView(LinearLayout mainLayout, Context context, Rect adContentsSize) {
        ImageView logo = new ImageView(context);
        logo.setId(7);
        logo.setImageResource(R.drawable.beadlogo);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // In a vertical LinearLayout the right gravity pins the logo to the right edge, and the
        // right margin keeps it level with the ad's side margin.
        params.gravity = Gravity.RIGHT;
        params.setMargins(0, 0, getMargin(context), 0);
        mainLayout.addView(logo, params);
    }

    /**
     * 広告のWebViewを追加する. BeadDialog loads the ad's HTML file into it.
     */
    void addAdWebView(FrameLayout adContentsLayout, Context context, String imageName, Rect adContentsSize) {
        WebView webView = new WebView(context);
        webView.setId(5);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView is sized exactly to the scaled ad, so the HTML page that only holds the
        // image fills it.
        adContentsLayout.addView(webView, new FrameLayout.LayoutParams(adContentsSize.width(), adContentsSize.height()));
    }

    /**
     * ダウンロードボタンを親レイアウトに追加する。
     */
    protected void addDownloadButtonView(LinearLayout mainLayout, Context context, boolean isApp, String txtbtnText) {
        // Always styled here, so the background comes from getDownloadButtonDrawable and follows
        // any subclass override.
        mainLayout.addView(createDownloadButton(context, true, isApp, txtbtnText));
    }

    /**
     * アイコン広告: logo, the ad's bitmap, its title and its text.
     */
    void addIconView(LinearLayout mainLayout, Context context, Bitmap adBitmap, String imageName, String icon_Text, String icon_title, Rect adContentsSize) {
        // The logo goes above the row, then the row holds the icon on the left and the texts
        // beside it, since a new LinearLayout is horizontal by default.
        addLogoView(mainLayout, context, adContentsSize);
        LinearLayout row = new LinearLayout(context);
        int margin = getMargin(context);
        ImageView icon = new ImageView(context);
        icon.setImageBitmap(adBitmap);
        icon.setAdjustViewBounds(true);
        // Capped at a third of the ad width; setAdjustViewBounds lets the capped icon keep its
        // aspect ratio.
        icon.setMaxWidth(adContentsSize.width() / 3);
        row.addView(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(margin, 0, margin, 0);
        TextView title = new TextView(context);
        title.setText(icon_title);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);
        TextView text = new TextView(context);
        // Only the text line gets an id, so the title cannot be looked up by id.
        text.setId(8);
        text.setText(icon_Text);
        text.setTextColor(Color.WHITE);
        texts.addView(text);
        // The text column is given the full ad width on top of the icon's third, so the row can be
        // wider than the ad.
        row.addView(texts, new LinearLayout.LayoutParams(adContentsSize.width(), LayoutParams.WRAP_CONTENT));
        row.setPadding(margin, margin, margin, margin);
        mainLayout.addView(row);
    }

    /**
     * ダウンロードボタン (id 1) with the label; styled buttons take getDownloadButtonDrawable.
     */
    Button createDownloadButton(Context context, boolean styled, boolean isApp, String btnText) {
        // An unstyled button keeps the platform's default background and padding.
        return createButton(context, 1, btnText, styled ? getDownloadButtonDrawable(context) : null);
    }

    /**
     * 終了ボタン (id 2).
     */
    Button createQuitButton(Context context, boolean styled) {
        // Labels come from BeadDialogStrings by key rather than from the ad data, unlike the
        // download label.
        return createButton(context, 2, BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.QuitButton),
                styled ? mButtonLayout.createDefaultButtonDrawable(context) : null);
    }

    /**
     * 戻るボタン (id 3).
     */
    Button createCancelButton(Context context, boolean styled) {
        return createButton(context, 3, BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.CancelButton),
                styled ? mButtonLayout.createDefaultButtonDrawable(context) : null);
    }

    /**
     * ボタンの文字を強調する。
     */
    void setButtonTextStrong(Button button) {
        button.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * setBackgroundDrawable is deprecated on newer API levels; the annotation only silences that
     * warning.
     */
    @SuppressWarnings("deprecation")
    private Button createButton(Context context, int id, String text, Drawable background) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        // Padding is set from the helper only with a custom background, so unstyled buttons are
        // left exactly as the platform builds them.
        if (background != null) {
            button.setBackgroundDrawable(background);
            mButtonLayout.setButtonPadding(context, button);
        }
        return button;
    }
}

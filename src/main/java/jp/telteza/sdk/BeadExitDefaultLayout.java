/*
 * Builds the view for an exit prompt that shows no ad image: a centered white quit message above a
 * row holding a quit button and a cancel button. createAdView starts from the layout returned by
 * createBaseLayout and adds the two children in order, so the text sits above the buttons. The
 * bitmap, image name, texts and isApp arguments are not read. Every size is given in dp and turned
 * into pixels through MathUtil.convertDpToPixel.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 終了時のデフォルトのレイアウトクラス.
 */
class BeadExitDefaultLayout extends BeadLayout {
    
    private static final int TEXT_PADDING = 10;
    private static final int TEXT_LAYOUT_WIDTH = 300;
    private static final float TEXT_SIZE = 16.0f;
    
    /**
     * 広告画像を表示しないので常に0.0fを返す。
     */
    @Override
    protected float getImageScaleHeight(Context context) {
        return 0.0f;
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
        
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        // The MATCH_PARENT width set just above is replaced by a fixed 300 dp; at density 2.0 this
        // becomes (int)(300 * 2.0 + 0.5) = 600 px.
        param.width = MathUtil.convertDpToPixel(context, TEXT_LAYOUT_WIDTH);
        mainLayout.setGravity(Gravity.CENTER);
        // Added first, so the message appears above the button row.
        mainLayout.addView(createQuitTextView(context), param);
        
        mainLayout.addView(createQuitButtonLayout(context));
        
        return mainLayout;
    }
    
    /**
     * 終了文言用のTextViewを作成して返す.
     * @param context アプリケーションコンテキスト
     * @return 終了文言用のTextView
     */
    private static TextView createQuitTextView(Context context) {
        TextView view = new TextView(context);
        view.setId(4);
        view.setGravity(Gravity.CENTER);
        view.setText(BeadDialogStrings.getString(BeadDialogStrings.AdDialogLabel.QuitText));
        view.setTextColor(Color.WHITE);
        view.setTextSize(TEXT_SIZE);
        // The same 10 dp goes on all four sides; at density 1.5 it becomes (int)(10 * 1.5 + 0.5) =
        // 15 px.
        int padding = MathUtil.convertDpToPixel(context, TEXT_PADDING);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
    
    /**
     * アプリ終了ダイアログのボタンを配置するレイアウトを作成して返す.
     * @param context アプリケーションコンテキスト
     * @return アプリ終了ダイアログのボタンを配置するレイアウト
     */
    private LinearLayout createQuitButtonLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
        // Zero width with weight 1.0 on both buttons splits the row width evenly between them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        layout.addView(createQuitButton(context, false), param);
        
        // A new params object is made for the second button, so it does not share the instance
        // already attached to the quit button.
        param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        layout.addView(createCancelButton(context, false), param);
        
        return layout;
    }
    
}

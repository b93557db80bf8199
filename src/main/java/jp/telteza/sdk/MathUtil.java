package jp.telteza.sdk;

import android.content.Context;

/*
 * 計算系のユーティリティクラス
 */
final class MathUtil {
    
    private static final float ROUND_VALUE = 0.5f;

    /**
     * prevent instantiation.
     */
    private MathUtil() {
    }

    /**
     * dpからピクセルに変換する.
     * 
     * @param context
     *            context
     * @param dp
     *            dp値
     * @return ピクセル値
     */
    public static int convertDpToPixel(Context context, int dp) {
        int pixel = 0;

        // A null context yields 0 pixels rather than an exception.
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to nearest: 45 dp at density 1.5 is 67.5, giving
            // 68.
            pixel = (int) (dp * scale + ROUND_VALUE);
        }
        return pixel;
    }

    /**
     * ピクセルからdpに変換する.
     * 
     * @param context
     *            context
     * @param pixel
     *            ピクセル値
     * @return dp値
     */
    public static int convertPixelToDp(Context context, int pixel) {

        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((pixel / scale) + ROUND_VALUE);
    }
}

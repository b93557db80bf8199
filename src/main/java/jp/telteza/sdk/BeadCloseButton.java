/*
 * Draws a close button entirely in onDraw, in four layers: a black fill, an inset white outline, a
 * red square, and a white X. The red square turns darker while the button is pressed. Every size
 * is derived from the view's current width at draw time. The X uses that width-derived size on
 * both axes.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Button;

class BeadCloseButton //
	extends Button //
{

	/** ボタンクリック時ボタンの色 */
	private static final int BUTTON_DOWN_COLOR = Color.argb(255, 200, 0, 0);

	/** ボタン通常時ボタンの色 */
	private static final int BUTTON_UP_COLOR = Color.RED;

	/**
	 * Instantiates a new ad widget close button.
	 * 
	 * @param context アプリケーションコンテキスト
	 */
	public BeadCloseButton(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		drawWhiteFrame(canvas);
		drawRedRectangle(canvas);
		drawCross(canvas);
	}

	// / 白枠の線（の幅）の長さ W
	private int getWhiteFrameStrokeWidth() {
		// Example: a 90 px wide view gives 4 (from 4.5), which is already even. A 100 px view
		// gives 5, which is bumped to 6.
		int result = (int) (getWidth() * 0.05f); // 画像の幅に対して 5%
		if ((result & 0x01) != 0) {
			// 線の幅は偶数ピクセルに補正する
			result = result + 1;
		}
		return result;
	}

	// / 白枠の外枠と画像の輪郭の間にできる幅 M
	private int getWhiteFrameMargin() {
		return getWhiteFrameStrokeWidth();
	}

	/**
	 * Paint centers the stroke on the rectangle edge. With W=6 on a 100 px view, the edge sits at
	 * 6 px, so the line covers 3 to 9 px from each side.
	 */
	private void drawWhiteFrame(Canvas canvas) {
		int m = getWhiteFrameMargin();
		Rect whiteFrame = new Rect(m, //
				m, //
				getWidth() - m, //
				getHeight() - m);

		Paint whiteFramePaint = new Paint();
		whiteFramePaint.setColor(Color.WHITE);
		whiteFramePaint.setStyle(Paint.Style.STROKE); // 塗りつぶさない
		whiteFramePaint.setStrokeWidth(getWhiteFrameStrokeWidth());
		canvas.drawRect(whiteFrame, whiteFramePaint);
	}

	// 白枠内の赤い四角の幅 R
	private int getRedRectangleWidth() {
		// 幅に W + R + W がおさまる
		return getWidth() - getWhiteFrameStrokeWidth() * 2;
	}

	private int getButtonColor() {
		int c = BUTTON_UP_COLOR;

		// Read at draw time, so the color reflects the pressed state as of the latest redraw.
		if (isPressed() == true) {
			// クリックされた場合
			c = BUTTON_DOWN_COLOR;
		}

		return c;
	}

	private Paint getRedRectanglePaint() {
		Paint redRectPaint = new Paint();
		redRectPaint.setColor(getButtonColor());
		redRectPaint.setStyle(Paint.Style.FILL); // 塗りつぶす
		redRectPaint.setStrokeWidth(1);
		return redRectPaint;
	}

	/**
	 * With W=6 the square's edges sit 12-3=9 px in from each side. That meets the inner edge of
	 * the white stroke, so no black gap shows between them.
	 */
	private void drawRedRectangle(Canvas canvas) {
		int w = getWhiteFrameStrokeWidth();
		int ox = w * 2; // 画像の輪郭からのオフセット W + M
		int oy = w / 2; // 白枠の線の幅の半分だけ外側に広げる
		Rect redRect = new Rect();
		redRect.left = ox - oy;
		redRect.top = ox - oy;
		redRect.right = getWidth() - ox + oy;
		redRect.bottom = getHeight() - ox + oy;

		canvas.drawRect(redRect, getRedRectanglePaint());
	}

	// / X の線の幅 S
	private int getCrossStrokeWidth() {
		// With a 100 px view and W=6, R is 88, so the cross lines are 11 px wide.
		return (int) (getRedRectangleWidth() * 0.125f);
	}

	private Paint getCrossPaint() {
		Paint crossPaint = new Paint();
		crossPaint.setColor(Color.WHITE);
		crossPaint.setStyle(Paint.Style.STROKE); // 塗りつぶさない
		crossPaint.setStrokeWidth(getCrossStrokeWidth());
		crossPaint.setStrokeCap(Paint.Cap.ROUND); // 端に丸みをつける
		crossPaint.setStrokeJoin(Paint.Join.ROUND); // つなぎめに丸みをつける
		return crossPaint;
	}

	/**
	 * On a 100 px square view, R=88 and offset=19.8, so each line runs from 50-44+19.8=25.8 to
	 * 74.2 on both axes. The divisions by 2 are integer divisions and are done before the float
	 * offset is added.
	 */
	private void drawCross(Canvas canvas) {
		int r = getRedRectangleWidth();

		// X の端点は赤い四角の幅の 22.5% だけ内側にずらす
		float offset = r * 0.225f;

		float ox1 = getWidth() / 2 - r / 2 + offset;
		float oy1 = getHeight() / 2 - r / 2 + offset;
		float ox2 = getWidth() / 2 + r / 2 - offset;
		float oy2 = getHeight() / 2 + r / 2 - offset;

		Paint crossPaint = getCrossPaint();

		canvas.drawLine(ox1, oy1, ox2, oy2, crossPaint); // 左上から右下
		canvas.drawLine(ox1, oy2, ox2, oy1, crossPaint); // 左下から右上
	}

}

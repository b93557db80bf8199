/*
 * Builds the background drawables and the padding for the dialog's action buttons. Both public
 * factory methods pass a fixed pair of four-color gradient arrays to
 * createMultigradientButtonDrawable. That method wraps a pressed shape and an unpressed rounded
 * shape in one StateListDrawable, so the button swaps them as its pressed state changes. Sizes are
 * kept in dp and converted through MathUtil each time a drawable is built, using the given
 * context. setButtonPadding reads the orientation when it is called, so the padding matches the
 * orientation at the time of that call.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.Button;

/**
 * The Class BeadButtonLayout.
 * 
 */
class BeadButtonLayout {

	/** 上辺のパディング(dp) */
	private static final int BUTTON_TOP_PADDING = 12;
	
	/** 下辺のパディング(dp) */
	private static final int BUTTON_BOTTOM_PADDING = 12;

	/** 角丸 */
	private static final int BUTTON_CORNER_RADIUS = 5;

	/** 通常時ボタン外枠線の線の太さ */
	private static final int BUTTON_STROKE_WIDTH = 2;

	/** ボタンクリック時ボタン天端の色 */
	private static final int DEFAULT_BUTTON_DOWN_TOP_COLOR = //
		Color.rgb(204, 209, 212);
	/** ボタンクリック時ボタン底の色 */
	private static final int DEFAULT_BUTTON_DOWN_BOTTOM_COLOR = //
		Color.rgb(119, 129, 133);
	/** ボタンクリック時ボタン枠の色 */
	private static final int DEFAULT_BUTTON_DOWN_STROKE_COLOR = //
		Color.rgb(110, 115, 118);

	/** ボタン通常時ボタン天端の色 */
	private static final int DEFAULT_BUTTON_UP_TOP_COLOR = //
		Color.rgb(238, 241, 244);
	/** ボタン通常時ボタン底の色 */
	private static final int DEFAULT_BUTTON_UP_BOTTOM_COLOR = //
		Color.rgb(188, 193, 196);
	/** ボタン通常時ボタン枠の色 */
	private static final int DEFAULT_BUTTON_UP_STROKE_COLOR = //
		Color.rgb(190, 195, 198);

	/** ボタンクリック時ボタン天端の色（緑） */
	private static final int GREEN_BUTTON_DOWN_TOP_COLOR = //
		Color.rgb(31, 218, 21);
	/** ボタンクリック時ボタン底の色（緑） */
	private static final int GREEN_BUTTON_DOWN_BOTTOM_COLOR = //
		Color.rgb(21, 146, 0);
	/** ボタンクリック時ボタン枠の色（緑） */
	private static final int GREEN_BUTTON_DOWN_STROKE_COLOR = //
		Color.rgb(10, 7, 61);

	/** ボタン通常時ボタン天端の色（緑） */
	private static final int GREEN_BUTTON_UP_TOP_COLOR = //
		Color.rgb(75, 250, 34);
	/** ボタン通常時ボタン底の色（緑） */
	private static final int GREEN_BUTTON_UP_BOTTOM_COLOR = //
		Color.rgb(22, 153, 0);
	/** ボタン通常時ボタン枠の色（緑） */
	private static final int GREEN_BUTTON_UP_STROKE_COLOR = //
		Color.rgb(21, 146, 0);

	/** ボタンクリック時ボタングラデーションの色（緑） */
	private static final int[] GREEN_BUTTON_DOWN_GRADIENT_COLOR = new int[] { //
		-863985309, -869839334, -870761972, -867991537 };

	/** 通常時ボタングラデーションの色（緑） */
	private static final int[] GREEN_BUTTON_UP_GRADIENT_COLOR = new int[] { //
		-5716844, -12286163, -13338344, -9976553 };

	/** ボタンクリック時ボタングラデーションの色（デフォルト） */
	private static final int[] DEFAULT_BUTTON_DOWN_GRADIENT_COLOR = new int[] { //
		-862344785, -866493606, -868599238, -863993728 };

	/** 通常時ボタングラデーションの色（デフォルト） */
	private static final int[] DEFAULT_BUTTON_UP_GRADIENT_COLOR = new int[] { //
		-3552825, -7237229, -8685186, -3487031 };

	/** ボタンのグラデーション方向 */
	private static final GradientDrawable.Orientation BUTTON_GRADIENT_ORIENTATION = //
		GradientDrawable.Orientation.TOP_BOTTOM;

	/**
	 * 通常のボタン描画用DRAWABLEオブジェクトを構築する
	 * 
	 * @param context アプリケーションCONTEXT
	 * @return ボタンDRAWABLE
	 */
	public Drawable createDefaultButtonDrawable(Context context) {
		// Uses the grey palette. The pressed array becomes the pressed-state shape, and the up
		// array is shown in every other state.
		return createMultigradientButtonDrawable(context, DEFAULT_BUTTON_DOWN_GRADIENT_COLOR, DEFAULT_BUTTON_UP_GRADIENT_COLOR);
	}

	/**
	 * 通常のボタン描画用DRAWABLEオブジェクトを構築する(緑)
	 * 
	 * @param context アプリケーションCONTEXT
	 * @return ボタンDRAWABLE
	 */
	public Drawable createGreenButtonDrawable(Context context) {
		// Built the same way as the default button; only the green gradient arrays passed in
		// differ.
		return createMultigradientButtonDrawable(context, GREEN_BUTTON_DOWN_GRADIENT_COLOR, GREEN_BUTTON_UP_GRADIENT_COLOR);
	}

	/**
	 * ボタン描画用DRAWABLEオブジェクトを構築する
	 * 
	 * @param context アプリケーションCONTEXT
	 * @param downGradient クリック時のグラデーション色
	 * @param upGradient 通常時のグラデーション色
	 * @param downStrokeColor クリック時の枠の色
	 * @param upStrokeColor 通常時の枠の色
	 * @return ボタンDRAWABLE
	 */
	private StateListDrawable createButtonDrawable(Context context, //
		int[] downGradient, int[] upGradient, //
		int downStrokeColor, int upStrokeColor) {

		StateListDrawable sld = new StateListDrawable();
		// The stroke width and corner radius are computed once and shared by both states, so the
		// pressed and normal shapes keep an identical outline and only the colors change.
		int strokeWidth = MathUtil.convertDpToPixel(context, BUTTON_STROKE_WIDTH);
		int cornerRadius = MathUtil.convertDpToPixel(context, BUTTON_CORNER_RADIUS);

		// A GradientDrawable built from a color array spreads the colors evenly from top to
		// bottom; no stop positions are set here, unlike in the multigradient variant.
		GradientDrawable gdDown = new GradientDrawable(//
			BUTTON_GRADIENT_ORIENTATION, downGradient);
		gdDown.setStroke(strokeWidth, downStrokeColor);
		gdDown.setCornerRadius(cornerRadius);
		gdDown.setShape(GradientDrawable.RECTANGLE);

		GradientDrawable gdUp = new GradientDrawable(//
			BUTTON_GRADIENT_ORIENTATION, upGradient);
		gdUp.setStroke(strokeWidth, upStrokeColor);
		gdUp.setCornerRadius(cornerRadius);
		gdUp.setShape(GradientDrawable.RECTANGLE);

		// The pressed entry must be added first because StateListDrawable picks the first entry
		// whose state set matches. The negated attribute on the second entry matches any state
		// that lacks pressed.
		sld.addState(new int[] { android.R.attr.state_pressed }, gdDown);
		sld.addState(new int[] { -(android.R.attr.state_pressed) }, gdUp);

		return sld;
	}
	
	/**
	 * ボタン描画用DRAWABLEオブジェクトを構築する(複数色のグラデーション。位置指定は4色分)
	 * 
	 * @param context アプリケーションCONTEXT
	 * @return ボタンDRAWABLE
	 */
	private StateListDrawable createMultigradientButtonDrawable(Context context, //
			final int[] downGradient, final int[] upGradient) {
 
		StateListDrawable sld = new StateListDrawable();
		int cornerRadius = MathUtil.convertDpToPixel(context, BUTTON_CORNER_RADIUS);
 
		// ShapeDrawable calls resize with the drawable's current bounds, so each new size gets a
		// fresh gradient that spans the full height of the button.
		ShapeDrawable.ShaderFactory shaderFactoryDown = new ShapeDrawable.ShaderFactory() { 
 
				@Override 
				public Shader resize(int width, int height) { 
						// The gradient runs vertically from y=0 to y=height, with stops at 0, 40,
						// 60 and 100 percent. LinearGradient requires as many colors as positions,
						// so each color array must hold exactly four entries. On a 50 px tall
						// button the middle stops land at 20 px and 30 px.
						LinearGradient linearGradient = new LinearGradient( 
								0, 0, 0, height, 
								downGradient,//色の配列を指定する 
								//ここでグラデーションする割合を指定する(指定しない場合は自動調整される) 
								new float[] { 0f, 0.4f, 0.6f, 1f },  
								Shader.TileMode.REPEAT); 
 
						return linearGradient; 
				} 
		};
 
		PaintDrawable gdDown = new PaintDrawable();
		gdDown.setShape(new RectShape());
		// When the radius is positive, PaintDrawable.setCornerRadius swaps in a rounded-rectangle
		// shape, replacing the plain RectShape set on the line above.
		gdDown.setCornerRadius(cornerRadius);
		gdDown.setShaderFactory(shaderFactoryDown);

		ShapeDrawable.ShaderFactory shaderFactoryUp = new ShapeDrawable.ShaderFactory() { 
 
				@Override 
				public Shader resize(int width, int height) { 
						LinearGradient linearGradient = new LinearGradient( 
								0, 0, 0, height, 
								upGradient,//色の配列を指定する 
								//ここでグラデーションする割合を指定する(指定しない場合は自動調整される) 
								new float[] { 0f, 0.4f, 0.6f, 1f },  
								Shader.TileMode.REPEAT); 
 
						return linearGradient; 
				} 
		};
 
		PaintDrawable gdUp = new PaintDrawable();
		gdUp.setShape(new RectShape());
		gdUp.setCornerRadius(cornerRadius);
		gdUp.setShaderFactory(shaderFactoryUp);

		// Same state order as in createButtonDrawable, for the same first-match reason.
		sld.addState(new int[] { android.R.attr.state_pressed }, gdDown);
		sld.addState(new int[] { -(android.R.attr.state_pressed) }, gdUp);

		return sld;
	}
 
	/**
	 * ボタンのパディングをセットする
	 * 
	 * @param context アプリケーションCONTEXT
	 * @param button ボタンオブジェクト
	 */
	public void setButtonPadding(Context context, Button button) {
		int orientation = context.getResources().getConfiguration().orientation;
		// Landscape removes all padding. Any other orientation value, including undefined, gets
		// the top and bottom dp padding. Left and right padding are zero in both branches.
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			button.setPadding(0, 0, 0, 0);
		} else {
			int topPixel = MathUtil.convertDpToPixel(context, BUTTON_TOP_PADDING);
			int bottomPixel = MathUtil.convertDpToPixel(context, BUTTON_BOTTOM_PADDING);
			button.setPadding(0, topPixel, 0, bottomPixel);
		}
	}

}

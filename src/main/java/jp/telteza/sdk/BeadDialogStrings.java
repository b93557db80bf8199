/*
 * Returns fixed dialog label text in Japanese or in a second column, chosen by whether the default
 * locale equals Locale.JAPAN.
 */
package jp.telteza.sdk;

import java.util.Locale;

final class BeadDialogStrings {
	
	private BeadDialogStrings() {
		
	}
	
	private static enum Language {
		Ja, En
	}
	
	/**
	 * 広告エリアのラベル種別
	 * 
	 */
	public static enum AdDialogLabel {
		QuitButton,
		CancelButton,
		ClickAppButton,
		ClickWebButton,
		QuitText;
	}
	
	private static final String[][] EXIT_AD_STRINGS = {
		{"アプリ終了", "退出"},
		{"キャンセル", "取消"},
		{"ダウンロード", "Download"},
		{"もっと見る", "Check!"},
		{"アプリを終了します。\nよろしいですか？", "退出程序？注意：点击帮助旁边的图标可以查看攻略哦。"}
	};
	
	/**
	 * 文字列を取得する
	 * @param adLabel 広告文言
	 * @return 文字列
	 */
	public static String getString(AdDialogLabel adLabel) {
		String result = "";
		int labelIndex = adLabel.ordinal();
		// Rows follow the AdDialogLabel order and columns follow the Language order, so a new
		// label constant needs a matching row; without one, an empty string is returned.
		// Locale.JAPAN matches only ja_JP, so a plain ja locale gets the second column.
		if (EXIT_AD_STRINGS.length >= labelIndex + 1) {
			// 日本語がシステムの既定言語である場合、日本語で表示する
			Language language = Language.En;
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				language = Language.Ja;
			}
			
			int langIndex = language.ordinal();
			result = EXIT_AD_STRINGS[labelIndex][langIndex];
		}
		return result;
	}
}

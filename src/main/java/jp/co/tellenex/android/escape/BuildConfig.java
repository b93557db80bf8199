package jp.co.tellenex.android.escape;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

package cn.com.torvavel.zbar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.torvavel.zbar";
  public static final String BUILD_TYPE = "release";
}

package cn.com.jalvimex.scanner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.jalvimex.scanner";
  public static final String BUILD_TYPE = "release";
}

package cn.com.jalvimex.im;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.jalvimex.im";
  public static final String BUILD_TYPE = "release";
}

package cn.com.jalvimex.userhome;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.jalvimex.userhome";
  public static final String BUILD_TYPE = "release";
}

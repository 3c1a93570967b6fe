package zjol.com.cn.news;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "jalvimex.com.cn.news";
  public static final String BUILD_TYPE = "release";
}

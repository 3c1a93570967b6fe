package zjol.com.cn.topic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "jalvimex.com.cn.topic";
  public static final String BUILD_TYPE = "release";
}

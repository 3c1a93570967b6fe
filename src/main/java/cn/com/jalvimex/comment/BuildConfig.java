package cn.com.jalvimex.comment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.com.jalvimex.comment";
  public static final String BUILD_TYPE = "release";
}

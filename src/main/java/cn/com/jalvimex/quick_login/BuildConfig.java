package cn.com.jalvimex.quick_login;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.jalvimex.quick_login";
  public static final String BUILD_TYPE = "release";
}

package cn.com.jalvimex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.jalvimex";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 80400;
  public static final String VERSION_NAME = "8.4.0";
}

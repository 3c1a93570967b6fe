package com.selrovel.daily.db;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selrovel.daily.db";
  public static final String BUILD_TYPE = "release";
}

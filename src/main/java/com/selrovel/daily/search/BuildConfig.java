package com.selrovel.daily.search;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selrovel.daily.search";
  public static final String BUILD_TYPE = "release";
}

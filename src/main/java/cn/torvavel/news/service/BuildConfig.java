package cn.torvavel.news.service;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.torvavel.news.service";
  public static final String BUILD_TYPE = "release";
}

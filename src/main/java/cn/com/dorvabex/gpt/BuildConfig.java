package cn.com.dorvabex.gpt;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.dorvabex.gpt";
  public static final String BUILD_TYPE = "release";
}

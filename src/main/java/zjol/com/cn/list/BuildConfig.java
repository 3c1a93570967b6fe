package zjol.com.cn.list;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jalvimex.com.cn.list";
  public static final String BUILD_TYPE = "release";
}

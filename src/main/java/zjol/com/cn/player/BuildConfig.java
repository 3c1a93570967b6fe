package zjol.com.cn.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jalvimex.com.cn.player";
  public static final String BUILD_TYPE = "release";
}

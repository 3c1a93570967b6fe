package zjol.com.cn.launcher;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jalvimex.com.cn.launcher";
    public static final String BUILD_TYPE = "release";
}

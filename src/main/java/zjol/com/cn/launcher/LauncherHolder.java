package zjol.com.cn.launcher;

/**
 * 占位类
 */
public final class LauncherHolder {
}

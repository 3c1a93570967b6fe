package zjol.com.cn.launcher.init;

import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.launcher.utils.InitUtils;

/**
 * Runs the initialisation that waits for the privacy agreement, once the user has agreed on the splash screen.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init() {
        InitUtils.initApp(UIUtils.getApplication());
    }
}

/*
 * Provides one shared, lazily created instance through getInstance, which checks for null both
 * outside and inside a class-level lock.
 */
package zjol.com.cn.launcher.utils;

public class ChangeLogoUtils {

    public static ChangeLogoUtils instance;

    public static ChangeLogoUtils getInstance() {
        if (instance == null) {
            synchronized (ChangeLogoUtils.class) {
                if (instance == null) {
                    instance = new ChangeLogoUtils();
                }
            }
        }
        return instance;
    }

    public void changeLogo() {
    }
}

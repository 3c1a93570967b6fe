/*
 * Callback for discrete screen orientation changes; the values are ActivityInfo screen-orientation
 * constants, and ScreenOrientation is a source-only annotation.
 */
package zjol.com.cn.player.manager.normal.orientation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OrientationListener  {
    /**
     * orientation值:
     * <p>
     * 0 : 横屏
     * 1 : 竖屏
     * 8 : 反向横屏
     * 9 : 反向竖屏
     */
    public void  onOrientationChanged(int orientation);
    @Retention(RetentionPolicy.SOURCE)
    @interface ScreenOrientation {}
}

package zjol.com.cn.player.utils.drawer;

import android.app.Activity;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selrovel.core.utils.UIUtils;

import java.lang.reflect.Field;

import zjol.com.cn.player.ui.widget.MyDrawerLayout;

/**
 * Widens the zone at the screen edges from which a drawer can be dragged open to a share of the
 * screen width.
 */
public class DrawerShadowEffect {

    /**
     * @param ratio share of the screen width, 0~1; the zone never gets narrower than it was
     */
    public static void apply(Activity activity, DrawerLayout drawerLayout, float ratio) {
        if (activity == null || drawerLayout == null || ratio <= 0) {
            return;
        }
        int edgeSize = (int) (UIUtils.getScreenWidth(activity) * ratio);
        if (drawerLayout instanceof MyDrawerLayout) {
            // MyDrawerLayout writes its edgeSize again after each layout pass
            MyDrawerLayout layout = (MyDrawerLayout) drawerLayout;
            layout.edgeSize = Math.max(layout.edgeSize, edgeSize);
        }
        setEdgeSize(drawerLayout, "mLeftDragger", edgeSize);
        setEdgeSize(drawerLayout, "mRightDragger", edgeSize);
    }

    private static void setEdgeSize(DrawerLayout drawerLayout, String draggerName, int edgeSize) {
        try {
            Field draggerField = DrawerLayout.class.getDeclaredField(draggerName);
            draggerField.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);
            Field edgeSizeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            edgeSizeField.setInt(dragger, Math.max(edgeSizeField.getInt(dragger), edgeSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Measures how many pixels of a view's height lie inside a parent's vertical span on screen, or 0
 * when either view is null.
 */
package zjol.com.cn.list.utils;

import android.view.View;

public class HolderUtils {
    public static int getVisibleHeight(View content,View parent) {
        if (content == null || parent==null) {
            return 0;
        }

        // One array is reused for both screen-location calls. Each value is read out before the
        // next call overwrites it.
        int[] location = new int[2];

        parent.getLocationOnScreen(location);

        int parentTop = location[1];
        int parentBottom = parentTop + parent.getMeasuredHeight();

        content.getLocationOnScreen(location);

        int contentTop = location[1];
        int contentBottom = contentTop + content.getMeasuredHeight();

        // The top overlap is checked first. Example: parent top 100 and height 500 (bottom 600),
        // content top 50 and height 200 (bottom 250), gives 250 - 100 = 150.
        if (contentTop < parentTop) { // 上部分离
            return contentBottom - parentTop;
        }
        if (contentBottom > parentBottom) { // 下部分离
            return parentBottom - contentTop;
        }

        return content.getMeasuredHeight();
    }
}

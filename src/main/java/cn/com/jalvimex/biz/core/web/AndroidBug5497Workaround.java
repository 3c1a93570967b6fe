/*
 * Hooks a global-layout listener onto the first child of the activity's content frame. Each time
 * the window's visible height changes, it sets that child's height to fit above the keyboard or
 * back to the full root height. usableHeightPrevious holds the last measured height, so unchanged
 * layouts are skipped.
 */
package cn.com.jalvimex.biz.core.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen pages do not resize for the soft keyboard (Android issue 5497): the content's child
 * is given the visible height whenever the layout changes.
 */
public class AndroidBug5497Workaround {

    /**
     * Call after setContentView, since the constructor needs the content frame's first child; the
     * listener keeps the instance reachable, so nothing is stored.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: with a root of 2000 px and a visible height of 1200 px, the difference is
            // 800, which is over 500, so the child becomes 1200 px tall; a difference of 300
            // restores the full 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}

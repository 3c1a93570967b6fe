/*
 * Coordinator behavior that fades a title view as a RecyclerView sibling moves. Any RecyclerView
 * in the same CoordinatorLayout counts as a dependency, so each change in its position re-runs the
 * fade calculation.
 */
package zjol.com.cn.news.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class HotNewsTitleBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The gap between the list's top and the title's height, taken once on the first callback
     * after the title has a height; later gaps are scaled against it.
     */
    private float maxOffset;

    public HotNewsTitleBehavior() {
    }

    public HotNewsTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child.getVisibility() != View.VISIBLE) child.setVisibility(View.VISIBLE);
        if (maxOffset == 0 && child.getHeight() != 0)
            maxOffset = dependency.getY() - child.getHeight();
        float offset = dependency.getY() - child.getHeight();
        // Negative gaps are clamped to zero. Example: with maxOffset 200 and a current gap of 50,
        // persent is 0.25, alpha is 0.75, and setAlpha receives 1.5.
        if (offset < 0) offset = 0;
        float persent = offset / maxOffset;
        float alpha = 1 - persent;
        child.setAlpha(alpha * 2);
        return true;
    }
}

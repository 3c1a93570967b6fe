/*
 * Fades a title view in as a RecyclerView sibling in the same CoordinatorLayout rises toward it,
 * and makes the title visible on the first dependency change.
 */
package cn.com.jalvimex.me.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class OnLineTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private float titleOffset;

    public OnLineTitleBehavior() {
    }

    public OnLineTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
        }
        // The starting gap is captured only once, on the first change after the title has been
        // measured.
        if (titleOffset == 0 && child.getHeight() != 0)
            titleOffset = dependency.getY() - child.getHeight();
        float temp = dependency.getY() - child.getHeight();
        temp = temp < 0 ? 0 : temp;
        // With a starting gap of 200 and a current gap of 100, alpha is (1 - 0.5) * 2 = 1, so the
        // title is fully opaque halfway through the rise.
        child.setAlpha((1 - temp / titleOffset) * 2);
        return true;
    }

}

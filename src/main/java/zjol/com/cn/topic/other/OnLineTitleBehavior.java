/*
 * Fades and hides a title view based on how close a RecyclerView sibling in a CoordinatorLayout
 * has moved to it. The check runs again whenever the RecyclerView changes.
 */
package zjol.com.cn.topic.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class OnLineTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private float offset;

    public OnLineTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnLineTitleBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first gap measured while the child has a height becomes the full range. With offset
        // 300, a current gap of 150 gives value 0.5 and alpha 1, while a gap of 300 or more hides
        // the child.
        if (offset == 0 && child.getHeight() != 0) {
            offset = dependency.getY() - child.getHeight();
        }
        float y = dependency.getY() - child.getHeight();
        if (y < 0) {
            y = 0;
        }
        float value = 1 - y / offset;
        child.setAlpha(2 * value);
        if (value > 0) {
            if (child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        } else {
            if (child.getVisibility() != View.GONE) {
                child.setVisibility(View.GONE);
            }

        }
        return true;
    }
}

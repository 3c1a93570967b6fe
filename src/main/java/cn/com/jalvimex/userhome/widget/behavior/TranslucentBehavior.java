/*
 * A CoordinatorLayout behavior that fades its child in as a chosen sibling view moves. The sibling
 * is picked by the dependencyId XML attribute. Whenever the sibling changes, the child's alpha is
 * set from how far the sibling has shifted, measured against the sibling's height minus a fixed
 * threshold, and the child is made visible.
 */
package cn.com.jalvimex.userhome.widget.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.com.jalvimex.userhome.R;

import com.selrovel.core.utils.DisplayUtils;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Index 0 of this array is the index that getResourceId reads below.
     */
    private static int[] DEPENDENCY_ATTRS = new int[]{R.attr.dependencyId};
    private int dependencyId;
    private float offsetThreshold;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, DEPENDENCY_ATTRS);
        // Stays -1 when the attribute is absent from the XML, so no sibling's ID will match it.
        dependencyId = array.getResourceId(0, -1);
        array.recycle();
        // The threshold in pixels is the toolbar height plus the status bar height plus 43dp.
        offsetThreshold = context.getResources().getDimension(R.dimen.toolbar_normal_height) + getStatusBarHeight() + DisplayUtils.dp2px(43.0F);
    }

    private static int getStatusBarHeight() {
        Resources resources = DisplayUtils.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the method then
        // reports a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            return DisplayUtils.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == dependencyId;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        System.out.println("sssssss  dependency.getY(): " + dependency.getY() );
        // Math.abs treats upward and downward shifts alike. Example: with a height of 800px, a
        // threshold of 300px and a Y of -250px, the ratio is 250 / 500 = 0.5.
        float ratio = Math.abs(dependency.getY()) / (dependency.getHeight() - offsetThreshold);
        // The ratio is clamped to the 0..1 alpha range. It drops below 0 when the height is
        // smaller than the threshold, and rises above 1 once the shift exceeds the height minus
        // the threshold.
        if(ratio < 0) {
            ratio = 0;
        }
        if(ratio > 1) {
            ratio = 1;
        }
        System.out.println("sssssss: " + ratio);
        // The child fades in with the ratio and stays visible on every dependency change.
        child.setAlpha(ratio);
        child.setVisibility(View.VISIBLE);
        // Returning true tells CoordinatorLayout that the child was changed.
        return true;
    }
}

/*
 * Fades the view with id container as a sibling named by the dependencyId layout attribute moves
 * inside a CoordinatorLayout. The child that carries this behavior is itself not changed. Each
 * move of the dependency turns its offset into an alpha for the container. The container is looked
 * up on the first layout pass, so moves before that change nothing.
 */
package cn.com.jalvimex.me.widget.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.DisplayUtils;

public class ScoreBehavior extends CoordinatorLayout.Behavior<View> {

    private static int[] dependencyAttrs = new int[] {R.attr.dependencyId};

    private int dependencyId;

    private View dependentView;

    private float toolbarHeight;


    public ScoreBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the array matches the single entry of dependencyAttrs. The value -1 is kept
        // when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, dependencyAttrs);
        this.dependencyId = a.getResourceId(0, -1);//获得依赖属性
        // This is in pixels: toolbar height plus status bar height. The fade ends when the
        // dependency has moved by its own height less this amount.
        this.toolbarHeight = context.getResources().getDimension(R.dimen.toolbar_normal_height) + getStatusBarHeight();
        a.recycle();
    }

    private static int getStatusBarHeight() { // 获取状态栏高度
        int result = 0; // 获得状态栏高度
        int resId = DisplayUtils.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = DisplayUtils.getResources().getDimensionPixelSize(resId); // 根据资源ID获取响应的尺寸值
        }
        return result;
    }

    /**
     * The fraction is inverted, so 0 keeps the container opaque and 1 makes it fully transparent.
     * A container that has not been found yet is skipped.
     */
    private void setDependentAlpha(float alpha) {
        if (dependentView != null) {
            dependentView.setAlpha(1-alpha);
        }
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return (dependency.getId() == dependencyId);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        final float y = Math.abs(dependency.getY() );
        // Example: with height 600, toolbarHeight 200 and y -100, alpha is 100/400 = 0.25, so the
        // container shows at 0.75. From y -400 on, alpha is clamped to 1 and the container is
        // fully transparent.
        float alpha = y/ (dependency.getHeight()-toolbarHeight);
        if (alpha<0){
            alpha= 0;
        }
        setDependentAlpha(alpha > 1 ? 1 : alpha);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        if (dependentView == null) {
            dependentView = parent.findViewById(R.id.container);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}

/*
 * Passes the start and stop of nested scrolls from this CoordinatorLayout up to an accepting
 * ancestor, while still running CoordinatorLayout's own handling. onStartNestedScroll records the
 * first ancestor that accepts, in a field chosen by scroll type. onStopNestedScroll reads that
 * field to notify and release the ancestor, so each stop should follow a matching start of the
 * same type.
 */
package zjol.com.cn.news.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedCoordinatorLayout extends CoordinatorLayout
{


    private static final int[] nestedScrollingAttrs = {android.R.attr.nestedScrollingEnabled};

    private boolean nestedScrollingEnabled = true;

    private ViewParent nestedScrollParent;

    private ViewParent nestedScrollParentNonTouch;

    public NestedCoordinatorLayout(Context context) {
        this(context, null);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the standard nestedScrollingEnabled attribute and defaults to true when it is
            // absent. Below Lollipop the attribute is not read, so forwarding stays on.
            TypedArray ta = context.obtainStyledAttributes(attrs, nestedScrollingAttrs, defStyleAttr, 0);
            nestedScrollingEnabled = ta.getBoolean(0, true);
            ta.recycle();
        }

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean result = false;
        if (nestedScrollingEnabled) {
            // directChild is always the view directly below p. It starts as this layout, as the
            // ancestor's start callback expects.
            View directChild = this;
            ViewParent p = getParent();
            while (p != null) {
                if (ViewParentCompat.onStartNestedScroll(p, directChild, target, axes, type)) {
                    if (type == ViewCompat.TYPE_TOUCH) {
                        nestedScrollParent = p;
                    } else {
                        nestedScrollParentNonTouch = p;
                    }
                    result = true;
                    break;
                }
                if (p instanceof View) {
                    directChild = (View) p;
                }
                p = p.getParent();
            }
        }

        // CoordinatorLayout's own behaviors are asked even after an ancestor has accepted. The
        // scroll starts if either side accepts.
        result |= super.onStartNestedScroll(child, target, axes, type);

        return result;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        ViewParent parent = type == ViewCompat.TYPE_TOUCH ? nestedScrollParent : nestedScrollParentNonTouch;
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, target, type);
            if (type == ViewCompat.TYPE_TOUCH) {
                // Clearing the field means a second stop of the same type sends nothing upstream.
                nestedScrollParent = null;
            } else {
                nestedScrollParentNonTouch = null;
            }
        }
        super.onStopNestedScroll(target, type);

    }
}

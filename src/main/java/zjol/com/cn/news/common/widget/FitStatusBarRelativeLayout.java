/*
 * Relative layout that moves its content below the status bar by adding the bar height to its
 * existing top padding once, in the constructor. Left, right and bottom padding stay as given.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selrovel.core.utils.DisplayUtils;

/**
 * 沉浸式状态栏修复
 */
public class FitStatusBarRelativeLayout extends RelativeLayout {

    public FitStatusBarRelativeLayout(Context context) {
        this(context, null);
    }

    public FitStatusBarRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitStatusBarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int statusHeight = DisplayUtils.getStatusBarHeight();
        // Example: a 24 px bar and 10 px XML top padding give 34 px.
        setPadding(getPaddingLeft(), statusHeight + getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
}

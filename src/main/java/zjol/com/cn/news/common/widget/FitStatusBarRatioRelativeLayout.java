/*
 * Ratio relative layout that makes room for the status bar. At construction it adds the status bar
 * height from the display utility to the top padding already set by XML or style, so content
 * starts below the bar.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obribex.view.ratio.RatioRelativeLayout;

import com.selrovel.core.utils.DisplayUtils;

/**
 * 为适应通知栏沉浸的比例布局
 */
public class FitStatusBarRatioRelativeLayout extends RatioRelativeLayout {

    public FitStatusBarRatioRelativeLayout(Context context) {
        this(context, null);
    }

    public FitStatusBarRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitStatusBarRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int statusHeight = DisplayUtils.getStatusBarHeight();
        // A later setPadding call replaces all four values, so the added inset does not survive a
        // padding reset.
        setPadding(getPaddingLeft(), statusHeight + getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
}

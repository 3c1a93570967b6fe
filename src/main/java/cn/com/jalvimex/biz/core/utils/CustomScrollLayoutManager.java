package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout manager whose scrolling can be switched off while a dialog window is dragged
 * (see {@link DialogSlideHelper}).
 */
public class CustomScrollLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    public CustomScrollLayoutManager(Context context) {
        super(context);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}

package com.selrovel.core.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrovel.core.swipeback.SwipeBackLayout;

/**
 * Activity with a see-through window, for pages that only dispatch, show a dialog or a card over
 * the page below (declare it with a translucent theme such as CoreTransparentTheme). Its window
 * cannot be swiped away.
 */
public class TransparentActivity extends LifecycleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The swipe-back layout paints the content with the theme's window background; here the
        // content stays clear.
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null && layout.getChildCount() > 0) {
            View content = layout.getChildAt(0);
            content.setBackground(null);
        }
    }
}

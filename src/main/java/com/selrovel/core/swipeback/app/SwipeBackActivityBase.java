package com.selrovel.core.swipeback.app;

import com.selrovel.core.swipeback.SwipeBackLayout;

/**
 * An activity whose content can be swiped away to finish it.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void setSupportScaleAnimation(boolean support);

    /**
     * Slides the content out and finishes the activity.
     */
    void scrollToFinishActivity();
}

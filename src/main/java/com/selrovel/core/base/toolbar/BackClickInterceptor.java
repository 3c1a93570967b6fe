package com.selrovel.core.base.toolbar;

import android.view.View;

/**
 * Implemented by an activity that wants to handle the top bar's back click itself.
 */
public interface BackClickInterceptor {

    /**
     * @return true when the click was handled, so the activity is not sent back
     */
    boolean intercept(View v);
}

package com.selrovel.core.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Activity with a see-through window, for pages that only dispatch, show a dialog or a card over
 * the page below. Its window cannot be swiped away.
 */
public class TransparentActivity extends LifecycleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSwipeBackEnable(false);
    }
}

/*
 * Smooth scroller that, on vertical scrolls, always lines the target view up with the list's
 * start, whatever the scroll direction.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearSmoothScrollerHelper extends LinearSmoothScroller {

    public LinearSmoothScrollerHelper(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

}

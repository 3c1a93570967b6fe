/*
 * Listener for a bottom-sheet View's slide offset and state changes, where newState is one of the
 * five STATE_ integer codes below.
 */
package com.alibaba.gov.android.api.location;

import android.view.View;

import androidx.annotation.NonNull;

public interface IBottomSheetCallback {


    int STATE_COLLAPSED = 4;

    int STATE_DRAGGING = 1;

    int STATE_EXPANDED = 3;

    int STATE_HIDDEN = 5;

    int STATE_SETTLING = 2;

    void onSlide(@NonNull View bottomSheet, float slideOffset);

    void onStateChanged(@NonNull View bottomSheet, int newState);
}

package com.jalvimex.video.listener;

import com.jalvimex.video.cutter.widget.SegmentView;

/**
 * The cutter's timeline scrolled onto another segment.
 */
public interface FocusChangeListener {

    void onFocusSegmentChanged(SegmentView focusedSegment);
}

package com.jalvimex.video.listener;

import com.jalvimex.video.cutter.widget.SegmentView;

/**
 * Drags of a cutter segment's handles: start, each move, and the end with the kept part as fractions of the clip.
 */
public interface SegmentChangeListener {

    void onRangeDragStart(SegmentView segmentView);

    void onRangeDragging(SegmentView segmentView, float x, float y);

    void onRangeDragEnd(SegmentView segmentView, float start, float end);
}

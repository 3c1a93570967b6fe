/*
 * A layer operation view that keeps its own start and end time in two fields and answers the time
 * range getters from them; setTimeRange stores both values as given, with no check that start
 * precedes end.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvimex.video.editor.widget.layer.TCLayerOperationView;

public class WordView extends TCLayerOperationView {

    public WordView(Context context) {
        super(context);
    }

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both stay 0 until setTimeRange is called.
     */
    private int startTime;
    private int endTime;

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public void setTimeRange(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

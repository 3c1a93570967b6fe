package com.jalvimex.video.submit.widget;

/**
 * A topic's character range in TopicEditText's text, from start to end (exclusive).
 */
public class TopicSpan {

    private final int start;
    private final int end;

    public TopicSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}

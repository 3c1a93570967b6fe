/*
 * Holds an event object and its argument array as a mutable pair. Both are stored by reference as
 * given, with no copying, checks or behavior of its own.
 */
package com.alibaba.gov.android.api.tesseractpage;

public class TransformEvent {
    private Object event;
    private Object[] args;

    public TransformEvent(Object event, Object[] args) {
        this.event = event;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public Object getEvent() {
        return event;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setEvent(Object event) {
        this.event = event;
    }
}

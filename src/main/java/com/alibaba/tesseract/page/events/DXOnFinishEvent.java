/*
 * A DinamicX event that also carries one string value, fixed at construction; the event id
 * accessors only delegate to DXEvent.
 */
package com.alibaba.tesseract.page.events;

import com.taobao.android.dinamicx.expression.event.DXEvent;

/**
 * 携带字符串值的事件
 */
public class DXOnFinishEvent extends DXEvent {

    private String value;

    public DXOnFinishEvent(long eventId, String value) {
        super(eventId);
        this.value = value;
    }

    @Override
    public long getEventId() {
        return super.getEventId();
    }

    @Override
    public void setEventId(long eventId) {
        super.setEventId(eventId);
    }

    /**
     * DXPropsEventHandler reads this value when it is called without exactly two arguments.
     */
    public String getValue() {
        return value;
    }

}

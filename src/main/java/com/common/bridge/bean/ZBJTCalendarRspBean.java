/*
 * Pairs a system calendar event id with the page's activity id, both kept as strings with no
 * parsing.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 日历事件的结果：系统日历的事件 id 与页面的活动标识；删除时页面也传这两项
 */
public class ZBJTCalendarRspBean implements Serializable {
    private static final long serialVersionUID = 968196408185819179L;

    /**
     * Kept as text, so a caller that needs a numeric id must convert it.
     */
    private String eventId;
    private String activityId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}

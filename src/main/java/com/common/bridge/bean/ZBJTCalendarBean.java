/*
 * Holds what a page sends to create a calendar event. The class only stores values and does not
 * check that start precedes end or that any field is set.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 新建日历事件：标题、描述、链接、起止时间（毫秒）、提前提醒时间（毫秒）及页面的活动标识
 */
public class ZBJTCalendarBean implements Serializable {
    private static final long serialVersionUID = 7674918311415852851L;

    private String title;
    private String description;
    private String url;
    /**
     * The times are boxed Longs, so an omitted time stays null, and unboxing it to long would
     * throw NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    /**
     * This is a length of time, not a clock time. For example, fifteen minutes is 15 × 60 × 1000 =
     * 900000.
     */
    private Long reminderTime;
    private String activityId;
    /**
     * eventId has the same name and type as eventId in ZBJTCalendarRspBean.
     */
    private String eventId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(Long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}

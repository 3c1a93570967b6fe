/*
 * Record of one ad display: its time stamp as the key and the display date.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 广告展示记录实体bean：id 为展示时间戳
 */
public class AdBean implements Serializable {

    /**
     * May be null before insert; the database then assigns it.
     */
    private Long id;

    //展示日期
    private String date;

    public AdBean(Long id, String date) {
        this.id = id;
        this.date = date;
    }

    public AdBean() {
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

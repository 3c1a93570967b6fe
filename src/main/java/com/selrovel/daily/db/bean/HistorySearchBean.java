/*
 * Entity for one past search: the text searched and a numeric type, with a Long key.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 历史搜索记录实体bean
 */
public class HistorySearchBean implements Serializable {

    private Long id;

    //搜索内容
    private String content;
    //搜索类型
    private int type;

    /**
     * Sets all three fields; the no-argument constructor below leaves id and content null and type
     * 0.
     */
    public HistorySearchBean(Long id, String content, int type) {
        this.id = id;
        this.content = content;
        this.type = type;
    }

    public HistorySearchBean() {
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}

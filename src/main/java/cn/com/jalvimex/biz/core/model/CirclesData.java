/*
 * Read-only holder for a circle: nothing in the class assigns a field, so each getter returns
 * null, 0 or false until the fields are filled from outside.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子 (a circle an article belongs to, with its boards).
 */
public class CirclesData implements Serializable {

    private String id;
    private String name;
    private String url;
    private String logo_url;
    /**
     * Each entry is a CirclesBoardBean; getBoard_list returns the list as held, not a copy.
     */
    private List<CirclesBoardBean> board_list;
    /**
     * The primitive fields read 0 or false when never filled.
     */
    private int show_style;
    private int sort_type;
    private boolean enable_notify_standard;
    private String notify_standard;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public List<CirclesBoardBean> getBoard_list() {
        return board_list;
    }

    public int getShow_style() {
        return show_style;
    }

    public int getSort_type() {
        return sort_type;
    }

    public boolean getEnable_notify_standard() {
        return enable_notify_standard;
    }

    public String getNotify_standard() {
        return notify_standard;
    }
}

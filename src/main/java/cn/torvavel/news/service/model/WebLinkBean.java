package cn.torvavel.news.service.model;

import java.io.Serializable;

/**
 * A service link of the service hall (written from its callers: the service lists, the service
 * manager and the search's service results).
 */
public class WebLinkBean implements Serializable {
    public int id;
    public int category_id;
    public int sort_number;
    /** 2 opens the link as a WeChat mini program ({@link #wechat_id}). */
    public int type;
    public String name;
    public String pic_url;
    public String service_url;
    public String wechat_id;
    /** Tagged hot / new in the grid. */
    public boolean show_hot;
    public boolean show_new;
    /** Whether a tip ({@link #alert_text}) is shown before the service opens. */
    public boolean alert;
    public String alert_text;
    /** Picked in the service manager (local state). */
    public boolean checked;
}

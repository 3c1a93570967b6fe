package cn.torvavel.news.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the service hall with its links (written from its callers: the service lists,
 * tabs and manager).
 */
public class CategoryBean implements Serializable {
    public int category_id;
    public String category_name;
    public List<WebLinkBean> web_link_list;
    /** The list shows all its links rather than the collapsed first rows (local state). */
    public boolean isShowAll;
    /** The category's tab is the selected one (local state). */
    public boolean is_Selected;
}

/*
 * Serializable cache of a custom icon URL, a link and a paper list; serializing it needs the list
 * and its elements to be serializable.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;
import java.util.List;

public class ResCacheBean implements Serializable {
    public String custom_icon_url;
    public String custom_url;
    public List<ResourceBiz.NewsPaperInfo> paper_list;
}

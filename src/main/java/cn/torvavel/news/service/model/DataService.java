/*
 * Holds one area's service data: the area's id and name, category list, top entries, common links
 * and recommended tabs. TopListBean is one top entry with an image URL, a service URL and an
 * enabled flag.
 */
package cn.torvavel.news.service.model;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.io.Serializable;
import java.util.List;

public class DataService extends BaseData {
    public int area_id;
    public String area_name;
    public String common_name;
    public List<CategoryBean> category_list;
    public List<TopListBean> top_list;
    public List<WebLinkBean> common_list;
    public List<RecommendServiceBean> recommend_service_list;

    public static class TopListBean implements Serializable {

        public int id;
        public String pic_url;
        public String service_url;
        public boolean enabled;
    }
}

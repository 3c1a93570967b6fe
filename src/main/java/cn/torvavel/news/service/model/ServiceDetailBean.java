package cn.torvavel.news.service.model;

import java.io.Serializable;
import java.util.List;

import cn.com.jalvimex.biz.core.model.ServiceBean;

/**
 * The service hall's home (/api/web_link/service_list): the key services of the header, the activity
 * picture over it, the recommend block (two cards on the left, a picture with three services on the
 * right) and the services by category.
 */
public class ServiceDetailBean implements Serializable {

    public List<ServiceBean> head_list;
    public ServiceBean activity;
    public RecommendServiceBean recommend;
    public List<MoreServiceBean> category_list;

    /** The header row: the key services and the activity shown over them. */
    public static class ServiceHeaderBean implements Serializable {
        public List<ServiceBean> key_services;
        public ServiceBean activity;
    }

    /** The recommend block; hasActivity is set on the app's side when the header shows an activity. */
    public static class RecommendServiceBean implements Serializable {
        public String name;
        public List<ServiceBean> left_list;
        public RightAreaServiceBean right;
        public boolean hasActivity;

        public boolean isHasActivity() {
            return hasActivity;
        }
    }

    /** The right part of the recommend block: a picture with its link and the services under it. */
    public static class RightAreaServiceBean implements Serializable {
        public String pic_url;
        public String service_url;
        public List<ServiceBean> service_list;
    }

    /** One category of services. */
    public static class MoreServiceBean implements Serializable {
        public long category_id;
        public String category_name;
        public List<ServiceBean> web_link_list;
    }
}

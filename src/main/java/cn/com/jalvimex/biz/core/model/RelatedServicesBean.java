/*
 * Read-only service entry: there are no setters, so each getter returns null until the fields are
 * filled from outside.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 相关服务 (a service related to an article).
 */
public class RelatedServicesBean implements Serializable {

    private String id;
    private String name;
    private String pic_url;
    private String service_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getService_url() {
        return service_url;
    }
}

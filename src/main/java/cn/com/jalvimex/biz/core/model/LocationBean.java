package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 发布位置 (the place an article was published from).
 */
public class LocationBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}

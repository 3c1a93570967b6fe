/*
 * A serializable holder of one red-packet task. Only id has a setter, so the other fields stay
 * null unless something outside this class fills them.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

/**
 * 红包奖励任务：一条列表项，也随 UseRedPacketResponse 与红包弹窗的参数一起序列化
 */
public class PacketListBean implements Serializable {

    private String id;
    private String name;
    private String description;
    private String pic_url;
    private String scheme;
    private String tip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTip() {
        return tip;
    }
}

/*
 * Serializable data holder for one action entry, made of string fields plus one int content type,
 * each with a plain getter and setter and no other logic.
 */
package cn.torvavel.ar.bean;

import java.io.Serializable;

/**
 * description：数据列表单个bean
 */

public class ArActionBean implements Serializable {

    private String name;
    private String event;
    /**
     * Primitive int, so it reads 0 when never set, while the string fields read null.
     */
    private int ar_content_type;
    /**
     * The four share fields are independent; nothing here checks that they are set together.
     */
    private String share_title;
    private String share_info;
    private String share_url;
    private String share_image_url;
    private String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getAr_content_type() {
        return ar_content_type;
    }

    public void setAr_content_type(int ar_content_type) {
        this.ar_content_type = ar_content_type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

}

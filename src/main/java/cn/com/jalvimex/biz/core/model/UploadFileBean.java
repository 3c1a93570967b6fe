package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * An uploaded file as the server keeps it: its id and its address.
 */
public class UploadFileBean implements Serializable {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}

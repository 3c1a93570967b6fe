package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The answer of a file upload (/api/secretFile/upload): the id the server keeps the file under.
 */
public class FileUploadBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

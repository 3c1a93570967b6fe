package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 图片上传完成: the address of the uploaded picture.
 */
public class UploadImageBean implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}

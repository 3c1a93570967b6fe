package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 图片预览结果：是否看过、是否保存
 */
public class ZBJTPreviewImageRsBean implements Serializable {
    private static final long serialVersionUID = 5477197318101497525L;

    private String hasPreviewed;
    private String hasSaved;

    public String getHasPreviewed() {
        return hasPreviewed;
    }

    public void setHasPreviewed(String hasPreviewed) {
        this.hasPreviewed = hasPreviewed;
    }

    public String getHasSaved() {
        return hasSaved;
    }

    public void setHasSaved(String hasSaved) {
        this.hasSaved = hasSaved;
    }
}

/*
 * Reports to the page which pictures were viewed and which were saved during one preview, each map
 * keyed by the picture's position.
 */
package com.common.bridge.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 图片预览结果：看过的与保存过的图片（位置 -> 地址）
 */
public class ZBJTPreviewImageRsBean implements Serializable {
    private static final long serialVersionUID = 5477197318101497525L;

    /**
     * The maps are stored by reference, so entries a caller adds after setting a map also appear
     * in this bean.
     */
    private Map<Integer, String> hasPreviewed;
    private Map<Integer, String> hasSaved;

    public Map<Integer, String> getHasPreviewed() {
        return hasPreviewed;
    }

    public void setHasPreviewed(Map<Integer, String> hasPreviewed) {
        this.hasPreviewed = hasPreviewed;
    }

    public Map<Integer, String> getHasSaved() {
        return hasSaved;
    }

    public void setHasSaved(Map<Integer, String> hasSaved) {
        this.hasSaved = hasSaved;
    }
}

package com.common.bridge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds two lists of strings, image entries and base64 entries. Nothing ties their lengths or
 * order together, and both stay null until set.
 */
public class ZBJTSelectImageRspBean implements Serializable {
    private static final long serialVersionUID = -6742580407990441696L;

    private List<String> imageList;
    private List<String> base64List;

    public List<String> getBase64List() {
        return base64List;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setBase64List(List<String> base64List) {
        this.base64List = base64List;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}

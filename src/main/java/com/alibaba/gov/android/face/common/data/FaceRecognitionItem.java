/*
 * Holds one configured face-recognition option: the type key used for lookups, the label shown in
 * the picker, and an optional class name to instantiate.
 */
package com.alibaba.gov.android.face.common.data;

public class FaceRecognitionItem {
    private String mType;
    private String mDesc;
    /**
     * When this is empty, the helper falls back to a built-in class name chosen by type.
     */
    private String mImplClass;

    public String getDesc() {
        return mDesc;
    }

    public String getImplClass() {
        return mImplClass;
    }

    public String getType() {
        return mType;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setImplClass(String implClass) {
        this.mImplClass = implClass;
    }

    public void setType(String type) {
        this.mType = type;
    }
}

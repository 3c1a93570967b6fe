/*
 * Plain mutable holder for three strings, a description, an implementation class name and a type,
 * each read and written through its own getter and setter with no checks.
 */
package com.alibaba.gov.android.facerecognition.data;

public class EPFaceRecognitionItem {


    private String mDesc;
    private String mImplClass;
    private String mType;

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
        mDesc = desc;
    }

    public void setImplClass(String implClass) {
        mImplClass = implClass;
    }

    public void setType(String type) {
        mType = type;
    }
}

/*
 * Holds a scan request's needResult flag next to three string fields, result, qrCode and mobile,
 * with plain accessors only.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 扫码：needResult 为 1 时返回扫码结果
 */
public class ZBJTQRCodeBean implements Serializable {
    private static final long serialVersionUID = 670576685538020777L;

    /**
     * Boxed Integer, so a missing flag is null. needResult == 1 unboxes it and throws on null,
     * while Integer.valueOf(1).equals(needResult) simply returns false.
     */
    private Integer needResult;
    private String result;
    private String qrCode;
    private String mobile;

    public Integer getNeedResult() {
        return needResult;
    }

    public void setNeedResult(Integer needResult) {
        this.needResult = needResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Holds the server's reply as one unparsed string, so any structure in it is left to whoever reads
 * getResponse.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 上传结果：服务端原始响应
 */
public class ZBJTUploadFileRspBean implements Serializable {
    private static final long serialVersionUID = 5086947095633979044L;

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

/*
 * Groups the four strings an upload needs, each null until set; nothing here checks that the local
 * path exists or that the server URL is valid.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 上传文件：本地路径、服务端地址、表单字段名与附加参数（JSON）
 */
public class ZBJTUploadFileBean implements Serializable {
    private static final long serialVersionUID = 3965875329656804758L;

    private String localUrl;
    private String serverUrl;
    private String inputName;
    /**
     * extend stays the raw JSON text; this bean neither parses nor validates it, so its shape is
     * up to the code that reads it.
     */
    private String extend;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}

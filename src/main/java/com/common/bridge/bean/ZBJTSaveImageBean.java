/*
 * Two public String fields, url and imageUrl, with no accessors or checks.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTSaveImageBean implements Serializable {
    private static final long serialVersionUID = 1312925108699730549L;
    public String url;
    public String imageUrl;
}

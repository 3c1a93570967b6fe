/*
 * Carries three strings: an HTTP-style method, a path, and parameters. The parameters are kept as
 * one unparsed String rather than a map, and nothing checks any value.
 */
package com.common.bridge.bean;

import java.io.Serializable;

public class ZBJTRequestAPIBean implements Serializable {
    private static final long serialVersionUID = -8980598545165056217L;

    private String method;
    private String path;
    private String parameters;

    public String getMethod() {
        return method;
    }

    public String getParameters() {
        return parameters;
    }

    public String getPath() {
        return path;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

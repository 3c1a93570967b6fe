/*
 * Exposes a single public url field with no getters or setters.
 */
package cn.com.jalvimex.im.bean;

public class UploadPortraitResponse {

    public String url;
}

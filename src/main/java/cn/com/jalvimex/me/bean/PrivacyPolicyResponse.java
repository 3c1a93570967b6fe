/*
 * Wraps a numeric code and a DataBean whose single field holds the privacy policy text.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class PrivacyPolicyResponse implements Serializable {

    /**
     * code : 1
     * data : {"privacy_policy":"协议"}
     */

    public int code;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String privacy_policy;
    }

}

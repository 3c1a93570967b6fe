/*
 * Serializable holder whose nested AboutBean carries three public string fields.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class AboutResponse implements Serializable {

    /**
     * Fixed serialVersionUID values keep the serialized form's identity stable across builds.
     */
    private static final long serialVersionUID = -7009157373680658148L;
    public AboutBean about;

    public static class AboutBean implements Serializable {

        private static final long serialVersionUID = -7486806755795366686L;

        public String official_web_url;
        public String qr_code_url;
        public String wei_bo_code;

    }
}

/*
 * Serializable settings holder with a boolean tjlm and a nested SettingBean.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class UserPushSettingResponse implements Serializable {

    private static final long serialVersionUID = 8721682720709756233L;

    public boolean tjlm;
    public SettingBean setting;

    public static class SettingBean implements Serializable {

        private static final long serialVersionUID = -3354703216358781338L;

        /**
         * It is an int rather than a boolean and stays 0 until it is set.
         */
        public int daily_hotspot_flag;

    }
}

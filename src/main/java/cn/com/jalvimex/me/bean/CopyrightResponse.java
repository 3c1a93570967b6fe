package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class CopyrightResponse implements Serializable {
    public int code;

    public DataBean data;

    /**
     * Holds only the notice text; nothing here checks that it is set.
     */
    public static class DataBean implements Serializable {
        public String copyright_notice;
    }

}

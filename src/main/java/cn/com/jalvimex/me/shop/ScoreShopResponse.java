package cn.com.jalvimex.me.shop;

import cn.com.jalvimex.biz.core.model.BaseData;

/**
 * Models the score mall login reply: code, message and data carrying the shop URL.
 */
public class ScoreShopResponse {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseData {
        public String url;
    }
}

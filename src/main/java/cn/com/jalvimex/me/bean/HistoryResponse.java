/*
 * Wraps a code, message and request id with a DataBean holding two history lists: article entries,
 * and local entries with id, time, type, url and title.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.List;

public class HistoryResponse implements Serializable {
    public int code;
    public String message;
    public String request_id;

    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ArticleListBean> article_list;
        public List<LocalListBean> local_list;

        /**
         * Declares no members, so each entry has exactly ArticleBean's fields and methods.
         */
        public static class ArticleListBean extends ArticleBean {

        }

        public static class LocalListBean implements Serializable {
            public String id;
            public long time;
            public String type;
            public String url;
            public String title;
        }

    }
}

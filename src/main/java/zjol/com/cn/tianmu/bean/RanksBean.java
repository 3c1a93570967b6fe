/*
 * Holds one ranking entry: the account's identity and avatar, its current and previous rank and
 * value, change figures, follow state and a nested ArticleBean. Ranks are ints, while
 * current_value, before_value and changed_value are strings, and this class converts between none
 * of them. Java serialization of an instance succeeds only if its nested article is serializable
 * as well.
 */
package zjol.com.cn.tianmu.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;

/**
 * 排行榜对象
 */
public class RanksBean implements Serializable {

    /**
     * A long ordering key. RankActivityAdapter.getLastSortNumber reads it from the last row in its
     * list.
     */
    private long sort_number;
    private String url;
    private String id;
    private String current_value;
    private String before_value;
    private String nick_name;
    private String pic_url;
    /**
     * An int change in rank, kept beside the string changed_value. Neither is derived here from
     * the current and before fields.
     */
    private int changed_rank;
    private String changed_value;
    private int current_rank;
    private int before_rank;
    /**
     * Primitive booleans and ints read false and 0 when never set.
     */
    private boolean new_on_rank;
    private boolean markable;
    private String account_id;
    private String cert_information;
    private int follow_status;
    /**
     * Nested ArticleBean, which stays null until setArticle is called.
     */
    private ArticleBean article;

    public String getAccount_id() {
        return account_id;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public int getBefore_rank() {
        return before_rank;
    }

    public String getBefore_value() {
        return before_value;
    }

    public String getCert_information() {
        return cert_information;
    }

    public int getChanged_rank() {
        return changed_rank;
    }

    public String getChanged_value() {
        return changed_value;
    }

    public int getCurrent_rank() {
        return current_rank;
    }

    public String getCurrent_value() {
        return current_value;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMarkable() {
        return markable;
    }

    public boolean isNew_on_rank() {
        return new_on_rank;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setBefore_rank(int before_rank) {
        this.before_rank = before_rank;
    }

    public void setBefore_value(String before_value) {
        this.before_value = before_value;
    }

    public void setCert_information(String cert_information) {
        this.cert_information = cert_information;
    }

    public void setChanged_rank(int changed_rank) {
        this.changed_rank = changed_rank;
    }

    public void setChanged_value(String changed_value) {
        this.changed_value = changed_value;
    }

    public void setCurrent_rank(int current_rank) {
        this.current_rank = current_rank;
    }

    public void setCurrent_value(String current_value) {
        this.current_value = current_value;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public void setNew_on_rank(boolean new_on_rank) {
        this.new_on_rank = new_on_rank;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

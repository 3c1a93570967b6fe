/*
 * Plain data holder for one ranked account entry: eight private fields, each with a getter and
 * setter that only read or assign it, with no validation or derived values.
 */
package com.selrovel.daily.search.home.model;

import cn.com.jalvimex.biz.core.network.IgnoreProGuard;

public class StarRankListBean implements IgnoreProGuard {

    private String account_id;
    private String nick_name;
    private String author_url;
    private String cert_information;
    /**
     * Primitive int, so it reads 0 if never set, whereas the String fields stay null.
     */
    private int cert_type;
    /**
     * Also a primitive, so an unset value is 0 rather than null, and callers cannot tell a missing
     * value from 0.
     */
    private int follow_status;
    private String image_url;
    /**
     * Held as a long, not an int, and defaults to 0 when never assigned.
     */
    private long sort_number;

    public String getAccount_id() {
        return account_id;
    }

    public String getAuthor_url() {
        return author_url;
    }

    public String getCert_information() {
        return cert_information;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public long getSort_number() {
        return sort_number;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAuthor_url(String author_url) {
        this.author_url = author_url;
    }

    public void setCert_information(String cert_information) {
        this.cert_information = cert_information;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }
}

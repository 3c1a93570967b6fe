/*
 * Serializable holder that ties an account and an article to a single Long duration, with a
 * nullable Long id and plain getters and setters.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 短新闻时长实体bean
 */
public class ShortNewsDurationBean implements Serializable {

    private static final long serialVersionUID = -5559999019235334406L;

    private Long id;

    //用户ID
    private String accountId;
    //文章id
    private String articleId;
    //进入时时
    private Long duration;


    /**
     * The id is passed last, not in field order. The two Strings and the two Longs can each be
     * swapped without a compile error.
     */
    public ShortNewsDurationBean(String accountId, String articleId, Long duration, Long id) {
        this.accountId = accountId;
        this.articleId = articleId;
        this.duration = duration;
        this.id = id;
    }

    /**
     * Leaves every field null.
     */
    public ShortNewsDurationBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getArticleId() {
        return articleId;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Serializable holder that ties an account and an article to a single duration, with a nullable
 * Long id and plain getters and setters.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 新闻与资讯--文章时长实体bean
 */
public class NewsDetailArticleDurationBean implements Serializable {

    private static final long serialVersionUID = 2631779259480760950L;

    private Long id;

    //用户ID
    private String accountId;
    //文章id
    private String articleId;
    //文章时长
    private Long duration;

    /**
     * The id comes last, not in field order. accountId and articleId are both Strings, and
     * duration and id are both Longs, so swapping either pair compiles silently.
     */
    public NewsDetailArticleDurationBean(String accountId, String articleId, Long duration, Long id) {
        this.accountId = accountId;
        this.articleId = articleId;
        this.duration = duration;
        this.id = id;
    }

    /**
     * Leaves all four fields null, including duration.
     */
    public NewsDetailArticleDurationBean() {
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

/*
 * Serializable holder for per-account, per-article video timing. It holds three separate Long
 * durations, a date kept as a String, and a nullable Long id, each with a plain getter and setter.
 * The class itself does no arithmetic between the three durations.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

/**
 * 视频频道--文章时长实体bean
 */
public class VideoArticleDurationBean implements Serializable {

    /**
     * A fixed UID keeps serialized copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 2631779259480760950L;

    private Long id;

    //用户ID
    private String accountId;
    //文章id
    private String articleId;
    //文章时长
    private Long articleDuration;
    //已上传时长
    private Long alreadyUploadDuration;
    //最近观看时长
    private Long latelyWatchDuration;
    //时间
    private String date;

    /**
     * Takes seven arguments with id last. articleDuration, alreadyUploadDuration and
     * latelyWatchDuration are adjacent Longs, so passing them in the wrong order compiles
     * silently.
     */
    public VideoArticleDurationBean(String accountId, String articleId, Long articleDuration, Long alreadyUploadDuration, Long latelyWatchDuration, String date, Long id) {
        this.accountId = accountId;
        this.articleId = articleId;
        this.articleDuration = articleDuration;
        this.alreadyUploadDuration = alreadyUploadDuration;
        this.latelyWatchDuration = latelyWatchDuration;
        this.date = date;
        this.id = id;
    }

    /**
     * Leaves every field null, including all three durations.
     */
    public VideoArticleDurationBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public Long getAlreadyUploadDuration() {
        return alreadyUploadDuration;
    }

    public Long getArticleDuration() {
        return articleDuration;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public Long getLatelyWatchDuration() {
        return latelyWatchDuration;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAlreadyUploadDuration(Long alreadyUploadDuration) {
        this.alreadyUploadDuration = alreadyUploadDuration;
    }

    public void setArticleDuration(Long articleDuration) {
        this.articleDuration = articleDuration;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatelyWatchDuration(Long latelyWatchDuration) {
        this.latelyWatchDuration = latelyWatchDuration;
    }
}

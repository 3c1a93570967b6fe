/*
 * A plain holder of six unread counters that a response fills and the app reads through getters;
 * each counter is a separate long, so setting one never touches the others, and a total is only
 * ever a sum the caller makes.
 */
package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * Unread messages of each kind since the user last read that kind (/api/message/get_unread_number):
 * likes, comments, new fans, @-mentions, system notices and hot pushes.
 */
public class UnreadMessageNumberBean implements Serializable {

    /**
     * An instance built with new starts with every count at 0, so a count the code never sets
     * reads as nothing unread.
     */
    private long like_count;
    private long comment_count;
    private long fans_count;
    private long mention_count;
    private long notice_count;
    private long hot_count;

    public long getLike_count() {
        return like_count;
    }

    /**
     * Each setter overwrites one counter only, so a caller can change a single kind of unread
     * count and leave the rest as received.
     */
    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public long getFans_count() {
        return fans_count;
    }

    public void setFans_count(long fans_count) {
        this.fans_count = fans_count;
    }

    public long getMention_count() {
        return mention_count;
    }

    public void setMention_count(long mention_count) {
        this.mention_count = mention_count;
    }

    public long getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(long notice_count) {
        this.notice_count = notice_count;
    }

    public long getHot_count() {
        return hot_count;
    }

    public void setHot_count(long hot_count) {
        this.hot_count = hot_count;
    }
}

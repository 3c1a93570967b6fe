/*
 * Serializable result of the hot comment request, with the count as a number and as a string plus
 * the hot comments as CommentBean items. It declares no serialVersionUID, so Java computes one
 * from the class structure.
 */
package cn.com.jalvimex.comment.model;

import cn.com.jalvimex.biz.core.model.CommentBean;

import java.io.Serializable;
import java.util.List;

public class HotCommentResponse implements Serializable {
    private long comment_count;
    private String comment_count_general;
    private List<CommentBean> hot_comments;

    public long getComment_count() {
        return comment_count;
    }

    public String getComment_count_general() {
        return comment_count_general;
    }

    public List<CommentBean> getHot_comments() {
        return hot_comments;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_count_general(String comment_count_general) {
        this.comment_count_general = comment_count_general;
    }

    public void setHot_comments(List<CommentBean> hot_comments) {
        this.hot_comments = hot_comments;
    }
}

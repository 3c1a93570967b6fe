/*
 * Serializable page state for the footer under a top-level comment's replies. It pairs fields from
 * the server, such as the reply list, last second-level comment, sort number, child count and
 * has_more flag, with two flags that the caller toggles while expanding or loading more replies.
 * All access goes through plain getters and setters with no checks, so a null list or comment
 * stays null.
 */
package cn.com.jalvimex.comment.model;

import cn.com.jalvimex.biz.core.model.CommentBean;

import java.io.Serializable;
import java.util.List;

public class CommentFooterBean implements Serializable {

    /**
     * "article_id": "511696",
     * "subs_comment":
     * "child_count":
     * "sort_number":
     * "last_second_comment":
     * "has_more": true,
     * "top_comment_id":""
     */
    private String article_id;
    private List<CommentBean> subs_comment;
    private CommentBean last_second_comment;
    private boolean has_more;
    private long sort_number;
    private long child_count;
    private String top_comment_id;
    private int new_reply_count;

    /**
     * Unlike the fields named in the sample above, these two flags are not part of that response
     * shape. Callers flip them to track whether the replies are expanded and whether a fetch is in
     * flight.
     */
    private boolean comment_expanded;
    private boolean loading;

    public String getArticle_id() {
        return article_id;
    }

    public long getChild_count() {
        return child_count;
    }

    public CommentBean getLast_second_comment() {
        return last_second_comment;
    }

    public int getNew_reply_count() {
        return new_reply_count;
    }

    public long getSort_number() {
        return sort_number;
    }

    public List<CommentBean> getSubs_comment() {
        return subs_comment;
    }

    public String getTop_comment_id() {
        return top_comment_id;
    }

    /**
     * Named after the field rather than with an is/get prefix, so tools that match accessors by
     * prefix will not see it as a property.
     */
    public boolean has_more() {
        return has_more;
    }

    public boolean isComment_expanded() {
        return comment_expanded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setChild_count(long child_count) {
        this.child_count = child_count;
    }

    public void setComment_expanded(boolean comment_expanded) {
        this.comment_expanded = comment_expanded;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setLast_second_comment(CommentBean last_second_comment) {
        this.last_second_comment = last_second_comment;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNew_reply_count(int new_reply_count) {
        this.new_reply_count = new_reply_count;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setSubs_comment(List<CommentBean> subs_comment) {
        this.subs_comment = subs_comment;
    }

    public void setTop_comment_id(String top_comment_id) {
        this.top_comment_id = top_comment_id;
    }
}

package com.common.bridge.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Holds parameters for opening a native page, all as nullable boxed or String fields.
 * read_duration, comment_words, total_like_count and current_like_count start at 0 and need_audit
 * starts at false. Every other field, including circle_id, starts null. Setters accept null, so
 * any getter can return null.
 */
public class ZBJTJumpToNativePageBean implements Serializable {
    private static final long serialVersionUID = 1492087454565176669L;

    private @Nullable String task_type;
    private @Nullable String task_id;
    private @Nullable String activity_id;
    private @Nullable String activity_address;
    private @Nullable String url;
    private @Nullable String article_id;
    /**
     * Each setter here accepts null. Callers that unbox a getter result into an int, long or
     * boolean must check for null first, or the unboxing throws NullPointerException.
     */
    private @Nullable Integer read_duration = 0;
    private @Nullable Integer comment_words = 0;
    private @Nullable Boolean need_audit = false;
    /**
     * Unlike the other numeric fields, this one has no default and stays null until set.
     */
    private @Nullable Long circle_id;
    private @Nullable Integer total_like_count = 0;
    private @Nullable Integer current_like_count = 0;

    public @Nullable String getActivity_address() {
        return activity_address;
    }

    public @Nullable String getActivity_id() {
        return activity_id;
    }

    public @Nullable String getArticle_id() {
        return article_id;
    }

    public @Nullable Long getCircle_id() {
        return circle_id;
    }

    public @Nullable Integer getComment_words() {
        return comment_words;
    }

    public @Nullable Integer getCurrent_like_count() {
        return current_like_count;
    }

    public @Nullable Integer getRead_duration() {
        return read_duration;
    }

    public @Nullable String getTask_id() {
        return task_id;
    }

    public @Nullable String getTask_type() {
        return task_type;
    }

    public @Nullable Integer getTotal_like_count() {
        return total_like_count;
    }

    public @Nullable String getUrl() {
        return url;
    }

    /**
     * Returns the boxed Boolean. Using it directly in an if condition unboxes it and throws if it
     * was set to null.
     */
    public @Nullable Boolean isNeed_audit() {
        return need_audit;
    }

    public void setActivity_address(@Nullable String activity_address) {
        this.activity_address = activity_address;
    }

    public void setActivity_id(@Nullable String activity_id) {
        this.activity_id = activity_id;
    }

    public void setArticle_id(@Nullable String article_id) {
        this.article_id = article_id;
    }

    public void setCircle_id(@Nullable Long circle_id) {
        this.circle_id = circle_id;
    }

    public void setComment_words(@Nullable Integer comment_words) {
        this.comment_words = comment_words;
    }

    public void setCurrent_like_count(@Nullable Integer current_like_count) {
        this.current_like_count = current_like_count;
    }

    public void setNeed_audit(@Nullable Boolean need_audit) {
        this.need_audit = need_audit;
    }

    public void setRead_duration(@Nullable Integer read_duration) {
        this.read_duration = read_duration;
    }

    public void setTask_id(@Nullable String task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(@Nullable String task_type) {
        this.task_type = task_type;
    }

    public void setTotal_like_count(@Nullable Integer total_like_count) {
        this.total_like_count = total_like_count;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}

/*
 * Plain serializable record for one topic: id, display name, rank text and logo, a link, sort and
 * status numbers, article counts and a bonus flag. Each field has a getter and setter that do no
 * checks or conversion. Field and accessor names keep their underscores, so any code that binds
 * fields by name depends on these exact spellings.
 */
package com.jalvimex.topic.choose.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {

    private String id;
    private String name;
    private String rank_desc;
    private String rank_logo;
    private String url;
    /**
     * Held as a long, unlike the int counters, so values beyond the int range are kept intact.
     */
    private long sort_number;
    private int rank_status;
    /**
     * article_count holds the count as a number and article_count_general holds it as text; the
     * class never derives one from the other, so callers must set both.
     */
    private int article_count;
    private String article_count_general;
    /**
     * Primitive fields default to 0 or false when nothing sets them, and that default cannot be
     * told apart from an explicit zero or false.
     */
    private boolean has_bonus;

    public int getArticle_count() {
        return article_count;
    }

    public String getArticle_count_general() {
        return article_count_general;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public String getRank_logo() {
        return rank_logo;
    }

    public int getRank_status() {
        return rank_status;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHas_bonus() {
        return has_bonus;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public void setArticle_count_general(String article_count_general) {
        this.article_count_general = article_count_general;
    }

    public void setHas_bonus(boolean has_bonus) {
        this.has_bonus = has_bonus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = rank_desc;
    }

    public void setRank_logo(String rank_logo) {
        this.rank_logo = rank_logo;
    }

    public void setRank_status(int rank_status) {
        this.rank_status = rank_status;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

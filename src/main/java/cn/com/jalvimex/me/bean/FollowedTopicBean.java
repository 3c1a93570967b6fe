/*
 * Describes one topic with an id, logo, name, link, description, follow status and sort number,
 * each behind a getter and setter. The followed state lives only in the int follow_status:
 * isFollowed and setFollowed translate it to and from a boolean, so setFollow_status and
 * setFollowed change the same value.
 */
package cn.com.jalvimex.me.bean;

/**
 * 已关注的话题
 */
public class FollowedTopicBean {

    private String id;
    private String logo_url;
    private String name;
    private String url;
    private String description;
    private int follow_status;
    private boolean followed;
    private long sort_number;

    /**
     * True only when follow_status is exactly 1; a value of 2 or -1 reads as not followed.
     */
    public boolean isFollowed() {
        return follow_status == 1;
    }

    public long getSort_number() {
        return sort_number;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    /**
     * Writes 1 or 0, so setFollowed(true) followed by isFollowed() returns true.
     */
    public void setFollowed(boolean followed) {
        this.follow_status = (followed ? 1 : 0);
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

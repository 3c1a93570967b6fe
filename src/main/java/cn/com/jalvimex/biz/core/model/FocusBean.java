/*
 * Holds one focus item with its ids, text, image, link, sort order and an ad flag with an ad name,
 * and defines equality by content. Both equals and hashCode use id, mlf_id, title, description,
 * image_url, tag and url, so equal beans hash alike. The fields channel_article_id, sort_number,
 * isAd and adTag are left out of both.
 */
package cn.com.jalvimex.biz.core.model;

import android.text.TextUtils;

import java.util.Arrays;

public class FocusBean {
    private long id;
    private int channel_article_id;
    private int mlf_id;
    private String title;
    private String description;
    private String image_url;
    private long sort_number;
    private String tag;
    private String url;
    /**
     * This field is public and outside equals, so an ad and a non-ad item whose other fields match
     * compare equal.
     */
    public boolean isAd;
    public String adTag;//广告名称

    @Override
    public boolean equals(Object obj) {
        // Arguments that are not a FocusBean, null included, fall through to Object.equals, which
        // returns false for them.
        if (obj instanceof FocusBean) {
            FocusBean bean = (FocusBean) obj;

            if (id != bean.id) {
                return false;
            }

            if (mlf_id != bean.mlf_id) {
                return false;
            }

            // TextUtils.equals treats two null strings as equal, so a null title matches only
            // another null title.
            if (!TextUtils.equals(title, bean.title)) {
                return false;
            }

            if (!TextUtils.equals(description, bean.description)) {
                return false;
            }

            if (!TextUtils.equals(image_url, bean.image_url)) {
                return false;
            }

            if (!TextUtils.equals(tag, bean.tag)) {
                return false;
            }

            if (!TextUtils.equals(url, bean.url)) {
                return false;
            }

            return true;

        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // The fields are the same ones equals checks; a field added to equals must also be added
        // here, or equal beans could hash differently.
        return Arrays.hashCode(new Object[]{id, mlf_id, title, description, image_url, tag, url});
    }

    public int getChannel_article_id() {
        return channel_article_id;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setChannel_article_id(int channel_article_id) {
        this.channel_article_id = channel_article_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMlf_id(int mlf_id) {
        this.mlf_id = mlf_id;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

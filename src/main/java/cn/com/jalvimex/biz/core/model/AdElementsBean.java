/*
 * Holds one ad element's id, image URL and target URL, and defines equality by content, so two
 * elements showing the same image and link compare equal whatever their ids.
 */
package cn.com.jalvimex.biz.core.model;

import android.text.TextUtils;

public class AdElementsBean {
    private long id;
    private String pic_url;
    private String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof test also rejects null, since null is never an instance.
        if (!(obj instanceof AdElementsBean)) {
            return false;
        }

        AdElementsBean adElementsBean = (AdElementsBean) obj;

        // The id plays no part here: elements with ids 1 and 2 but the same pic_url and url are
        // equal, and TextUtils.equals counts two nulls as equal.
        if (!TextUtils.equals(pic_url, adElementsBean.pic_url)
                || !TextUtils.equals(url, adElementsBean.url)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, with a null field counting as 0, so equal
        // elements always get equal hashes.
        int result = pic_url != null ? pic_url.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public long getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds one advertisement element as a picture address and a target address, with value equality
 * over both fields, so two elements with the same pair compare equal and hash alike.
 */
package zjol.com.cn.list.bean;

import android.text.TextUtils;

public class AdElementsBean {
    private String pic_url;
    private String url;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdElementsBean)) {
            return false;
        }
        AdElementsBean bean = (AdElementsBean) obj;
        return TextUtils.equals(pic_url, bean.pic_url) && TextUtils.equals(url, bean.url);
    }

    @Override
    public int hashCode() {
        // The hash mixes both fields with the usual multiplier 31 and uses 0 for a null field,
        // which keeps it consistent with equals, where TextUtils.equals treats two nulls as equal.
        int result = pic_url != null ? pic_url.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

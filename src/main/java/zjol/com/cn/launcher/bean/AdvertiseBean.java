/*
 * Serializable record for one advertisement page. It holds a numeric id, a picture URL with its
 * ratio kept as unparsed text, a target URL and an integer view type. Each field has a plain
 * getter and setter with no validation, so any field may stay null or 0.
 */
package zjol.com.cn.launcher.bean;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {

    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    private String advert_pic_ratio;

    private long id;

    private String pic_url;

    private String url;

    private int view_type;

    public String getAdvert_pic_ratio() {
        return advert_pic_ratio;
    }

    public void setAdvert_pic_ratio(String advert_pic_ratio) {
        this.advert_pic_ratio = advert_pic_ratio;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}

package cn.com.jalvimex.biz.core.model.ad;

import java.io.Serializable;

/**
 * 商业广告 (an advert for a slot): ad_type 2 picture, 4 video; position is 1-based in the list it
 * goes into; the trackers are requested when it is shown or clicked.
 */
public class AdInfo implements Serializable {
    public int ad_type;
    public String media_id;
    public int position;
    public String tag;
    public String title;
    public String click_url;
    public String click_tracker;
    public String imp_tracker;
    public Image[] images;
    public Video video;
}

package cn.com.jalvimex.biz.core.model.ad;

import com.ads.adscore.model.Tracking;

import java.io.Serializable;
import java.util.List;

/**
 * An advert from the ads SDK, in the shape the lists insert: position is 1-based; the tracking
 * addresses are requested per event.
 */
public class HzAdInfo implements Serializable {
    public int ad_type;
    public String media_id;
    public int position;
    public String tag;
    public String title;
    public String pic_url;
    public String click_url;
    public String deep_link;
    public List<Tracking> tracking;
}

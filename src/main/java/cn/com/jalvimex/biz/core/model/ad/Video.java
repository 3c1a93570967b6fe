package cn.com.jalvimex.biz.core.model.ad;

import java.io.Serializable;

/**
 * 广告视频 (the video of an advert: address, cover and length in seconds).
 */
public class Video implements Serializable {
    public String url;
    public String thumb;
    public int video_duration;
}

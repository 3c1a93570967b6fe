package cn.com.jalvimex.biz.core.model.ad;

import java.io.Serializable;

/**
 * 广告图片 (a picture of an advert).
 */
public class Image implements Serializable {
    public String url;
}

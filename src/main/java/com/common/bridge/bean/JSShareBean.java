/*
 * Holds the parameters of one share request: link, title, description, image, platform strings,
 * callback ids, a card list with its title and content, and a free-form payload of type T. The
 * image-only flag is read through isPicShare. Two static methods convert in both directions
 * between SHARE_MEDIA values and the string codes "1" to "7", so one platform can be stored as a
 * plain string and turned back into a SHARE_MEDIA.
 */
package com.common.bridge.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.model.CardListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 页面描述：分享图片
 */
public class JSShareBean<T> implements Serializable {
    /**
     * Java serialization of an instance also serializes cardList and data, so both must hold
     * serializable objects or writing the bean throws NotSerializableException.
     */
    private static final long serialVersionUID = 679916787335292724L;
    private String link;
    private String title;     // 标题
    private String desc;      // 描述
    private String shareTo;   // 网络
    private String platform;  // 分享到
    private String imgUrl;    // 图片
    private String callback;       // callbackID
    private List<CardListBean> cardList;    // 分享卡片
    private String onlyImageShare;          // 判断返回的JSON中是否有"onlyImageShare":"1"键值对
    private String resultCallback;// 分享结果的回调
    private String cardTitle;     // 分享卡片-title
    private String cardContent;   // 分享卡片-content
    /**
     * Generic payload with no constraint on T; it is stored and returned as given.
     */
    private T data;

    /**
     * True only when onlyImageShare is exactly "1". TextUtils.equals treats null as unequal, so an
     * unset flag or a value such as "true" yields false.
     */
    public boolean isPicShare() {
        return TextUtils.equals(onlyImageShare, "1");
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCallback() {
        return callback;
    }

    public String getShareTo() {
        return shareTo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public T getData() {
        return data;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOnlyImageShare(String onlyImageShare) {
        this.onlyImageShare = onlyImageShare;
    }

    public String getOnlyImageShare() {
        return onlyImageShare;
    }

    /**
     * Maps seven share targets to fixed codes, e.g. QQ gives "4" and WEIXIN_CIRCLE gives "2". A
     * null argument or any other SHARE_MEDIA constant gives null, so callers must check for null
     * before using the code.
     */
    @Nullable
    public static String getPlatformCode(SHARE_MEDIA media) {
        if (media == null) return null;
        switch (media) {
            case WEIXIN:
                return "1";
            case WEIXIN_CIRCLE:
                return "2";
            case DINGTALK:
                return "3";
            case QQ:
                return "4";
            case SINA:
                return "5";
            case QZONE:
                return "6";
            case YIXIN:
                return "7";
            default:
                return null;
        }
    }


    /**
     * Inverse of getPlatformCode: "4" gives SHARE_MEDIA.QQ. Null or empty input returns early,
     * because a switch on a null String would throw. Unknown codes such as "8" or " 1" give null.
     */
    @Nullable
    public static SHARE_MEDIA getPlatformName(String platformCode) {
        if (TextUtils.isEmpty(platformCode)) return null;
        switch (platformCode) {
            case "1":
                return SHARE_MEDIA.WEIXIN;
            case "2":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "3":
                return SHARE_MEDIA.DINGTALK;
            case "4":
                return SHARE_MEDIA.QQ;
            case "5":
                return SHARE_MEDIA.SINA;
            case "6":
                return SHARE_MEDIA.QZONE;
            case "7":
                return SHARE_MEDIA.YIXIN;
            default:
                return null;
        }
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardContent() {
        return cardContent;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setResultCallback(String resultCallback) {
        this.resultCallback = resultCallback;
    }

    public String getResultCallback() {
        return resultCallback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

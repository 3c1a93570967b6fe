/*
 * Process-wide singleton holding app settings. The constructor reads the font scale, the user
 * video autoplay flag and the recommend channel flag from PreferenceHelper, and their setters
 * write back with commit only when the value changes. The server autoplay flag is also written to
 * preferences but starts false on each new instance. All other flags live in memory only and start
 * from their field defaults. The server ResourceBiz is set from outside and read by
 * featureEnabledByName and by BrowserFragment's header setup.
 */
package cn.com.jalvimex.biz.core;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ResourceBiz;

import com.selrovel.core.prefs.PreferenceHelper;

/**
 * @describe 应用内各种设置保管类
 */

public class SettingBiz {
    /**
     * volatile so that the double-checked locking in get() publishes a fully built instance to
     * other threads.
     */
    private static volatile SettingBiz mInstance;
    /**
     * Null until setResourceBiz is called; every reader has to handle null.
     */
    private ResourceBiz mResourceBiz;
    private float htmlFontScale; // 页面字体放大比例
    private boolean isListVideoAutoPlayByServer;// 服务器控制是否开启列表视频
    private boolean isListVideoAutoPlayByUser;
    private boolean isRecommendChannelEnable;
    private boolean isBlackWhiteStyle;

    /**
     * Plain flags from here on are not persisted; these start true, the rest false unless stated.
     */
    private boolean isCustomPortraitEnable = true;
    private boolean isCustomBgEnable = true; // 是否开启背景自定义开关，默认true
    private boolean isListAudioEnable; // 是否开启列表音频播放
    private boolean isPrivateChatEnable;
    private boolean isLikeAnimOpen; //是否开启点赞动画

    private boolean isYqmEnable = true;
    private boolean isListReadCountEnable = true;
    private boolean isDetailReadCountEnable = true;
    private boolean isSpreadCountEnable = true;
    private boolean isCurrentUGCPublishing = false;
    private boolean hasShowSwitchCityDialog;
    private boolean isHzAdSwitchEnable = false; //广告开关 默认 false
    private boolean isVideoRedPacketAnimSwitchEnable = false; //视频红包动画开关
    /**
     * Starts true, meaning silent.
     */
    private boolean mIsSilent = true;

    private SettingBiz() {
        // Defaults when a key is missing: font scale 1.0, user video autoplay true, recommend
        // channel true.
        this.htmlFontScale = PreferenceHelper.get().getFloat("fontsize", 1.0F);
        isListVideoAutoPlayByUser = PreferenceHelper.get().getBoolean("video_list_play_by_user", true);
        isRecommendChannelEnable = PreferenceHelper.get().getBoolean("recommend_page_status", true);
    }

    public ResourceBiz getResourceBiz() {
        return mResourceBiz;
    }

    public void setResourceBiz(ResourceBiz bean) {
        mResourceBiz = bean;
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two racing threads from each creating one.
     */
    public static SettingBiz get() {
        if (mInstance == null) {
            synchronized (SettingBiz.class) {
                if (mInstance == null) {
                    mInstance = new SettingBiz();
                }
            }
        }
        return mInstance;
    }

    public boolean featureEnabledByName(String name) {
        // Unknown or unlisted features count as disabled.
        return featureEnabledByName(name, false);
    }

    /**
     * Linear search of feature_list by exact, null-safe name match; the first match wins, so with
     * entries {a, true} and {a, false} a lookup of "a" gives true. A null or empty list, or no
     * match, returns defaultEnabled, so "b" with default true gives true.
     */
    public boolean featureEnabledByName(String name, boolean defaultEnabled) {
        if (mResourceBiz != null && mResourceBiz.feature_list != null && !mResourceBiz.feature_list.isEmpty()) {
            for (ResourceBiz.FeatureListBean item : mResourceBiz.feature_list) {
                if (TextUtils.equals(item.name, name)) {
                    return item.enabled;
                }
            }
        }
        return defaultEnabled;
    }

    public boolean isSilent() {
        return this.mIsSilent;
    }

    public void setSilent(boolean silent) {
        this.mIsSilent = silent;
    }

    public float getHtmlFontScale() {
        return htmlFontScale;
    }

    /**
     * 设置页面字体放大比例
     *
     * @param htmlFontScale 放大比例
     */
    public void setHtmlFontScale(float htmlFontScale) {
        // An unchanged value skips the preference write; the float is compared exactly, so 1.0
        // against 1.0 writes nothing.
        if (htmlFontScale != this.htmlFontScale) {
            PreferenceHelper.get().putFloat("fontsize", htmlFontScale).commit();
            this.htmlFontScale = htmlFontScale;
        }
    }

    public boolean isListVideoAutoPlayByServer() {
        return isListVideoAutoPlayByServer;
    }

    public void setListVideoAutoPlayByServer(boolean listVideoAutoPlayByServer) {
        // Stored under "video_list_play", a different key from the user flag's
        // "video_list_play_by_user".
        if (isListVideoAutoPlayByServer != listVideoAutoPlayByServer) {
            isListVideoAutoPlayByServer = listVideoAutoPlayByServer;
            PreferenceHelper.get().putBoolean("video_list_play", isListVideoAutoPlayByServer).commit();
        }
    }

    public boolean isListVideoAutoPlayByUser() {
        return isListVideoAutoPlayByUser;
    }

    public void setListVideoAutoPlayByUser(boolean listVideoAutoPlayByUser) {
        if (isListVideoAutoPlayByUser != listVideoAutoPlayByUser) {
            isListVideoAutoPlayByUser = listVideoAutoPlayByUser;
            // Uses the same key the constructor reads, so the user's choice is restored in a new
            // instance.
            PreferenceHelper.get().putBoolean("video_list_play_by_user", isListVideoAutoPlayByUser).commit();
        }
    }

    public boolean isCustomPortraitEnable() {
        return isCustomPortraitEnable;
    }

    /**
     * This and the other plain setters below only change memory, so the value returns to its field
     * default in a new process.
     */
    public void setCustomPortraitEnable(boolean customPortraitEnable) {
        isCustomPortraitEnable = customPortraitEnable;
    }

    public boolean isCustomBgEnable() {
        return isCustomBgEnable;
    }

    public void setCustomBgEnable(boolean customBgEnable) {
        isCustomBgEnable = customBgEnable;
    }

    public boolean isListAudioEnable() {
        return isListAudioEnable;
    }

    public void setListAudioEnable(boolean listAudioEnable) {
        isListAudioEnable = listAudioEnable;
    }

    public boolean isPrivateChatEnable() {
        return isPrivateChatEnable;
    }

    public void setPrivateChatEnable(boolean privateChatEnable) {
        isPrivateChatEnable = privateChatEnable;
    }

    public boolean isLikeAnimOpen() {
        return isLikeAnimOpen;
    }

    public void setLikeAnimOpen(boolean likeAnimOpen) {
        isLikeAnimOpen = likeAnimOpen;
    }

    public boolean isRecommendChannelEnable() {
        return isRecommendChannelEnable;
    }

    public void setRecommendChannelEnable(boolean recommendChannelEnable) {
        if (isRecommendChannelEnable != recommendChannelEnable) {
            isRecommendChannelEnable = recommendChannelEnable;
            // Uses the key the constructor reads, so this choice carries over to a new instance.
            PreferenceHelper.get().putBoolean("recommend_page_status", isRecommendChannelEnable).commit();
        }
    }

    public boolean isBlackWhiteStyle() {
        return isBlackWhiteStyle;
    }

    public void setBlackWhiteStyle(boolean blackWhiteStyle) {
        isBlackWhiteStyle = blackWhiteStyle;
    }

    public boolean isYqmEnable() {
        return isYqmEnable;
    }

    public void setYqmEnable(boolean yqmEnable) {
        isYqmEnable = yqmEnable;
    }

    public boolean isListReadCountEnable() {
        return isListReadCountEnable;
    }

    public void setListReadCountEnable(boolean listReadCountEnable) {
        isListReadCountEnable = listReadCountEnable;
    }

    public boolean isDetailReadCountEnable() {
        return isDetailReadCountEnable;
    }

    public void setDetailReadCountEnable(boolean detailReadCountEnable) {
        isDetailReadCountEnable = detailReadCountEnable;
    }

    public boolean isSpreadCountEnable() {
        return isSpreadCountEnable;
    }

    public void setSpreadCountEnable(boolean spreadCountEnable) {
        isSpreadCountEnable = spreadCountEnable;
    }

    public boolean isCurrentUGCPublishing() {
        return isCurrentUGCPublishing;
    }

    public void setCurrentUGCPublishing(boolean currentUGCPublishing) {
        // In-memory marker that a UGC publish is in progress; nothing here clears it
        // automatically.
        isCurrentUGCPublishing = currentUGCPublishing;
    }

    public boolean hasShowSwitchCityDialog() {
        return hasShowSwitchCityDialog;
    }

    public void setHasShowSwitchCityDialog(boolean hasShowSwitchCityDialog) {
        // Kept only in memory, so it is false again for each new instance.
        this.hasShowSwitchCityDialog = hasShowSwitchCityDialog;
    }

    public boolean isHzAdSwitchEnable() {
        return isHzAdSwitchEnable;
    }

    public void setHzAdSwitchEnable(boolean hzAdSwitchEnable) {
        // Starts false; only this setter turns it on.
        isHzAdSwitchEnable = hzAdSwitchEnable;
    }

    public boolean isVideoRedPacketAnimSwitchEnable() {
        return isVideoRedPacketAnimSwitchEnable;
    }

    public void setVideoRedPacketAnimSwitchEnable(boolean videoRedPacketAnimSwitchEnable) {
        isVideoRedPacketAnimSwitchEnable = videoRedPacketAnimSwitchEnable;
    }
}

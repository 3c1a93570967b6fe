/*
 * Holds app-wide feature switches and display preferences in one lazily created instance that
 * every caller reaches through get(). Most flags live only in memory: they start from their field
 * defaults and change only through their setters. The web font scale and the user's list-video
 * autoplay choice are different, because the constructor reads them from SPHelper and their
 * setters write them back when the value changes. The resource object is cached in memory and is
 * loaded from SPHelper on the first read that finds nothing set.
 */
package cn.com.jalvimex.biz.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ResourceBiz;

import com.selrovel.core.db.SPHelper;

public class SettingBiz {
    /**
     * Declared volatile so that a thread which sees a non-null reference in the unlocked check of
     * get() also sees the fields the constructor set.
     */
    private static volatile SettingBiz mInstance;

    private boolean hasShowSwitchCityDialog; // 是否显示过切换地区dialog
    private boolean isBlackWhiteStyle;// app是否为黑白风格
    private boolean isCustomBgEnable = true; // 是否支持自定义背景
    /**
     * Holds 0 only until the constructor runs, which loads it from the "fontsize" key and falls
     * back to 1f when nothing is stored.
     */
    private float htmlFontScale;// web字体大小
    private boolean isListReadCountEnable = true; // 是否支持列表阅读人数
    private boolean isDetailReadCountEnable = true; // 是否支持详情页阅读人数
    private boolean isSpreadCountEnable; // 是否支持传播力
    /**
     * Persisted under "video_list_play_by_user", so the user's choice survives restarts. The
     * server-side flag below it is kept only in memory and starts true in every new instance.
     */
    private boolean isListVideoAutoPlayByUser = true; // 是否用户设置自动播放
    private boolean isListVideoAutoPlayByServer = true; // 是否服务器端自动播放
    private boolean isVideoRecommendSwitchEnable; // 相关推荐
    private boolean isListAudioEnable; // 是否支持列表语音播报
    private boolean isMakeFriendSwitchEnable; // 交友
    private boolean isCertificationSwitchEnable; // 认证
    private boolean isMediaSwitchEnable; // 媒体
    private boolean isHzAdSwitchEnable; // 杭州广告
    private boolean isLikeAnimOpen; // 点赞动画
    private boolean isTorchSwitchEnable; // 火炬开关
    private boolean isUgcViewsSwitchEnable; // ugc浏览次数展示
    private boolean isUgcShowsSwitchEnable; // ugc次数显示
    private boolean isGameSwitchEnable; // 游戏开关
    private boolean isAICreateSwitchEnable; // AI生成开关
    private boolean isAIDailyPaperEnable; // AI日报开关
    private boolean isAIStudySwitchEnable; // AI学习开关
    private boolean isShopSwitchEnable; // 商城开关
    private boolean isChaoKeRankSwitchEnable; // 超刻排行榜
    private boolean isOneKeyLoginSwitchEnable = true; // 一键登录
    private boolean isYqmEnable = true; //是否启用邀请码
    private boolean isOfficialSearchEnable; // 官方搜索开关
    private boolean isIntegralGiftSwitchEnable; // 积分换礼开关
    private boolean isNewsAIAssistantEnable; //是否启用新闻 AI 小助手

    /**
     * Kept in memory only and starts false, so it stays off until a setter turns it on.
     */
    private boolean isWifiAutoUpdateSwitchEnable;// wifi自动更新开关

    @NonNull
    public static SettingBiz get() {
        // The outer check lets calls skip the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (SettingBiz.class) {
                if (mInstance == null) {
                    mInstance = new SettingBiz();

                }
            }
        }
        return mInstance;
    }

    /**
     * Memory cache for getResourceBiz(). Null means it has not been loaded yet, that storage held
     * nothing, or that null was set explicitly.
     */
    private ResourceBiz mResourceBiz;

    private SettingBiz() {
        // Persisted values are read only here, once per instance. Anything written to those keys
        // later by other code is not seen until a new instance is created.
        htmlFontScale = SPHelper.getInstance().getFloat("fontsize", 1f);
        isListVideoAutoPlayByUser = SPHelper.getInstance().getBoolean("video_list_play_by_user", true);
    }

    @Nullable
    public ResourceBiz getResourceBiz() {
        // If SPHelper returns null, the field stays null and the next call tries storage again.
        // The cast throws ClassCastException if the stored object is not a ResourceBiz.
        if (mResourceBiz == null) {  //内存缓存为空时获取本地缓存
            mResourceBiz = (ResourceBiz) SPHelper.getInstance().getObject("initialization_resources");
        }
        return mResourceBiz;
    }

    /**
     * Starts true and is never persisted, so each new instance begins muted.
     */
    private boolean mIsSilent = true; // 是否静音

    public float getHtmlFontScale() {
        return htmlFontScale;
    }

    public boolean isBlackWhiteStyle() {
        return isBlackWhiteStyle;
    }

    public boolean isCustomBgEnable() {
        return isCustomBgEnable;
    }

    public boolean isDetailReadCountEnable() {
        return isDetailReadCountEnable;
    }

    public boolean isListReadCountEnable() {
        return isListReadCountEnable;
    }

    /**
     * 相关推荐总开关
     */
    public boolean isVideoRecommendSwitchEnable() {
        return isVideoRecommendSwitchEnable;
    }

    public boolean isSpreadCountEnable() {
        return isSpreadCountEnable;
    }

    public boolean isSilent() {
        return mIsSilent;
    }

    /**
     * 语音播报
     */
    public boolean isListAudioEnable() {
        return isListAudioEnable;
    }

    /**
     * 列表页视频用户设置的自动播放开关
     */
    public boolean isListVideoAutoPlayByUser() {
        return isListVideoAutoPlayByUser;
    }

    /**
     * 列表页视频播放后台返回开关
     */
    public boolean isListVideoAutoPlayByServer() {
        return isListVideoAutoPlayByServer;
    }

    public void setBlackWhiteStyle(boolean isBlackWhiteStyle) {
        this.isBlackWhiteStyle = isBlackWhiteStyle;
    }

    public boolean isMakeFriendSwitchEnable() {
        return isMakeFriendSwitchEnable;
    }

    public boolean isCertificationSwitchEnable() {
        return isCertificationSwitchEnable;
    }

    /**
     * 是否开启杭州广告
     */
    public boolean isHzAdSwitchEnable() {
        return isHzAdSwitchEnable;
    }
    public boolean isMediaSwitchEnable() {
        return isMediaSwitchEnable;
    }

    /**
     * 是否开启点赞动画
     */
    public boolean isLikeAnimOpen() {
        return isLikeAnimOpen;
    }

    /* 是否开启火炬*/
    public boolean isTorchSwitchEnable() {
        return isTorchSwitchEnable;
    }

    /* UGC是否显示浏览数*/
    public boolean isUgcViewsSwitchEnable() {
        return isUgcViewsSwitchEnable;
    }

    /*UGC次数统计展示*/
    public boolean isUgcShowsSwitchEnable() {
        return isUgcShowsSwitchEnable;
    }

    /*游戏开关*/
    public boolean isGameSwitchEnable() {
        return isGameSwitchEnable;
    }

    /**
     * AI生成开关
     */
    public boolean isAICreateSwitchEnable() {
        return isAICreateSwitchEnable;
    }

    /**
     * ai日报开关
     */
    public boolean isAIDailyPaperEnable() {
        return isAIDailyPaperEnable;
    }

    /**
     * ai学习开关
     */
    public boolean isAIStudySwitchEnable() {
        return isAIStudySwitchEnable;
    }

    /**
     * 商城开关
     */
    public boolean isShopSwitchEnable() {
        return isShopSwitchEnable;
    }

    /**
     * 超刻榜
     */
    public boolean isChaoKeRankSwitchEnable() {
        return isChaoKeRankSwitchEnable;
    }

    public void setCustomBgEnable(boolean customBgEnable) {
        isCustomBgEnable = customBgEnable;
    }

    public void setDetailReadCountEnable(boolean detailReadCountEnable) {
        isDetailReadCountEnable = detailReadCountEnable;
    }

    public void setHtmlFontScale(float htmlFontScale) {
        // Compares floats exactly and skips storage when they are equal. For example, with a
        // current scale of 1.0, passing 1.2 writes "fontsize"=1.2 and then updates the field, and
        // passing 1.2 again does nothing. Storage is written before the field changes.
        if (htmlFontScale != getHtmlFontScale()) {
            SPHelper.getInstance().put("fontsize", htmlFontScale);
            this.htmlFontScale = htmlFontScale;
        }
    }

    public void setListReadCountEnable(boolean listReadCountEnable) {
        isListReadCountEnable = listReadCountEnable;
    }

    public void setSilent(boolean silent) {
        this.mIsSilent = silent;
    }

    public void setVideoRecommendSwitchEnable(boolean videoRecommendSwitchEnable) {
        isVideoRecommendSwitchEnable = videoRecommendSwitchEnable;
    }

    public void setSpreadCountEnable(boolean spreadCountEnable) {
        isSpreadCountEnable = spreadCountEnable;
    }

    public void setListAudioEnable(boolean listAudioEnable) {
        isListAudioEnable = listAudioEnable;
    }

    public void setListVideoAutoPlayByUser(boolean listVideoAutoPlayByUser) {
        // Persists only on an actual change. The field is updated first and then saved under the
        // same key the constructor reads.
        if (this.isListVideoAutoPlayByUser != listVideoAutoPlayByUser) {
            this.isListVideoAutoPlayByUser = listVideoAutoPlayByUser;
            SPHelper.getInstance().put("video_list_play_by_user", isListVideoAutoPlayByUser);
        }
    }

    public void setListVideoAutoPlayByServer(boolean listVideoAutoPlayByServer) {
        isListVideoAutoPlayByServer = listVideoAutoPlayByServer;
    }

    public void setMakeFriendSwitchEnable(boolean makeFriendSwitchEnable) {
        isMakeFriendSwitchEnable = makeFriendSwitchEnable;
    }

    public void setCertificationSwitchEnable(boolean certificationSwitchEnable) {
        isCertificationSwitchEnable = certificationSwitchEnable;
    }

    public void setMediaSwitchEnable(boolean isMediaSwitchEnable) {
        this.isMediaSwitchEnable = isMediaSwitchEnable;
    }

    public void setHzAdSwitchEnable(boolean hzAdSwitchEnable) {
        isHzAdSwitchEnable = hzAdSwitchEnable;
    }

    public void setLikeAnimOpen(boolean likeAnimOpen) {
        isLikeAnimOpen = likeAnimOpen;
    }

    public void setTorchSwitchEnable(boolean torchSwitchEnable) {
        isTorchSwitchEnable = torchSwitchEnable;
    }

    public void setUgcViewsSwitchEnable(boolean ugcViewsSwitchEnable) {
        isUgcViewsSwitchEnable = ugcViewsSwitchEnable;
    }

    public void setUgcShowsSwitchEnable(boolean ugcShowsSwitchEnable) {
        isUgcShowsSwitchEnable = ugcShowsSwitchEnable;
    }

    public void setGameSwitchEnable(boolean gameSwitchEnable) {
        isGameSwitchEnable = gameSwitchEnable;
    }

    public void setAICreateSwitchEnable(boolean AICreateSwitchEnable) {
        isAICreateSwitchEnable = AICreateSwitchEnable;
    }

    public void setAIDailyPaperEnable(boolean AIDailyPaperEnable) {
        isAIDailyPaperEnable = AIDailyPaperEnable;
    }

    public void setAIStudySwitchEnable(boolean AIStudySwitchEnable) {
        isAIStudySwitchEnable = AIStudySwitchEnable;
    }

    public void setShopSwitchEnable(boolean shopSwitchEnable) {
        isShopSwitchEnable = shopSwitchEnable;
    }

    public void setChaoKeRankSwitchEnable(boolean chaoKeRankSwitchEnable) {
        isChaoKeRankSwitchEnable = chaoKeRankSwitchEnable;
    }

    public boolean isOneKeyLoginSwitchEnable() {
        return isOneKeyLoginSwitchEnable;
    }

    public boolean isYqmEnable() {
        return isYqmEnable;
    }

    public boolean isOfficialSearchEnable() {
        return isOfficialSearchEnable;
    }

    public void setOneKeyLoginSwitchEnable(boolean oneKeyLoginSwitchEnable) {
        isOneKeyLoginSwitchEnable = oneKeyLoginSwitchEnable;
    }

    public void setYqmEnable(boolean yqmEnable) {
        isYqmEnable = yqmEnable;
    }

    public void setOfficialSearchEnable(boolean officialSearchEnable) {
        isOfficialSearchEnable = officialSearchEnable;
    }

    /**
     * Replaces the memory cache without writing to storage. Passing null makes the next
     * getResourceBiz() reload from "initialization_resources".
     */
    public void setResourceBiz(ResourceBiz resourceBiz) {
        mResourceBiz = resourceBiz;
    }

    /**
     * Kept in memory only, so it reads false again in every new instance, even if the dialog was
     * shown before.
     */
    public boolean hasShowSwitchCityDialog() {
        return hasShowSwitchCityDialog;
    }

    public void setHasShowSwitchCityDialog(boolean hasShowSwitchCityDialog) {
        this.hasShowSwitchCityDialog = hasShowSwitchCityDialog;
    }

    public boolean isIntegralGiftSwitchEnable() {
        return isIntegralGiftSwitchEnable;
    }

    public void setIntegralGiftSwitchEnable(boolean integralGiftSwitchEnable) {
        isIntegralGiftSwitchEnable = integralGiftSwitchEnable;
    }

    public boolean isWifiAutoUpdateSwitchEnable() {
        return isWifiAutoUpdateSwitchEnable;
    }

    public void setWifiAutoUpdateSwitchEnable(boolean wifiAutoUpdateSwitchEnable) {
        isWifiAutoUpdateSwitchEnable = wifiAutoUpdateSwitchEnable;
    }

    public boolean isNewsAIAssistantEnable() {
        return isNewsAIAssistantEnable;
    }

    public void setNewsAIAssistantEnable(boolean newsAIAssistantEnable) {
        isNewsAIAssistantEnable = newsAIAssistantEnable;
    }
}

/*
 * Holds the settings for one short-video playback: the hosting Activity, the article data, a
 * first-frame string, the container view and the play address. Setters chain because each returns
 * this instance, and getters read the values back unchanged. Both the constructor and setContext
 * reject any Context that is not an Activity, so the stored context is always either an Activity
 * or an earlier Activity left in place.
 */
package zjol.com.cn.player.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;

public class ShortVideoBuilder implements Serializable{
    /**
     * Public, so other code can read or clear it directly without the Activity check; setContext
     * is the checked way to change it.
     */
    public Activity activity;
    private String firstFrame;
    private ArticleBean videoBean;
    private ViewGroup playContainer;//放播放器的容器
    private String playUrl;//播放地址


    public ShortVideoBuilder(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            throw new IllegalArgumentException("context必须是activity类型!");
        }
    }

    public Activity getContext() {
        return activity;
    }

    public ArticleBean getData() {
        return videoBean;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    public ViewGroup getPlayContainer() {
        return playContainer;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * A non-Activity throws IllegalArgumentException and keeps the previous Activity; null also
     * fails the instanceof test, so it throws too.
     */
    public ShortVideoBuilder setContext(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            throw new IllegalArgumentException("context必须是activity类型!");
        }
        return this;
    }

    public ShortVideoBuilder setData(ArticleBean videoBean) {
        this.videoBean = videoBean;
        return this;
    }

    public ShortVideoBuilder setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
        return this;
    }

    public ShortVideoBuilder setPlayContainer(ViewGroup playContainer) {
        this.playContainer = playContainer;
        return this;
    }

    public ShortVideoBuilder setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        return this;
    }

}

/*
 * Collects the settings a player is created from, storing each value without checks. The Activity
 * is fixed at construction, and fields never set keep their defaults. AdVideoManager.setup reads
 * the context, article, video URL, looping and muted flags, and container from it.
 */
package zjol.com.cn.player.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * Holds the inputs for a video or live player. Each setter returns this, so calls can be chained.
 */
public class LivePlayerBuilder {
    /**
     * Never null, because the constructor rejects any context that is not an Activity with
     * IllegalArgumentException.
     */
    private final Activity context;
    /**
     * May stay null; VideoPlayer then sets no URL from it.
     */
    private ArticleBean article;
    private ViewGroup container;//放播放器的容器
    private View playerView;
    private String videoUrl;//播放地址
    private String clickUrl;//点击跳转地址
    private boolean live;
    private boolean looping;
    private boolean muted;
    /**
     * autoStart and controllerVisible start true; the other flags start false and streamIndex
     * starts at 0.
     */
    private boolean autoStart = true;
    private boolean controllerVisible = true;
    private boolean dismissControllerDelay;//延迟隐藏控制栏
    private int streamIndex;

    public LivePlayerBuilder(Context context) {
        if (context instanceof Activity) {
            this.context = (Activity) context;
        } else {
            throw new IllegalArgumentException("context必须是activity类型!");
        }
    }

    public Activity getContext() {
        return context;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public LivePlayerBuilder setArticle(ArticleBean article) {
        this.article = article;
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * A null container leaves AdVideoManager without a texture view to draw into.
     */
    public LivePlayerBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public View getPlayerView() {
        return playerView;
    }

    public LivePlayerBuilder setPlayerView(View playerView) {
        this.playerView = playerView;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * AdVideoManager plays this URL in place of the article's video URL when it is non-null.
     */
    public LivePlayerBuilder setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /**
     * Writes the same field as setVideoUrl, so whichever of the two is called last wins.
     */
    public LivePlayerBuilder setUrl(String url) {
        return setVideoUrl(url);
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public LivePlayerBuilder setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public boolean isLive() {
        return live;
    }

    public LivePlayerBuilder setLive(boolean live) {
        this.live = live;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Passed straight to VideoPlayer.setLooping by AdVideoManager.setup.
     */
    public LivePlayerBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isMuted() {
        return muted;
    }

    public LivePlayerBuilder setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public LivePlayerBuilder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    public LivePlayerBuilder setControllerVisible(boolean controllerVisible) {
        this.controllerVisible = controllerVisible;
        return this;
    }

    public boolean isDismissControllerDelay() {
        return dismissControllerDelay;
    }

    public LivePlayerBuilder setDismissControllerDelay(boolean dismissControllerDelay) {
        this.dismissControllerDelay = dismissControllerDelay;
        return this;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    public LivePlayerBuilder setStreamIndex(int streamIndex) {
        // Stored as given, with no range check against any list of streams.
        this.streamIndex = streamIndex;
        return this;
    }
}

/*
 * Per-video settings, such as source URL, engine type, article, views and flags, that
 * VOLCMediaController and ShortVideoPlayerView read later. Chainable setters return this;
 * setActivity is the exception and does not chain. The constructor accepts only an Activity and
 * otherwise throws IllegalArgumentException, because the controller later takes the application
 * context from getActivity() and posts playback-state changes through its runOnUiThread. Looping,
 * keeping audio focus and showing controls default to true.
 */
package zjol.com.cn.player.manager.volcplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.view.banner.BannerView;

public class ShortVideoBuilder {

    public ArticleBean article;
    /**
     * Only takes effect when type is 0; the controller enables looping only in that case.
     */
    public boolean     loopEnabled        = true;
    public boolean     keepAudioFocus     = true;
    /**
     * With type 1 the controller plays the URL directly, skips the strategy source, never loops,
     * ignores seekTo, and stops instead of pausing.
     */
    public int         type;    //播放引擎类型，1时直接使用url播放
    public String      videoUrl;
    public View        coverView;        // 视频封面
    public boolean     autoPlay;
    public boolean     showControls       = true;  //是否显示视频进度条
    public ViewGroup   container; //用于设置view
    public ViewGroup   controlContainer; //添加视频进度条
    public Activity    activity;
    public int         position; //集合中的位置
    public String      sourceName;
    public BannerView  bannerView;
    public int         streamStatus; //流状态：1 直播流，0 回放，-1 无播放地址

    /**
     * Any non-Activity context is rejected here, so activity is non-null right after construction.
     */
    public ShortVideoBuilder(@NonNull Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            throw new IllegalArgumentException("context必须是activity类型!");
        }

    }

    public ShortVideoBuilder setControlContainer(ViewGroup controlContainer) {
        this.controlContainer = controlContainer;
        return this;
    }

    public ShortVideoBuilder setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
        return this;
    }

    public ShortVideoBuilder setShowControls(boolean showControls) {
        this.showControls = showControls;
        return this;
    }

    public ShortVideoBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    /**
     * The caller must pass an Activity; any other context makes the cast throw ClassCastException.
     */
    public ShortVideoBuilder setActivityFromContext(Context context) {
        this.activity = (Activity) context;
        return this;
    }

    public ShortVideoBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ShortVideoBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public ShortVideoBuilder setArticle(ArticleBean article) {
        this.article = article;
        return this;
    }

    public ShortVideoBuilder setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    public ShortVideoBuilder setKeepAudioFocus(boolean keepAudioFocus) {
        this.keepAudioFocus = keepAudioFocus;
        return this;
    }

    public ShortVideoBuilder setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }



    public ShortVideoBuilder setCoverView(View coverView) {
        this.coverView = coverView;
        return this;
    }

    /**
     * Null is stored as an empty string, so getVideoUrl does not return null after this setter has
     * run; the controller's isEmpty check then skips building a strategy source.
     */
    public ShortVideoBuilder setVideoUrl(String videoUrl) {
        if (videoUrl != null) {
            this.videoUrl = videoUrl;
        } else {
            this.videoUrl = "";
        }
        return this;
    }


    public ShortVideoBuilder setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
        return this;
    }

    public ShortVideoBuilder setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }


    public Activity getActivity() {
        return activity;
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public  boolean isKeepAudioFocus(){
        return  keepAudioFocus;
    }
    public View getCoverView() {
        return coverView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * ShortVideoPlayerView hides its spread view when this is null, and the controller then skips
     * engine tagging.
     */
    public ArticleBean getArticle() {
        return article;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public ViewGroup getContainer() {
        return container;
    }
    public ViewGroup getControlContainer() {
        return controlContainer;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getType() {
        return type;
    }

    public String getSourceName() {
        return sourceName;
    }

    public BannerView getBannerView() {
        return bannerView;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Abstract base for video-page item views built on ConstraintLayout. The constructor inflates the
 * subclass layout into this view and hands the result to bindViews, and setData stores the article
 * and then calls updateView. Subclasses implement the playback, visibility, like-view and status
 * hooks, while the host lifecycle, replay and video-container hooks do nothing by default.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;

/**
 * 视频页条目视图的基类，子类提供布局并绑定视图
 */
public abstract class BaseCustomView extends ConstraintLayout {
    /**
     * Set by setData just before updateView runs, so updateView sees the new article.
     */
    public ArticleBean articleBean;
    /**
     * Stored by setPlayer for subclasses; nothing in this class reads it.
     */
    public VOLCMediaController player;


    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getLayoutId and bindViews run inside this super constructor, before the subclass
        // constructor body and its field initializers. A subclass field given an initializer would
        // overwrite what bindViews assigned.
        bindViews(inflateLayout(context, getLayoutId()));
    }

    public final View inflateLayout(Context context, int layoutId) {
        // Because attachToRoot is true, this returns the view itself rather than the layout's own
        // root, so bindViews searches from here.
        return LayoutInflater.from(context).inflate(layoutId, this, true);
    }


    /**
     * 布局资源Id
     */
    public abstract int getLayoutId();

    /**
     * 绑定View
     */
    public abstract void bindViews(View view);


    public void setData(ArticleBean articleBean) {
        this.articleBean = articleBean;
        updateView();
    }

    public abstract void updateView();

    public void setPlayer(VOLCMediaController controller) {
        this.player = controller;
    }

    public abstract ZanView getZanView();

    public abstract void adjustMargins(boolean useBottomView);

    /**
     * 停止播放
     */
    public abstract void stopPlayback();

    public abstract void showContent();

    public abstract void hideContent();

    public void onHostPaused() {

    }

    public void onHostResumed() {

    }

    public void onHostDestroy() {

    }

    public abstract void startVideo();
    public abstract void pauseVideo();
    public abstract void setMuted(boolean isMuted);
    public abstract void refreshVideo();

    /**
     * 视频重播时调用
     */
    public void onReplay() {

    }

    /**
     * Returns null by default; callers must handle null for subclasses that do not override it.
     */
    public VideoWidgetContainer getVideoWidgetContainer() {
        return null;
    }

    public abstract void updateFollowStatus();

    public abstract void setRedPacketStatus(int status);

    public void setVideoContainer(ViewGroup videoContainer) {

    }
}

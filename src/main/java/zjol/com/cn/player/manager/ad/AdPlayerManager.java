/*
 * Assembles an ad video player inside the builder's container and relays playback events to one
 * optional listener. init must run first. It builds a VOLCMediaController, then a player view and
 * a controller overlay that both take that controller. Before the listener hears onPrepared2, the
 * player view resizes its video. The cover, stop and controller-view setters do nothing, and the
 * custom and render view getters return null. onDestroy releases the controller and drops every
 * reference; afterwards pause and play-when-ready calls return early, and event callbacks reach no
 * listener.
 */
package zjol.com.cn.player.manager.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;

/**
 * 广告播放器
 */
public class AdPlayerManager implements MediaPlayListener, IPlayerManager {

    /**
     * Created by init and released and cleared by onDestroy; getters return null before init and
     * after destroy.
     */
    public VOLCMediaController mediaController;
    public ShortVideoBuilder videoBuilder;

    /**
     * Optional; every event callback checks it for null, so events that arrive before
     * setPlayListener are dropped.
     */
    public MediaPlayListener listener;

    public AdPlayerView playerView;
    public AdControllerView controllerView;

    /**
     * Added to the container after the player view, so in default child order it is drawn above
     * the video.
     */
    private void initControllerView() {
        controllerView = new AdControllerView(videoBuilder.getContainer().getContext());
        // Needs mediaController, which is why init creates the controller before either view.
        controllerView.bind(videoBuilder, mediaController);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoBuilder.getContainer().addView(controllerView, params);
    }

    private void initPlayerView() {
        playerView = new AdPlayerView(videoBuilder);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoBuilder.getContainer().addView(playerView, params);
        // Runs after the view is added; if the texture is not yet available, the view's texture
        // listener attaches the surface later.
        playerView.setPlayer(mediaController);
    }

    private void initMediaController() {
        // This manager is handed to the controller together with the builder.
        mediaController = new VOLCMediaController(videoBuilder, this);
    }

    /**
     * 初始化
     */
    public void init(ShortVideoBuilder mediaParam) {
        // Order matters: both views take the controller, so it must exist before initPlayerView
        // and initControllerView.
        this.videoBuilder = mediaParam;

        initMediaController();
        initPlayerView();
        initControllerView();
    }

    /**
     * 设置播放监听
     */
    public void setPlayListener(MediaPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepare() {
        if (listener != null) listener.onPrepare();
    }

    @Override
    public void onPrepared2() {
        // Video dimensions are only read once the media is prepared, and they are applied before
        // the listener is told.
        if (playerView != null) playerView.updateVideoSize();
        if (listener != null) listener.onPrepared2();
    }

    @Override
    public void onPlaying() {
        if (listener != null) listener.onPlaying();
    }

    @Override
    public void onCompletion() {
        if (listener != null) listener.onCompletion();
    }

    @Override
    public void onError() {
        if (listener != null) listener.onError();
    }

    @Override
    public void onBufferingEnd() {
        if (listener != null) listener.onBufferingEnd();
    }

    @Override
    public void onBufferingStart() {
        if (listener != null) listener.onBufferingStart();
    }

    @Override
    public void onPlaybackStopped() {
        if (listener != null) listener.onPlaybackStopped();
    }

    @Override
    public void setCoverView(@Nullable View coverView) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onDestroy() {
        // Releasing and clearing means a second onDestroy skips the release.
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }

        if (videoBuilder != null) {
            // The builder's activity is set to null before the builder itself is dropped.
            videoBuilder.setActivity(null);
            videoBuilder = null;
        }

        // Only references are dropped here; the views are not removed from the container.
        playerView = null;
        controllerView = null;
        listener = null;
    }

    @Override
    public void onPause() {
        if (mediaController != null) mediaController.pause();
    }

    @Override
    public @Nullable
    ShortVideoBuilder getBuilder() {
        return videoBuilder;
    }

    @Override
    public @Nullable
    BaseCustomView getCustomView() {
        return null;
    }

    @Override
    public void setControllerView(@Nullable IVideoControllerView controllerView) {

    }

    @Override
    public @Nullable
    View getRenderView() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Returns without effect before init or after onDestroy.
        if (mediaController == null) return;
        if (playWhenReady) {
            mediaController.play();
        } else {
            mediaController.pause();
        }
    }

    /**
     * Returns the concrete controller type, narrowing the nullable interface return.
     */
    @Override
    public VOLCMediaController getMediaController() {
        return mediaController;
    }
}

package zjol.com.cn.player.impl;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * Playback controls overlay with play/pause, progress, loading and error states. User actions go
 * to OnVideoControllerListener.
 */
public interface IVideoControllerView {
    void showControls();

    void hideControls();

    void showPlayButton();

    void showPauseButton();

    boolean isControlsShowing();

    void resetState();

    void updateProgress(long position, long duration);

    void showLoading();

    void hideLoading();

    void setData(ArticleBean bean, int playMode);

    void setOnVideoControllerListener(OnVideoControllerListener listener);

    void showError();

    /**
     * A live stream that has ended: no loading and no controls, so no play button offers to
     * start it again.
     */
    default void showLiveStopped() {
        hideLoading();
        hideControls();
    }
}

/*
 * Contract for a progress bar fed position and duration that reports to a listener.
 */
package zjol.com.cn.player.impl;

/**
 * 进度条
 */
public interface IProgressView {
    void reset();

    void updateProgress(long position, long duration);

    void hide();

    void setProgressListener(OnUpdateProgressListener listener);
}

/*
 * Callbacks for ad events: click, progress changes, total duration, a single exposure on show, and
 * close.
 */
package zjol.com.cn.launcher.listener;

public interface OnAdEventListener {

    void onAdClick();

    /**
     * 广告播放进度改变时回调
     */
    void onAdProgress(int progress);

    /**
     * 获取视频总时长
     */
    void onAdDuration(long duration);

    /**
     * 广告出现曝光时候回调一次
     */
    void onAdShow();

    /**
     * 广告关闭时回调
     */
    void onAdClose();

}

package zjol.com.cn.launcher.ad;

/**
 * What a splash ad page tells the screen that shows it (SplashActivity).
 */
public interface AdCallback {

    /** The ad is on screen: the bottom bar of the splash gives way to the ad's own. */
    void hideBottomContainer();

    /** A single ad shows for this long (ms): count it down on the skip button. */
    void startCountdown(long delayTime);

    /** The ad is over (timed out, played, failed): show the next one or leave the splash. */
    void showNextAd();
}

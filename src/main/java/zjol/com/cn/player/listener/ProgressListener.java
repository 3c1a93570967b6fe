package zjol.com.cn.player.listener;

/**
 * Listener of the vertical short-video progress bar's gestures (VerticalShorVideoProgressView): a drag in progress, a
 * seek on release, a touch that ends without a seek. Written from that view's calls.
 */
public interface ProgressListener {

    void onProgressChanging(int progress, int max);

    void onSeekTo(long progress);

    void onTouchWithoutSeek();
}

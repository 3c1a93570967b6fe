/*
 * Forwards each of UMeng's four share events unchanged to the callback given at construction.
 */
package cn.torvavel.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Hands UMeng's share result to a builder's callback, which may be unset.
 */
public class UMengWrapShareListener implements UMShareListener {

    /**
     * May be null: every method checks it first, so a share without a callback drops its events
     * instead of throwing.
     */
    private final UmengShareCallBack callback;

    public UMengWrapShareListener(UmengShareCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (callback != null) callback.onStart(platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (callback != null) callback.onResult(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (callback != null) callback.onError(platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (callback != null) callback.onCancel(platform);
    }
}

/*
 * Wraps one TTVideoEngine created per article. The constructor points the engine at the article's
 * video URL when it has one and hands the engine the listener; callers then set the surface,
 * looping and mute, and call prepare and play. play checks the mobile-data policy first, and when
 * playback is refused it reports an Error to the listener instead of starting. release clears the
 * listener and the prepared flag before releasing the engine.
 */
package zjol.com.cn.player.engine.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.selrovel.core.utils.NetUtils;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.Error;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import zjol.com.cn.player.utils.MobileNetPolicy;

/**
 * One video on one {@link TTVideoEngine}: the article's video URL, looping, the mobile-data
 * policy and the surface. Engine events go to the listener given at creation.
 */
public class VideoPlayer {
    private final Context context;
    private final ArticleBean article;
    private final TTVideoEngine engine;
    private PlayerListener listener;
    /**
     * Defaults to POLICY_ANY_NET, so play starts on any network unless setNetPolicy says
     * otherwise.
     */
    private int netPolicy = MobileNetPolicy.POLICY_ANY_NET;
    /**
     * Keeps prepare from calling engine.prepare twice; play also sets it, so a prepare after play
     * does nothing.
     */
    private boolean prepared;

    public VideoPlayer(Context context, ArticleBean article, PlayerListener listener) {
        this.context = context;
        this.article = article;
        this.listener = listener;
        engine = new TTVideoEngine(context.getApplicationContext(), 0);
        if (article != null && !TextUtils.isEmpty(article.getVideo_url())) {
            engine.setDirectURL(article.getVideo_url());
        }
        engine.setListener(listener);
    }

    public ArticleBean getArticle() {
        return article;
    }

    public TTVideoEngine getEngine() {
        return engine;
    }

    /**
     * Returns the same engine as getEngine.
     */
    public TTVideoEngine getVideoEngine() {
        return engine;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
        engine.setListener(listener);
    }

    /** Plays this URL instead of the article's video URL. */
    public void setVideoUrl(String url) {
        // Replaces any URL the constructor set from the article.
        engine.setDirectURL(url);
    }

    public void setSurface(Surface surface) {
        engine.setSurface(surface);
    }

    public void setLooping(boolean looping) {
        engine.setLooping(looping);
    }

    public void setMuted(boolean muted) {
        engine.setIsMute(muted);
    }

    /**
     * One of the {@link MobileNetPolicy} policies; with POLICY_WIFI_ONLY the video does not start on
     * mobile data.
     */
    public void setNetPolicy(int policy) {
        this.netPolicy = policy;
    }

    /** Opens the source, without starting playback. */
    public void prepare() {
        if (prepared) return;
        prepared = true;
        engine.prepare();
    }

    public void play() {
        if (netPolicy == MobileNetPolicy.POLICY_WIFI_ONLY
                && NetUtils.NETWORK_MOBILE.equals(NetUtils.getNetworkType(context))) {
            if (listener != null) {
                listener.onError(new Error("mobile_net", -1, "playing over mobile data is not allowed"));
            }
            return;
        }
        prepared = true;
        engine.play();
    }

    public void pause() {
        engine.pause();
    }

    public void seekTo(int msec) {
        engine.seekTo(msec, null);
    }

    public boolean isPlaying() {
        return engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }

    public boolean isPaused() {
        return engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PAUSED;
    }

    public long getDuration() {
        return engine.getDuration();
    }

    public long getCurrentPlaybackTime() {
        return engine.getCurrentPlaybackTime();
    }

    public void release() {
        // The listener is dropped first, so a play refused after release reports nothing.
        listener = null;
        prepared = false;
        engine.release();
    }
}

/*
 * Plays one ad video. setup tears down any earlier player and creates a VideoPlayer from the
 * builder's article and settings. It then adds a full-size TextureView to the builder's container,
 * whose surface is handed to the player once it becomes available. Engine events reach the
 * AdPlayCallback through an inner listener that reads the callback field at event time, so
 * setCallback may come before or after setup. pause and resume forward to the player, and release
 * frees the player, the view and the surface in that order.
 */
package zjol.com.cn.player.manager.ad;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.Error;

import zjol.com.cn.player.engine.core.PlayerListener;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.impl.LivePlayerBuilder;

/**
 * 开屏视频广告播放器: a texture view in the builder's container and one {@link VideoPlayer}; tells
 * the {@link AdPlayCallback} when the video is ready, fails or ends.
 */
public class AdVideoManager {

    public interface AdPlayCallback {
        void onPrepared();

        void onError(String message);

        void onComplete();
    }

    private LivePlayerBuilder builder;
    private VideoPlayer player;
    private TextureView textureView;
    private Surface surface;
    private AdPlayCallback callback;

    public void setup(LivePlayerBuilder builder) {
        // Calling setup again first frees the previous player, view and surface, so only one
        // player and one texture view exist at a time.
        release();
        this.builder = builder;
        player = new VideoPlayer(builder.getContext(), builder.getArticle(), new AdPlayerListener());
        // A non-null builder URL overrides the article URL that the VideoPlayer constructor set.
        if (builder.getVideoUrl() != null) {
            player.setVideoUrl(builder.getVideoUrl());
        }
        player.setLooping(builder.isLooping());
        player.setMuted(builder.isMuted());

        ViewGroup container = builder.getContainer();
        if (container != null) {
            textureView = new TextureView(builder.getContext());
            textureView.setKeepScreenOn(true);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                    surface = new Surface(texture);
                    // The surface can arrive after setup returns; player is null once release has
                    // run.
                    if (player != null) player.setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                    if (player != null) player.setSurface(null);
                    if (surface != null) surface.release();
                    surface = null;
                    // Returning true lets the TextureView release its SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                }
            });
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the video behind the container's other children.
            container.addView(textureView, 0, params);
        }
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public LivePlayerBuilder getBuilder() {
        return builder;
    }

    public void setCallback(AdPlayCallback callback) {
        this.callback = callback;
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void resume() {
        // Goes through VideoPlayer.play, so its mobile-data check applies; setup leaves the policy
        // at POLICY_ANY_NET.
        if (player != null) player.play();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (textureView != null) {
            if (textureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) textureView.getParent()).removeView(textureView);
            }
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        builder = null;
    }

    private class AdPlayerListener extends PlayerListener {
        @Override
        public void onPrepared(TTVideoEngine engine) {
            if (callback != null) callback.onPrepared();
        }

        @Override
        public void onError(Error error) {
            // A null Error reaches the callback as a null message.
            if (callback != null) callback.onError(error == null ? null : error.description);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (callback != null) callback.onComplete();
        }
    }
}

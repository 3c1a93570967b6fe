// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's video surface, placed in the image/video browser layout: it plays a video file with
// the platform's MediaPlayer on its texture once started.
package com.tencent.qcloud.tuicore.component.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one Uri with a MediaPlayer drawn on this view's texture. start waits for
 * onSurfaceTextureAvailable when there is no surface yet, then prepares asynchronously and plays
 * once prepared. stop, a new Uri, texture loss or detaching release the player.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private Uri uri;
    private MediaPlayer player;
    private Surface surface;
    private boolean startWhenReady;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoURI(Uri uri) {
        stop();
        this.uri = uri;
    }

    /** Plays the video from the start, as soon as the surface is there. */
    public void start() {
        startWhenReady = true;
        if (uri == null || surface == null) {
            return;
        }
        if (player != null) {
            player.start();
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
        } catch (IOException e) {
            stop();
            return;
        }
        player.setSurface(surface);
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        startWhenReady = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (startWhenReady) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        stop();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

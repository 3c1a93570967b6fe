/*
 * Renders the ad video onto a TextureView centred in this frame and passes its surface to a
 * VOLCMediaController. One Surface wrapper is created lazily. It is attached either at once in
 * setPlayer, when the texture already exists, or later in the texture-available callback. When the
 * texture is destroyed it is released and cleared, so a new one is built for the next texture. A
 * DisplayMode bound to the builder's container and the texture view sizes the video. It gets
 * dimensions from updateVideoSize and lays out again whenever this view changes size.
 */
package zjol.com.cn.player.manager.ad;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

/**
 * 自定义通用 VideoView
 */
public class AdPlayerView extends FrameLayout {

    public ShortVideoBuilder videoBuilder;
    public DisplayMode displayMode = new DisplayMode();

    public VOLCMediaController mediaController;

    public TextureView textureView;

    private Surface surface;

    public AdPlayerView(ShortVideoBuilder videoBuilder) {
        // The builder's activity serves as the view's context, so the builder must hold one when
        // this is constructed.
        super(videoBuilder.getActivity());
        this.videoBuilder = videoBuilder;

        displayMode.setContainerView(videoBuilder.getContainer());
        displayMode.setDisplayMode(2);

        initTextureView(videoBuilder.getActivity());
    }

    public final void initTextureView(Context context) {
        textureView = new TextureView(context);
        // Keeps the display awake while the texture view is shown.
        textureView.setKeepScreenOn(true);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textureView, layoutParams);

        // The display mode resizes this texture view when the video size or the layout changes.
        displayMode.setVideoView(textureView);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Covers the case where setPlayer ran before the texture existed.
                if (mediaController != null) mediaController
                        .setSurface(obtainSurface());
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Detaches the player before releasing the Surface it draws to; returning true
                // lets the TextureView release its SurfaceTexture.
                if (mediaController != null) mediaController.setSurface(null);
                if (AdPlayerView.this.surface != null) {
                    AdPlayerView.this.surface.release();
                    // Clearing means obtainSurface wraps the next SurfaceTexture instead of
                    // reusing a dead one.
                    AdPlayerView.this.surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    public void updateVideoSize() {
        if (mediaController != null) {
            // Example: a 1080 by 1920 video passes those two values to the display mode, which
            // then fits the texture view.
            int videoWidth = mediaController.getVideoWidth();
            int videoHeight = mediaController.getVideoHeight();
            displayMode.setVideoSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the superclass call, so the display mode lays out against the new size.
        displayMode.postLayout();
    }

    public void setPlayer(VOLCMediaController mediaController) {
        this.mediaController = mediaController;

        // getSurfaceTexture is null until the texture is available, so the surface is only wrapped
        // once it is.
        if (textureView != null && textureView.isAvailable()) {
            this.mediaController.setSurface(obtainSurface());
        }
    }

    private Surface obtainSurface() {
        if (surface == null) {
            // Both the callback and setPlayer share this one wrapper, so a texture never gets two
            // Surfaces.
            surface = new Surface(textureView.getSurfaceTexture());
        }
        return surface;
    }
}

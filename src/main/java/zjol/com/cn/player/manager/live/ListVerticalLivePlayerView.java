/*
 * A FrameLayout that renders the VOLCMediaController onto a full-size TextureView. The surface is
 * attached by setPlayer or texture availability, whichever comes second. Once prepared, the view
 * keeps its own size and picks a DisplayMode from how closely the video's aspect ratio matches its
 * own.
 */
package zjol.com.cn.player.manager.live;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

public class ListVerticalLivePlayerView extends FrameLayout implements IPlayerView {
    public DisplayMode displayMode = new DisplayMode();
    public TextureView textureView;
    public VOLCMediaController player;
    /**
     * The Surface currently given to the player; each bind replaces it and releases the previous
     * one.
     */
    private Surface surface;

    public ListVerticalLivePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ListVerticalLivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVerticalLivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void setPlayer(VOLCMediaController player) {
        this.player = player;
        if (textureView != null && textureView.isAvailable()) {
            bindSurface();
        }
    }

    /**
     * Builds the surface from the TextureView's current SurfaceTexture and hands it to the player
     * before releasing the old one.
     */
    private void bindSurface() {
        Surface old = surface;
        surface = new Surface(textureView.getSurfaceTexture());
        player.setSurface(surface);
        if (old != null) {
            old.release();
        }
    }

    @Override
    public void setMuted(boolean muted) {

    }

    public void initView(Context context) {
        textureView = new TextureView(context);
        textureView.setKeepScreenOn(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textureView, layoutParams);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
                // If no player is set yet, setPlayer binds the surface later.
                if (player != null) {
                    bindSurface();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
            }
        });
        displayMode.setContainerView(this);
        displayMode.setVideoView(textureView);
    }

    @Override
    public void onPrepared() {
        if (player != null) {
            setDisplayMode(player.getVideoWidth(), player.getVideoHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayMode.postLayout();
    }

    /**
     * 设置视频显示模式
     */
    public void setDisplayMode(int videoWidth, int videoHeight) {
        // Before layout the size is 0, and mode 1 is used.
        int containerWidth = getWidth();
        int containerHeight = getHeight();

        if (containerWidth <= 0 || containerHeight <= 0) {
            displayMode.setDisplayMode(1);
        } else {
            // Cross-multiplication checks whether the video is wider than the container. Mode 2 is
            // used if the container ratio is more than 0.8 of the video ratio. In a 1080x1920
            // container, a 1920x1080 video gives 1166400 vs 3686400*0.8, so mode 1.
            if (containerHeight * videoWidth > containerWidth * videoHeight) {
                if (containerWidth * videoHeight > containerHeight * videoWidth * 0.8) {
                    displayMode.setDisplayMode(2);
                } else {
                    displayMode.setDisplayMode(1);
                }
            } else if (containerHeight * videoWidth < containerWidth * videoHeight) {
                if (containerHeight * videoWidth > containerWidth * videoHeight * 0.9) {
                    displayMode.setDisplayMode(2);
                } else {
                    displayMode.setDisplayMode(1);
                }
            } else {
                // Equal aspect ratios, such as a 720x1280 video in a 1080x1920 container, use mode
                // 2.
                displayMode.setDisplayMode(2);
            }
        }
        // The video size is passed after the mode has been chosen.
        displayMode.setVideoSize(videoWidth, videoHeight);
    }
}

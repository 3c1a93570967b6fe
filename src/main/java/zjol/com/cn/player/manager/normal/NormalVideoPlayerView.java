/*
 * Hosts video output: a cover ImageView under a centered TextureView, with a DisplayMode that
 * sizes the texture within this container. A Surface wrapping the texture is passed to the
 * VideoPlayer once both exist, whether the texture becomes available first (the
 * SurfaceTextureListener) or the player is set first (setPlayer). The Surface is detached and
 * released when the texture is destroyed. onPrepared gives DisplayMode the video dimensions and
 * onSizeChanged makes it refresh against the new container size.
 */
package zjol.com.cn.player.manager.normal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.volcplayer.VideoPlayer;

public class NormalVideoPlayerView extends FrameLayout implements IPlayerView {

    public ImageView coverView;
    public TextureView textureView;
    public VideoPlayer videoPlayer;
    public final DisplayMode displayMode = new DisplayMode();
    /**
     * Kept so the Surface given to the player can be released when the texture is destroyed.
     */
    private Surface playerSurface;

    public NormalVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public NormalVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // INVISIBLE rather than GONE keeps the cover laid out; it is added before the texture, so
        // the texture draws above it.
        coverView.setVisibility(View.INVISIBLE);

        textureView = new TextureView(context);
        // Keeps the screen on while the texture view is shown.
        textureView.setKeepScreenOn(true);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // With no player yet, setPlayer creates and attaches the Surface later.
                if (videoPlayer != null) {
                    playerSurface = new Surface(textureView.getSurfaceTexture());
                    videoPlayer.setSurface(playerSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Detach and release the Surface built on this texture before it goes away.
                if (videoPlayer != null) {
                    videoPlayer.setSurface(null);
                }
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textureView, layoutParams);

        displayMode.setContainerView(this);
        displayMode.setVideoView(textureView);
        displayMode.setDisplayMode(1);
    }

    @Override
    public void setCoverVisible(boolean visible) {
        if (coverView == null) {
            return;
        }
        coverView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void loadCover(String coverUrl) {
        try {
            // Image-loading failures are logged and the cover is left as it is.
            UIExtKt.loadImage(coverView, getContext(), coverUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {
        if (videoPlayer != null) {
            // Dimensions are read after prepare, when the player can report them, so DisplayMode
            // can fit the texture to the video's aspect.
            displayMode.setVideoSize(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayMode.refresh();
    }

    @Override
    public void setPlayer(@Nullable VideoPlayer player) {
        videoPlayer = player;
        // Handles a texture that became available before any player was set; otherwise
        // onSurfaceTextureAvailable attaches the Surface.
        if (videoPlayer != null && textureView != null && textureView.isAvailable()) {
            playerSurface = new Surface(textureView.getSurfaceTexture());
            videoPlayer.setSurface(playerSurface);
        }
    }
}

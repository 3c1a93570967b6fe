/*
 * Renders the video into a TextureView stacked above a cover ImageView inside a FrameLayout, and
 * leaves sizing to a DisplayMode bound to the builder's container. start must run before a surface
 * can exist. setPlayer attaches a surface at once if the texture is already available; otherwise
 * the texture listener attaches it when the texture appears and detaches and releases it when the
 * texture is destroyed. setMuted only toggles the cover's visibility.
 */
package zjol.com.cn.player.manager.normal;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

public class DailyPlayerView extends FrameLayout implements IPlayerView {

    public VOLCMediaController mediaController;
    public TextureView textureView;
    public DisplayMode displayMode = new DisplayMode();
    public ImageView coverImage;
    public ShortVideoBuilder builder;
    private Surface surface;

    /**
     * The builder must supply an activity and a container; display mode 1 is applied before any
     * video view is set.
     */
    public DailyPlayerView(ShortVideoBuilder builder) {
        super(builder.getActivity());
        this.builder = builder;
        displayMode.setContainerView(builder.getContainer());
        displayMode.setDisplayMode(1);
    }

    private void loadCover() {
        // The cover URL comes from the article and position.
        loadCoverImage(NewsUtils.getLiveStreamCover(builder.getArticle(), builder.getPosition()));
    }

    @Override
    public void setMuted(boolean muted) {
        // Does nothing before start has created the cover; true shows the cover and false hides
        // it.
        if (coverImage == null) {
            return;
        }
        coverImage.setVisibility(muted ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setPlayer(VOLCMediaController mediaController) {
        this.mediaController = mediaController;
        // If the texture is not yet available, only the controller is stored;
        // onSurfaceTextureAvailable attaches the surface later. An existing surface is reused.
        if (textureView != null && textureView.isAvailable()) {
            if (surface == null) {
                surface = new Surface(textureView.getSurfaceTexture());
            }
            this.mediaController.setSurface(surface);
        }
    }

    @Override
    public void onPrepared() {
        if (mediaController != null) {
            int width = mediaController.getVideoWidth();
            int height = mediaController.getVideoHeight();
            // Hands the decoded video size to the display mode so it can size the TextureView.
            displayMode.setVideoSize(width, height);
        }
    }

    @Override
    public void start() {
        coverImage = new ImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverImage.setVisibility(INVISIBLE);
        // The cover load is posted so it runs after this view has been queued for layout.
        coverImage.post(() -> loadCover());
        textureView = new TextureView(getContext());
        textureView.setKeepScreenOn(true);
        LayoutParams textureLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureLayoutParams.gravity = Gravity.CENTER;
        addView(textureView, textureLayoutParams);
        displayMode.setVideoView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
                // Acts only when a controller is set, and releases any earlier surface before
                // wrapping the new texture; when setPlayer comes later, it creates the surface
                // itself.
                if (mediaController != null) {
                    if (surface != null) {
                        surface.release();
                    }
                    surface = new Surface(surfaceTexture);
                    mediaController.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (mediaController != null) {
                    // The surface is detached from the controller before it is released. Returning
                    // true lets the TextureView free the SurfaceTexture itself.
                    mediaController.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        });
    }

    public void loadCoverImage(String rmd) {
        try {
            // Loader failures are printed and swallowed, so a bad cover never stops playback
            // setup.
            UIExtKt.loadImage(coverImage, getContext(), rmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-runs the display-mode layout whenever this view's size changes.
        displayMode.postLayout();
    }
}

/*
 * Landscape player view that stacks a cover image under a TextureView and feeds the texture's
 * Surface to a VOLCMediaController. The surface is attached once both the player and an available
 * texture exist, whichever comes second: setPlayer attaches if the texture is ready, and the
 * texture listener attaches if the player is set. DisplayMode receives the container, the texture
 * view and, after preparation, the video size, and lays out again on every size change. start must
 * run before setPlayer can attach anything, since textureView is created there.
 */
package zjol.com.cn.player.manager.fullscreen;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.TextureVideoView;

public class LandFullScreenPlayerView extends FrameLayout implements IPlayerView {

    public ImageView coverView;
    public TextureView textureView;

    public DisplayMode displayMode = new DisplayMode();

    public ShortVideoBuilder builder;

    public VOLCMediaController player;

    private Surface surface;

    public LandFullScreenPlayerView(ShortVideoBuilder builder) {
        super(builder.getActivity());

        this.builder = builder;
        displayMode.setContainerView(builder.getContainer());
        displayMode.setDisplayMode(1);
    }

    /**
     * 是否显示封面图
     *
     * @param muted
     */
    @Override
    public void setMuted(boolean muted) {
        // Shows the cover when muted is true and hides it otherwise; does nothing before start has
        // created the cover.
        if (coverView == null) return;
        coverView.setVisibility(muted ? VISIBLE : GONE);
    }

    @Override
    public void start() {
        coverView = new ImageView(getContext());
        View container = builder.getContainer();
        // The container reports 0 before it has been laid out, and the cover then fills its parent
        // instead of using a fixed size.
        int width = container.getWidth();
        int height = container.getHeight();
        addView(coverView, width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);

        // A failed cover load only prints the exception; playback setup continues without a cover.
        try {
            GlideApp.with(getContext())
                    .load(NewsUtils.getLiveStreamCover(builder.getArticle(),builder.getPosition()))
                    .fitCenter()
                    .into(coverView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        textureView = new TextureVideoView(getContext());
        textureView.setKeepScreenOn(true);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textureView, layoutParams);
        displayMode.setVideoView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                if (player != null) {
                    attachSurface();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The player is detached before the surface is released so it never renders into a
                // released surface; returning true lets TextureView release the SurfaceTexture
                // itself.
                if (player != null) {
                    player.setSurface(null);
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

    @Override
    public void onPrepared() {
        if (player == null) return;
        // The decoded size lets DisplayMode scale the texture view to the video's aspect ratio
        // inside the container.
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        displayMode.setVideoSize(videoWidth, videoHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayMode.postLayout();
    }


    @Override
    public void setPlayer(VOLCMediaController player) {
        this.player = player;
        if (textureView != null && textureView.isAvailable()) {
            attachSurface();
        }
    }

    private void attachSurface() {
        // The new surface is handed to the player before the old one is released, so the player
        // never holds a released surface, even when the texture becomes available again.
        Surface old = surface;
        surface = new Surface(textureView.getSurfaceTexture());
        player.setSurface(surface);
        if (old != null) {
            old.release();
        }
    }
}

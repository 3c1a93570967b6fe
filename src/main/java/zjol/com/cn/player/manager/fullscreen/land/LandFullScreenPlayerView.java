/*
 * Full-screen landscape video surface: a FrameLayout holding a cover image and a TextureVideoView,
 * with a VideoRenderer tied to the builder's container. initViews builds both children; until it
 * runs, setCoverVisible does nothing and there is no surface. The player's surface is attached
 * when the texture becomes available and detached when it is destroyed. updateVideoSize passes the
 * player's dimensions to the renderer, and every size change of this view asks the renderer to lay
 * out again.
 */
package zjol.com.cn.player.manager.fullscreen.land;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.player.engine.api.Player;
import zjol.com.cn.player.impl.FullScreenPlayerView;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.normal.VideoRenderer;
import zjol.com.cn.player.ui.widget.TextureVideoView;

/**
 * 横屏
 */
public class LandFullScreenPlayerView extends FrameLayout implements FullScreenPlayerView {
    /**
     * Public so callers can reach the renderer that sizes and scales the texture view.
     */
    public VideoRenderer renderer = new VideoRenderer();
    private Player player;
    private Context context;
    private LivePlayerBuilder playerBuilder;
    private ImageView coverView;
    private TextureView textureView;

    /**
     * The builder supplies the context for this view and its children, as well as the container
     * the renderer measures against.
     */
    public LandFullScreenPlayerView(LivePlayerBuilder playerBuilder) {
        super(playerBuilder.getContext());
        this.playerBuilder = playerBuilder;
        context = playerBuilder.getContext();
        renderer.setContainer(this.playerBuilder.getContainer());
        renderer.setScaleMode(3);
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void updateVideoSize() {
        // Without a player the renderer keeps its previous video size.
        if (player != null) {
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            renderer.setVideoSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void setCoverVisible(boolean isVisible) {
        if (coverView == null) return;
        coverView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void initViews() {
        coverView = new ImageView(context);
        ViewGroup videoContainer = playerBuilder.getContainer();
        // Before the container has been laid out its size is 0, so the cover falls back to filling
        // this view.
        int viewWidth = videoContainer.getWidth();
        int viewHeight = videoContainer.getHeight();
        addView(coverView, viewWidth > 0 ? viewWidth : LayoutParams.MATCH_PARENT,
                viewHeight > 0 ? viewHeight : LayoutParams.MATCH_PARENT);
        // A failure loading the cover is only logged, so the video view is still added after it.
        try {
            GlideApp.with(context)
                    .load(NewsUtils.getLiveStreamCover(playerBuilder.getArticle(), playerBuilder.getLiveStream()))
                    .centerCrop()
                    .into(coverView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textureView = new TextureVideoView(context);
        textureView.setKeepScreenOn(true);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // The texture view is added after the cover, so it draws above it; setCoverVisible
        // controls whether the cover shows at all.
        addView(textureView, lp);
        renderer.setTextureView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface is attached only if a player has already been set when the texture
                // becomes available.
                if (player != null) {
                    player.setSurface(new Surface(textureView.getSurfaceTexture()));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the surface from the player before the texture goes away.
                if (player != null) {
                    player.setSurface(null);
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Keeps the video's placement in step with each new size of this view.
        renderer.updateLayout();
    }
}

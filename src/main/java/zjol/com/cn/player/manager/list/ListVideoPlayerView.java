/*
 * Shows a list-item video by stacking a cover image and a TextureView in one frame and handing the
 * texture's Surface to a VOLCMediaController. start() builds both views, and setPlayer() supplies
 * the controller. The two can arrive in either order: whichever of setPlayer() or
 * onSurfaceTextureAvailable() finds the other already present calls attachSurface(). Once the
 * player is prepared, onPrepared() compares the video's aspect ratio with the container's, picks a
 * display mode, and passes the mode and video size to the shared DisplayMode.
 */
package zjol.com.cn.player.manager.list;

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
import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

public class ListVideoPlayerView extends FrameLayout implements IPlayerView {
    public TextureView textureView;
    public VOLCMediaController mediaController;
    public ShortVideoBuilder videoBuilder;
    public DisplayMode displayMode = new DisplayMode();
    public ImageView coverView;
    /**
     * Surface wrapping the texture's SurfaceTexture, owned here; it is released when it is
     * replaced or when the texture is destroyed.
     */
    private Surface surface;

    public ListVideoPlayerView(ShortVideoBuilder videoBuilder) {
        super(videoBuilder.getActivity());
        this.videoBuilder = videoBuilder;
        // Without a container, DisplayMode never gets one, and setDisplayMode() later returns
        // early.
        if (videoBuilder.getContainer() != null) displayMode.setContainerView(this.videoBuilder.getContainer());
    }

    @Override
    public void setMuted(boolean isMuted) {
        // Before start() there is no cover to toggle, so the call is ignored.
        if (coverView == null) {
            return;
        }
        coverView.setVisibility(isMuted ? VISIBLE : INVISIBLE);
    }

    @Override
    public void start() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added before the texture view, so in this FrameLayout the video is drawn on
        // top of it.
        addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //去掉封面图
        if (videoBuilder.isKeepAudioFocus()) {
            coverView.setVisibility(INVISIBLE);
        }
        try {
            // Posting defers the image load until the view's message queue runs it, after the view
            // has been added.
            coverView.post(() -> {
                loadCover();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        textureView = new TextureView(getContext());
        textureView.setKeepScreenOn(true);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Attaches only if setPlayer() has already run; otherwise setPlayer() attaches
                // later because isAvailable() will then be true.
                if (mediaController != null)
                    attachSurface();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The controller drops its surface first, so it never renders into the Surface
                // released just after.
                if (mediaController != null)
                    mediaController.setSurface(null);
                if (surface != null) {
                    surface.release();
                    surface = null;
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
        // Must run after start(); before that textureView is null.
        displayMode.setVideoView(textureView);
    }

    public final void loadCover() {
        UIExtKt.loadImage(coverView, getContext(), NewsUtils.getLiveVideoCover(videoBuilder.getArticle()));
    }

    @Override
    public void onPrepared() {
        if (this.mediaController != null) {
            setDisplayMode(mediaController.getVideoWidth(), mediaController.getVideoHeight());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayMode.postLayout();
    }

    public void setDisplayMode(int vw, int vh) {
        // The comparison needs the container size, so without a container the mode and video size
        // stay unchanged.
        if (videoBuilder.getContainer() == null) return;
        int cw = videoBuilder.getContainer().getWidth(), ch = videoBuilder.getContainer().getHeight();
        // Cross-multiplying compares vw/vh with cw/ch without division. For a 1920x1080 video in a
        // 1080x608 container, vArea 1167360 exceeds cArea 1166400, which is within 90%, so mode 2
        // is used. The same video in a 1080x1920 container gives 3686400 against 1166400, so mode
        // 1 is used.
        int vArea = vw * ch, cArea = cw * vh;
        if (vArea > cArea) {//横向视频
            if (cArea > vArea * 0.9) {//非常接近于  配置容器与视频宽高比
                displayMode.setDisplayMode(2);
            } else {
                displayMode.setDisplayMode(1);
            }
        } else if (vArea < cArea) {
            //竖向视频
            if (cw < ch) {
                displayMode.setDisplayMode(2);
            } else if (vArea > cArea * 0.9) {
                displayMode.setDisplayMode(2);
            } else {
                displayMode.setDisplayMode(1);
            }
        } else {
            // Equal ratios land here, as does an unmeasured 0x0 container, where both products are
            // 0.
            displayMode.setDisplayMode(2);
        }
        displayMode.setVideoSize(vw, vh);
    }

    @Override
    public void setPlayer(VOLCMediaController mediaPlayer) {
        // Store the controller before attaching, because attachSurface() dereferences it.
        this.mediaController = mediaPlayer;
        if (textureView != null && textureView.isAvailable())
            attachSurface();
    }

    private void attachSurface() {
        Surface old = surface;
        // The new Surface is created and handed over before the old one is released, so the
        // controller never holds a released surface.
        surface = new Surface(textureView.getSurfaceTexture());
        mediaController.setSurface(surface);
        if (old != null) old.release();
    }
}

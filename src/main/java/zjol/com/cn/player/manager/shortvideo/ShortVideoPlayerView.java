/*
 * Hosts a full-size TextureView, hands its Surface to a VOLCMediaController, and picks a display
 * mode by comparing the video's aspect ratio with the container's. The Surface can be attached
 * from either side: when the texture becomes available with a controller already set, or in
 * setPlayer when the texture is already available. When the texture is destroyed, the Surface is
 * removed from the controller and then released. onPrepared and onSizeChanged rerun the fit,
 * except while the comment-dialog flag is set. The fit also decides where the optional spread view
 * sits below a landscape video, and whether it is shown at all.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.SpreadVideoView;

/**
 * 短视频TextureView
 * 同时处理视频大小，尽量铺满屏幕
 */
public class ShortVideoPlayerView extends FrameLayout implements IPlayerView {

    public TextureView      textureView;
    public VOLCMediaController mediaController;
    public ShortVideoBuilder builder;
    public SpreadVideoView  spreadView;
    /**
     * When true, onSizeChanged forces display mode 1 instead of fitting to the video size; set
     * only through setCommentDialogShow.
     */
    public boolean          commentDialogShown; // 是否弹出评论弹窗
    public DisplayMode      displayMode   = new DisplayMode();
    /**
     * Owned by this view: attachSurface replaces it, and the destroy callback releases it and sets
     * it to null.
     */
    private Surface surface;

    public ShortVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the constructor, so the texture and its listener exist before any setPlayer call;
     * the texture fills the frame and is also registered with displayMode as the video view.
     */
    public void initView(Context context) {
        textureView = new TextureView(context);
        textureView.setKeepScreenOn(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textureView, params);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width,
                                                  int height) {
                // Without a controller nothing is attached here; setPlayer attaches later because
                // it finds the texture already available.
                if (mediaController != null) {
                    attachSurface();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width,
                                                    int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The controller drops its reference before the Surface is released, so the engine
                // is never left holding a released Surface.
                if (mediaController != null) {
                    mediaController.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself once this
                // callback returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
        displayMode.setContainerView(this);
        displayMode.setVideoView(textureView);
    }

    /**
     * 视频信息可以获取时调用
     */
    @Override
    public void onPrepared() {
        // Before the engine exists the controller reports 0 x 0; with a laid-out container this
        // falls into the equal-ratio branch (mode 2), and the spread view is hidden because
        // videoHeight is 0.
        if (mediaController != null) {
            setDisplayMode(mediaController.getVideoWidth(), mediaController.getVideoHeight());
        }
    }

    /**
     * 尺寸变化时重新计算显示模式
     */
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // While the comment dialog is shown, the video is not refitted; mode 1 is applied and a
        // layout is posted.
        if (commentDialogShown) {
            displayMode.setDisplayMode(1);
            displayMode.postLayout();
        } else {
            onPrepared();
        }
    }

    public void setBuilder(ShortVideoBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void setPlayer(VOLCMediaController mediaController) {
        // Either order works: if the texture is not yet available, the listener's
        // onSurfaceTextureAvailable attaches the Surface once it appears.
        this.mediaController = mediaController;
        if (textureView != null && textureView.isAvailable()) {
            attachSurface();
        }
    }

    /**
     * Requires a non-null mediaController and an available texture. The new Surface is handed over
     * before the old one is released, so the controller switches to the new one before the old one
     * becomes invalid.
     */
    private void attachSurface() {
        Surface old = surface;
        surface = new Surface(textureView.getSurfaceTexture());
        mediaController.setSurface(surface);
        if (old != null) {
            old.release();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    public void setCommentDialogShow(boolean commentDialogShow) {
        commentDialogShown = commentDialogShow;
    }

    /**
     * Compares videoWidth/videoHeight with width/height by cross-multiplying, which avoids
     * division. Example: container 1080x1920 and video 1920x1080 give 1920*1920=3686400 against
     * 1080*1080=1166400, so the video counts as wider.
     */
    public void setDisplayMode(int videoWidth, int videoHeight) {
        int width = getWidth(), height = getHeight();
        int showHeight = 0;
        if (width > 0 && height > 0) {
            int aspectWTimes100 = videoWidth * height; // 视频宽度乘容器高度
            int aspectHTimes100 = width * videoHeight; // 视频高度乘容器宽度
            if (aspectWTimes100 > aspectHTimes100) { // 视频比屏幕更“宽”
                // 比例相差不超过20%时铺满高度
                if (aspectHTimes100 > aspectWTimes100 * 0.8) {
                    showHeight = height;
                    displayMode.setDisplayMode(2);
                } else {
                    // Letterboxed height is width*videoHeight/videoWidth: 1166400/1920 = 607
                    // pixels after integer division; mode 1.
                    showHeight = aspectHTimes100 / videoWidth;
                    displayMode.setDisplayMode(1);
                }
            } else if (aspectWTimes100 < aspectHTimes100) {// 视频比屏幕更“长”
                // 比例相差不超过10%时使用模式2
                if (aspectWTimes100 > aspectHTimes100 * 0.9) {
                    showHeight = height;
                    displayMode.setDisplayMode(2);
                } else {
                    showHeight = height;
                    displayMode.setDisplayMode(1);
                }
            } else {
                showHeight = height;
                displayMode.setDisplayMode(2);
            }
        } else {
            // The container has no size yet: mode 1 with showHeight left at 0, which later keeps
            // the spread view out of the landscape branch.
            displayMode.setDisplayMode(1);
        }
        // The video size is stored before the spread-view checks, so it is recorded even when no
        // spread view is attached.
        displayMode.setVideoSize(videoWidth, videoHeight);
        if (spreadView == null) {
            return;
        }
        // Without an article or a non-empty article video URL, the spread view is always hidden.
        if (builder == null || builder.getArticle() == null
                || TextUtils.isEmpty(builder.getArticle().getVideo_url())) {
            spreadView.setVisibility(GONE);
            return;
        }
        // 横屏视频且未铺满容器高度
        if (videoHeight > 0 && videoHeight < videoWidth && height > 0
                && showHeight < height) {
            // An already visible spread view keeps its current margin; it is not recomputed.
            if (spreadView.getVisibility() == VISIBLE) {
                return;
            }
            // Half the empty space, since the video is centred: (1920-607)/2 = 656 in the running
            // example.
            int videoBottom = (height - showHeight) / 2; // 视频距离屏幕底部高度
            int controlHeight = 0; // 视频的控制条高度
            try {
                View child = findViewById(R.id.module_player_ll_vertical_video_content);
                if (child != null) {
                    controlHeight = child.getHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the gap below the video exceeds dp_68 plus the control bar height, the view sits
            // dp_38 inside that gap; otherwise it is placed dp_30 above the control bar.
            int minTop = UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_68)
                    + controlHeight;
            if (minTop < videoBottom) {
                videoBottom = videoBottom - UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_38);
            } else {
                videoBottom = UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_30) + controlHeight;
            }
            UIExtKt.setMarginBottom(spreadView, videoBottom);
            spreadView.setVisibility(VISIBLE);
        } else {
            spreadView.setVisibility(GONE);
        }
    }

    public void setSpreadVideoView(SpreadVideoView spreadView) {
        this.spreadView = spreadView;
    }
}

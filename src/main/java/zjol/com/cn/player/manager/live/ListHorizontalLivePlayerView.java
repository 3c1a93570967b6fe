/*
 * A FrameLayout holding a full-size TextureView whose Surface is handed to the
 * VOLCMediaController. Whichever comes second, setPlayer or the texture becoming available,
 * attaches the surface. When the player reports it is prepared, the view sets its own height from
 * the screen width and the video's aspect ratio.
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

import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.manager.normal.DisplayMode;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

public class ListHorizontalLivePlayerView extends FrameLayout implements IPlayerView {
    public DisplayMode displayMode = new DisplayMode();
    public TextureView textureView;
    public VOLCMediaController player;
    /**
     * The Surface currently given to the player. It is released when replaced or when the texture
     * is destroyed.
     */
    private Surface surface;

    public ListHorizontalLivePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ListHorizontalLivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHorizontalLivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void start() {

    }

    @Override
    public void setPlayer(VOLCMediaController player) {
        this.player = player;
        // If the texture is already available the surface is attached now; otherwise the listener
        // attaches it when the texture appears.
        if (textureView != null && textureView.isAvailable()) {
            attachSurface(textureView.getSurfaceTexture());
        }
    }

    /**
     * The player receives the new surface before the old one is released, so it is never left
     * pointing at a released surface.
     */
    private void attachSurface(SurfaceTexture surfaceTexture) {
        Surface old = surface;
        surface = new Surface(surfaceTexture);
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
                // If no player is set yet, setPlayer attaches the surface later.
                if (player != null) {
                    attachSurface(surfaceTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture; the player is
                // detached from it first.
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
        // Lets DisplayMode redo the video view layout for the new container size.
        displayMode.postLayout();
    }

    /**
     * 设置视频显示模式
     */
    public void setDisplayMode(int videoWidth, int videoHeight) {
        // Zero or negative sizes would break the ratio arithmetic below, so they leave the height
        // unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        int width = UIUtils.getScreenWidth(ContextUtils.getActivity(getContext()));
        int height;
        // Compares the video ratio with 16:9 by cross-multiplication. At screen width 1080, a
        // 1920x1080 video gives 17280 >= 17280, so height = 1080*1080/1920 = 607. A 2560x1080
        // video gives 455. A portrait 720x1280 video fails the test and gets 1080*9/16 = 607.
        if (videoWidth * 9 >= videoHeight * 16) {
            height = width * videoHeight / videoWidth;
        } else {
            height = width * 9 / 16;
        }
        UIExtKt.setHeight(this, height);
        displayMode.setDisplayMode(1);
        displayMode.setVideoSize(videoWidth, videoHeight);
    }
}

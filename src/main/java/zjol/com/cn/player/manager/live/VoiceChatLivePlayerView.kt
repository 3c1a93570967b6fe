/*
 * Hosts the video surface for a VOLCMediaController. A full-size, centred TextureView is created
 * at construction, and its Surface is passed to the controller either when the texture becomes
 * available or, if it already is, inside setPlayer, so either order works. On prepare and on every
 * size change, it picks a display mode from the video and view sizes. That mode and the video size
 * are then passed to DisplayMode.
 */
package zjol.com.cn.player.manager.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.selrovel.core.utils.ContextUtils
import zjol.com.cn.player.impl.IPlayerView
import zjol.com.cn.player.manager.normal.DisplayMode
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController

class VoiceChatLivePlayerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IPlayerView {

    /**
     * Given this container and the texture view at construction, then receives each chosen mode
     * and video size.
     */
    var mDisplayMode = DisplayMode()
    var mVideoController: VOLCMediaController? = null
    var mTextureView: TextureView? = null

    init {
        val textureView = TextureView(context)
        mTextureView = textureView
        // Keeps the screen from turning off while the texture view is shown.
        textureView.keepScreenOn = true
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        addView(mTextureView, layoutParams)

        mTextureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Covers the case where setPlayer ran before the texture existed.
                mVideoController?.setSurface(Surface(mTextureView?.surfaceTexture))
            }

        }

        mDisplayMode.setContainerView(this)
        mDisplayMode.setVideoView(mTextureView)
    }


    override fun setPlayer(player: VOLCMediaController?) {
        this.mVideoController = player
        if (mTextureView != null && mTextureView!!.isAvailable) {
            this.mVideoController?.setSurface( Surface(mTextureView?.surfaceTexture))
        }
    }

    override fun setMuted(muted: Boolean) {

    }

    override fun start() {

    }

    override fun onPrepared() {
        if (mVideoController != null) {
            val videoWidth = mVideoController?.getVideoWidth() ?: 0
            val videoHeight = mVideoController?.getVideoHeight() ?: 0
            setDisplayMode(videoWidth, videoHeight)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the mode with the new view size; it does nothing until a player is set.
        onPrepared()
    }

    /**
     * 处理播放器的显示模式
     */
    fun setDisplayMode(videoWidth: Int, videoHeight: Int) {

        val activity = ContextUtils.getActivity(context)
        // A requested landscape orientation forces mode 1 regardless of sizes.
        val landscape = activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (landscape) {
            mDisplayMode.setDisplayMode(1)
        } else {
            val screenWidth = width
            val screenHeight = height
            if (screenWidth > 0 && screenHeight > 0) {
                // Aspect ratios are compared by cross-multiplying instead of dividing; this branch
                // handles a video wider than the view.
                if (videoWidth * screenHeight > screenWidth * videoHeight) {

                    // Mode 2 needs the view's ratio above 0.8 of the video's. With view 1080x1920
                    // and video 1920x1080, 1,166,400 is not above 2,949,120, so mode 1 is chosen.
                    if (screenWidth * videoHeight > videoWidth * screenHeight * 0.8) {
                        mDisplayMode.setDisplayMode(2)
                    } else {
                        mDisplayMode.setDisplayMode(1)
                    }
                } else if (videoWidth * screenHeight < screenWidth * videoHeight) {
                    // A taller video uses 0.9. Video 1080x2000 in a 1080x1920 view gives 2,073,600
                    // > 1,944,000, so mode 2; 1080x2160 fails against 2,099,520 and gets mode 1.
                    if (videoWidth * screenHeight > screenWidth * videoHeight * 0.9) {
                        mDisplayMode.setDisplayMode(2)
                    } else {
                        mDisplayMode.setDisplayMode(1)
                    }
                } else {
                    // Equal ratios, including a 0x0 video size, give mode 2.
                    mDisplayMode.setDisplayMode(2)
                }
            } else {
                // A view that has not been laid out yet gets mode 1.
                mDisplayMode.setDisplayMode(1)
            }
        }
        mDisplayMode.setVideoSize(videoWidth, videoHeight)
    }
}

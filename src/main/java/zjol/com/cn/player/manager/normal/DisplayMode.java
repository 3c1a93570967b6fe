/*
 * Sizes a video view inside its container from the video's pixel size and a display mode, by
 * rewriting the view's FrameLayout layout params and centering it. Each setter stores its value
 * and calls postLayout, which queues layoutVideo for the next animation frame of the video view.
 * layoutVideo returns without change until the container has been measured, both views are set and
 * the video size is positive. Fit keeps the whole frame inside the container, crop fills the
 * container and overflows on one axis, and original takes the container's size as it is.
 */
package zjol.com.cn.player.manager.normal;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DisplayMode {

    public static final int MODE_ORIGINAL = 0;
    public static final int MODE_ADAPT_FIT = 1;
    public static final int MODE_ADAPT_CROP = 2;

    /**
     * Fit is the default.
     */
    public int displayMode = MODE_ADAPT_FIT;
    public int videoWidth;
    public int videoHeight;
    public View containerView;
    public View videoView;

    /**
     * Removing before posting keeps at most one pass pending, so several setters called in one
     * frame cause a single layout; while either view is null nothing is queued, so a later setter
     * has to trigger it.
     */
    public void postLayout() {
        if (videoView != null && containerView != null) {
            videoView.removeCallbacks(layoutRunnable);
            videoView.postOnAnimation(layoutRunnable);
        }
    }

    /**
     * Kept in a final field so removeCallbacks matches the same instance that was posted.
     */
    public final Runnable layoutRunnable = this::layoutVideo;

    public final void layoutVideo() {
        final View container = containerView;
        if (container == null) {
            return;
        }
        final int cw = container.getWidth();
        final int ch = container.getHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }

        final View video = videoView;
        if (video == null) {
            return;
        }

        final int mode = displayMode;
        final int vw = videoWidth, vh = videoHeight;
        if (vw <= 0 || vh <= 0) {
            return;
        }

        int width = cw, height = ch;

        switch (mode) {
            case MODE_ADAPT_FIT:
                // Compares aspect ratios by cross-multiplying in integers. Example: container
                // 1080x1920, video 1920x1080 gives 1920*1920 > 1080*1080, so the video is wider
                // and height becomes 1080*1080/1920 = 607 while width stays 1080.
                if (vw * ch > cw * vh) {
                    height = cw * vh / vw;
                } else if (vw * ch < cw * vh) {
                    width = ch * vw / vh;
                }
                break;

            case MODE_ADAPT_CROP:
                // Crop changes the other axis instead: with the same sizes, width becomes
                // 1920*1920/1080 = 3413 and height stays 1920.
                if (vw * ch > cw * vh) {
                    width = ch * vw / vh;
                } else if (vw * ch < cw * vh) {
                    height = cw * vh / vw;
                }
                break;
            case MODE_ORIGINAL:
            default:

                break;
        }

        // The cast requires the video view's params to be FrameLayout.LayoutParams; any other
        // params type throws ClassCastException here.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) video.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Returning on unchanged params avoids a redundant setLayoutParams and the relayout it
        // requests.
        if (lp.height == height && lp.width == width && lp.gravity == Gravity.CENTER) {
            return;
        }
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;
        video.setLayoutParams(lp);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        postLayout();
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
        postLayout();
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
        postLayout();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        postLayout();
    }
}

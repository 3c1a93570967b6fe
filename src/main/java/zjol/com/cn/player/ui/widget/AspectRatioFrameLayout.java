/*
 * Resizes the frame to a target width-to-height ratio inside onMeasure. It measures normally
 * first, and if the measured ratio is more than 1% away from aspectRatio it works out a content
 * width and height from resizeMode and measures again with exact specs. The landscape flag swaps
 * those two specs, and in fixed-height mode it derives the size from the screen width. In
 * full-screen mode inside an Activity it also scales the nearest ShortVideoPlayerView, found by
 * walking up from this layout, so that the content covers the screen width and the content-area
 * height.
 */
package zjol.com.cn.player.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.DebugLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_FIT = 0;

    public static final int RESIZE_FIXED_WIDTH = 1;

    public static final int RESIZE_FIXED_HEIGHT = 2;

    public static final int RESIZE_FILL = 3;


    /**
     * Marks int fields and parameters meant to hold one of the RESIZE_ constants; the annotation
     * itself checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

    /**
     * The {@link FrameLayout} will not resize itself if the fractional difference between its
     * default aspect ratio and the aspect ratio is less than this threshold.
     */
    protected static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    @ResizeMode
    protected int resizeMode;

    /**
     * Width divided by height. Zero or a negative value turns resizing off in onMeasure.
     */
    protected float aspectRatio;

    protected boolean fullScreen;

    /**
     * Set through setLand; changing it does not request a layout by itself.
     */
    private boolean land = false;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeMode = RESIZE_FIT;
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should enforce.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    /**
     * Set whether this {@link AspectRatioFrameLayout} is in full screen.
     *
     * @param fullScreen Whether this {@link AspectRatioFrameLayout} in full screen.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    /**
     * Set whether this {@link AspectRatioFrameLayout} should resize itself.
     *
     * @param resizeMode The {@link ResizeMode}.
     */
    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, a 1080x1920 measurement gives 0.5625. A 16:9 target (1.778) then gives a
        // deformation of about 2.16, well past the tolerance, so the view is resized.
        float viewAspectRatio = (float) width / height;
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= ASPECT_RATIO_TOLERANCE) {
            // We're within the allowed tolerance.
            return;
        }

        int content_width = width;
        int content_height = height;
        // RESIZE_FILL has no case of its own, so it takes the default RESIZE_FIT path.
        switch (resizeMode) {
            case RESIZE_FIXED_WIDTH:

                // Keeps the width and derives the height: 1080 / 1.778 gives about 607.
                content_height = (int) (width / aspectRatio);

                break;
            case RESIZE_FIXED_HEIGHT:
                content_width = (int) (height * aspectRatio);

                // In landscape the height-based width is discarded: the width becomes the screen
                // width and the height is derived from it.
                if (land) {
                    content_width = DisplayUtils.getScreenWidth(getContext());
                    content_height = (int) (content_width / aspectRatio);
                }

                break;
            case RESIZE_FIT:
            default:
                // A positive deformation means the target is wider than the view, so the height
                // shrinks. Otherwise the width shrinks. With 1080x1920 and 16:9, the height
                // becomes about 607.
                if (aspectDeformation > 0) {
                    content_height = (int) (width / aspectRatio);
                } else {
                    content_width = (int) (height * aspectRatio);
                }
                break;
        }

        DebugLog.d("AspectRatioFrameLayout", "content_height==" + content_height +
                "content_width==" + content_width + "___" + land);
        // In landscape the width and height specs are swapped.
        if (land) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(content_height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content_width, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(content_width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content_height, MeasureSpec.EXACTLY));
        }


        // Takes the larger of the two growth factors needed to reach the screen width and the
        // content-root height. For example, content of 1080x607 with a screen width of 1080 and a
        // content area of 1920 gives max(1, 1 + 1313/607) ≈ 3.16.
        if (fullScreen && getContext() instanceof Activity) {
            int i_content_height = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content).getHeight();
            DebugLog.d("AspectRatioFrameLayout!!", "content_height==" + i_content_height);
            int diffWidth = DisplayUtils.getScreenWidth() - content_width;
            int diffHeight = i_content_height - content_height;
            // The zero check keeps the divisions below from dividing by zero.
            if (content_width != 0 && content_height != 0) {
                // The pivot is set on this layout at the centre of the content size, while the
                // scale is applied to the view found below.
                setPivotX(content_width / 2f);
                setPivotY(content_height / 2f);

                float scale = Math.max(diffWidth * 1f / (content_width) + 1, diffHeight * 1f / content_height + 1);
                // An infinite scale leaves the player view's current scale unchanged.
                if (scale >= Float.MAX_VALUE || scale <= -Float.MAX_VALUE) {
                    return;
                }

                View view = findVideoPlayerView(this);
                if (view != null) {
                    view.setScaleY(scale);
                    view.setScaleX(scale);
                }
            }
        }
    }

    /**
     * Checks the given view first and then each ancestor in turn. It returns null once a parent is
     * not a View, such as the root of the view hierarchy.
     */
    public View findVideoPlayerView(View view) {
        if (view instanceof ShortVideoPlayerView) {
            return view;
        } else {
            if (!(view.getParent() instanceof View)) {
                return null;
            }
            View parentView = (View) view.getParent();
            return findVideoPlayerView(parentView);
        }
    }

}

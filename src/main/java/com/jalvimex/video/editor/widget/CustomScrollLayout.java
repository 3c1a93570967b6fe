/*
 * Lets the user drag a TextureView along one axis behind a CutRatioView crop frame, and turns that
 * offset into a ratio and back. When showCover is true, the layout takes every touch from its
 * children. onTouchEvent then shifts the texture's translation by each move delta on the axis
 * chosen by scrollVertical, but only if the moved video would still reach past the crop rectangle
 * on both sides. getScaleRatio measures the current translation from the crop's bottom (or right)
 * edge as a fraction of the video's extent, and setScaleRatio inverts that formula.
 * setCutRatioView should come before setOriginalVideoRectF, which pushes the rect into the crop
 * view to build it.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.torvavel.news.analytics.AnalyticsTracker;

/**
 * 自定义滚动
 */
public class CustomScrollLayout extends ConstraintLayout {
    /**
     * The only view this layout moves; all scrolling is done through its translation, never by
     * relaying out.
     */
    private TextureView textureView;
    private CutRatioView cutRatioView;
    /**
     * Video bounds at zero translation; the current position is this rect plus the texture's
     * translation.
     */
    private RectF originalVideoRect;
    private OnTouchScrollCallback scrollCallback;

    /**
     * Holds y or x depending on scrollVertical, so each MOVE applies only the delta since the
     * previous event.
     */
    private int lastTouchCoord;
    private boolean showCover = false;
    /**
     * Set by any MOVE in cover mode and cleared on UP; it decides whether UP sends the analytics
     * event.
     */
    private boolean hasScrolled = false;
    private boolean scrollVertical = true;

    public CustomScrollLayout(@NonNull Context context) {
        super(context);
    }

    public CustomScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public RectF getCutRatioRectF() {
        return cutRatioView != null ? cutRatioView.getRectF() : null;
    }

    /**
     * Example (vertical): original top 0, bottom 1000, crop bottom 800, translationY -100 gives
     * (1000 - 800 + 100) / 1000 = 0.3. If any of the three references is null, both branches are
     * skipped and 0 is returned.
     */
    public float getScaleRatio() {
        if (scrollVertical
                && originalVideoRect != null
                && cutRatioView != null
                && textureView != null) {
            return (originalVideoRect.bottom - cutRatioView.getRectF().bottom - textureView.getTranslationY())
                    / (originalVideoRect.bottom - originalVideoRect.top);
        } else if (originalVideoRect != null
                && cutRatioView != null
                && textureView != null) {
            return (originalVideoRect.right - cutRatioView.getRectF().right - textureView.getTranslationX())
                    / originalVideoRect.width();
        }
        return 0f;
    }

    public void resetTextureTranslation() {
        // Skipped in cover mode so the position the user dragged to is kept while the cover frame
        // is showing.
        if (textureView == null || showCover) {
            return;
        }
        textureView.setTranslationY(0);
        textureView.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true in cover mode takes the gesture from the children from DOWN on, so only
        // this layout receives it.
        return showCover;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning showCover means the gesture is claimed on DOWN only in cover mode; otherwise
        // later MOVE and UP events are not delivered here.
        if (showCover) {
            int y = (int) e.getY();
            int x = (int) e.getX();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchCoord = scrollVertical ? y : x;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (scrollVertical) {
                        // The callback gets this raw delta even when the bounds check below
                        // rejects the move.
                        int translationY = y - lastTouchCoord;
                        if (scrollCallback != null) {
                            scrollCallback.onScrolled(translationY);
                        }
                        hasScrolled = true;
                        RectF cr = cutRatioView.getRectF();
                        float originalBottom = originalVideoRect.bottom + textureView.getTranslationY();
                        float originalTop = originalVideoRect.top + textureView.getTranslationY();
                        // The move is applied whole or not at all, never clamped. With original
                        // top 0, bottom 1000, crop top 200, bottom 800 and no translation, a delta
                        // of +250 puts the top at 250, past the crop top, so it is rejected. A
                        // delta of -150 keeps bottom 850 and top -150 around the crop, so it is
                        // applied.
                        if (originalBottom + translationY > cr.bottom
                                && originalTop + translationY < cr.top) {
                            textureView.setTranslationY(textureView.getTranslationY() + translationY);
                        }
                        // Updated even when the move was rejected, so a rejected delta is dropped
                        // rather than carried into the next event.
                        lastTouchCoord = y;
                    } else {
                        int translationX = x - lastTouchCoord;
                        if (scrollCallback != null) {
                            scrollCallback.onScrolled(translationX);
                        }
                        hasScrolled = true;
                        RectF cr = cutRatioView.getRectF();
                        float originalRight = originalVideoRect.right + textureView.getTranslationX();
                        float originalLeft = originalVideoRect.left + textureView.getTranslationX();
                        if (originalRight + translationX > cr.right
                                && originalLeft + translationX < cr.left) {
                            textureView.setTranslationX(textureView.getTranslationX() + translationX);
                        }
                        lastTouchCoord = x;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (hasScrolled) {
                        //埋点
                        AnalyticsTracker.create("", "", false)
                                .setLabel("").build().send();
                    }
                    hasScrolled = false;
                    break;
                }
            }
        }
        return showCover;
    }

    public void setCutRatioView(CutRatioView cutRatioView) {
        this.cutRatioView = cutRatioView;
    }

    public void setOnTouchScrollCallback(OnTouchScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Besides storing the rect, this rebuilds the crop rectangle from it, so the crop view must
     * already be set for the frame to be computed.
     */
    public void setOriginalVideoRectF(RectF originalVideoRectF) {
        this.originalVideoRect = originalVideoRectF;
        if (cutRatioView != null) {
            cutRatioView.setRectF(originalVideoRectF);
        }
    }

    /**
     * Inverse of getScaleRatio. With height 1000, bottom 1000, crop bottom 800 and ratio 0.3, M =
     * 300 - 1000 + 800 = 100, so translationY becomes -100, which getScaleRatio maps back to 0.3.
     * Unlike the getter it checks nothing for null.
     */
    public void setScaleRatio(float ratio) {
        if (scrollVertical) {
            float T = originalVideoRect.bottom - originalVideoRect.top;
            float M = ratio * T - originalVideoRect.bottom + cutRatioView.getRectF().bottom;
            textureView.setTranslationY(-M);
        } else {
            float T = originalVideoRect.width();
            float M = ratio * T - originalVideoRect.right + cutRatioView.getRectF().right;
            textureView.setTranslationX(-M);
        }
    }

    public void setScrollVertical(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }

    /**
     * The flag is set before resetTextureTranslation runs, so turning cover mode on keeps the
     * current translation and turning it off puts the texture back to zero. The visibility change
     * and the event are skipped when no crop view is set.
     */
    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
        if (cutRatioView != null) {
            cutRatioView.setVisibility(showCover ? View.VISIBLE : View.GONE);
            if (this.showCover) {
                //埋点
                AnalyticsTracker.create("", "", false)
                        .setLabel("").build().send();
            }
        }
        resetTextureTranslation();
    }

    public void setTextureView(TextureView view) {
        this.textureView = view;
    }

    public interface OnTouchScrollCallback {
        /**
         * delta is the pixel change along the active axis since the previous touch event.
         */
        void onScrolled(int delta);
    }
}

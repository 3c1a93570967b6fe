/*
 * A horizontal cover picker: a strip of thumbnails with a fill painted over it, and a selection
 * frame the user taps or drags along the strip, showing a square crop of the chosen frame inside
 * it. prepareThumbs must run first: it sizes each thumbnail from the video's aspect ratio and the
 * view height, creates the selection rect, and returns how many thumbnails fill the width.
 * setArrayBitmaps then lays those bitmaps side by side. Touch moves the frame and reports its left
 * edge as a fraction of the free width through ScrollBorderListener; setScrollBorder does the
 * reverse, placing the frame from a fraction.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrovel.core.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.torvavel.news.analytics.AnalyticsTracker;

/**
 * 选择封面自定义View
 *
 *
 */
public class SelectCoverView extends View {

    private static final int PADDING_DP = 2; //上下和两边左右边距（不算缩略图）

    private int viewWidth, viewHeight;// 自定义View 高度和宽度 (实际宽度)
    private int selectWidth; // 展示框宽度（缩略图宽度）
    private int thumbWidth; // 缩略图宽度(展示框宽度和缩略图宽度。选中的缩略图时vedio时长等比计算得出)

    /**
     * Receives the frame's fraction after every move and a call when each gesture ends.
     */
    private ScrollBorderListener borderListener;
    private boolean touchEnabled = true;

    private RectF selectRect;
    private Paint paint;
    private Bitmap showBitmap;
    /**
     * Each bitmap is keyed by its own destination rect, so the iteration order of the HashMap does
     * not affect the drawing.
     */
    private HashMap<Rect, Bitmap> bitmapMap; // 缩略图区域与缩略图
    private float lastTouchX;
    private boolean dragging; // 是否在拖动 （判断标准：touch的位置和选择条之间的关系）
    private boolean touchMoved = false; // touch动作是否是move
    /**
     * Read only when prepareThumbs first creates selectRect, so setSeekPercent must be called
     * before that to have any effect.
     */
    private float seekOffset;

    private static final int CORNER_RADIUS = 10; //圆角半径
    public static final int DEFAULT_HEIGHT = DisplayUtils.dp2px(60);

    public SelectCoverView(Context context) {
        super(context);
        initView();
    }

    public SelectCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 绘制底部的缩略图
     *
     * @param canvas
     */
    private void drawBitmaps(Canvas canvas) {
        if (bitmapMap != null) {
            Iterator<Map.Entry<Rect, Bitmap>> iterator = bitmapMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Rect, Bitmap> next = iterator.next();
                if (next.getValue() != null) {
                    canvas.drawBitmap(next.getValue(), null, next.getKey(), paint);
                }
            }
        }
    }

    /**
     * 图片裁切正方形
     */
    private Bitmap cropSquare(Bitmap bitmap) {
        // Keeps the centred square of the larger side: a 1920×1080 bitmap gives x = 420 and a
        // 1080×1080 result. Returns null if createBitmap throws.
        float x = 0.0f;
        float y = 0.0f;

        float w = bitmap.getWidth();
        float h = bitmap.getHeight();

        if (w > h) {
            x = (w - h) / 2;
            w = h;
        } else {
            y = (h - w) / 2;
            h = w;
        }
        try {
            return Bitmap.createBitmap(bitmap, (int) x, (int) y, (int) w, (int) h, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化自定义view
     */
    private void initView() {
        // Set from the screen width before layout, so the viewWidth == 0 branch in onLayout runs
        // only if this works out to zero.
        viewWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(30);
        viewHeight = DisplayUtils.dp2px(60);
        paint = new Paint();
        paint.setAntiAlias(true);
        int strokeWidth = DisplayUtils.dp2px(PADDING_DP);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 处理触摸事件
     *
     * @param event
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: { // 先判断是否把touch的位置和滚动框之间的关系
                lastTouchX = event.getX();
                // A DOWN inside the frame just starts a drag. Outside it, the frame jumps so its
                // right edge sits under the finger, is clamped to the strip's edges, and the new
                // fraction is reported at once.
                if (lastTouchX > selectRect.left && lastTouchX < selectRect.right) {
                    dragging = true;
                } else {
                    selectRect.left = lastTouchX - selectWidth;
                    selectRect.right = lastTouchX;
                    if (selectRect.left < -DisplayUtils.dp2px(PADDING_DP)) {
                        selectRect.left = -DisplayUtils.dp2px(PADDING_DP);
                        selectRect.right = selectWidth;
                    }
                    if (selectRect.right > viewWidth + DisplayUtils.dp2px(PADDING_DP)) {
                        selectRect.right = viewWidth + DisplayUtils.dp2px(PADDING_DP);
                        selectRect.left = selectRect.right - selectWidth;
                    }
                    dragging = true;
                    invalidate();
                    getScrollBoarder();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                // The frame moves by the finger's change since the last event, only if a drag was
                // started on DOWN; lastTouchX is updated either way.
                float offset = x - lastTouchX;
                touchMoved = true;
                if (dragging) {
                    selectRect.left += offset;
                    selectRect.right += offset;
                    // Clamps keep the frame's width. With viewWidth 1000 and selectWidth 100, a
                    // left edge pushed to 950 gives right 1050, which is reset to right 998 and
                    // left 898.
                    if (selectRect.left < PADDING_DP) {
                        selectRect.left = PADDING_DP;
                        selectRect.right = PADDING_DP + selectWidth;
                    }
                    if (selectRect.right > viewWidth - PADDING_DP) {
                        selectRect.right = viewWidth - PADDING_DP;
                        selectRect.left = viewWidth - PADDING_DP - selectWidth;
                    }
                    invalidate();
                    getScrollBoarder();
                }
                lastTouchX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // UP and CANCEL are treated alike: the analytics event is sent only if the gesture
                // moved, and the listener is told the touch ended.
                lastTouchX = 0;
                if (touchMoved) {
                    //埋点
                    AnalyticsTracker.create("", "", false)
                            .setLabel("").build().send();
                }
                dragging = false;
                touchMoved = false;
                if (borderListener != null) {
                    borderListener.onTouchReleased();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void getScrollBoarder() {
        if (borderListener != null) {
            // Maps the left edge onto the free width: left 450 with viewWidth 1000 and selectWidth
            // 100 gives 450 / 900 = 0.5.
            float ratio = selectRect.left / (viewWidth - (float) selectWidth);
            borderListener.onScrollFraction(ratio);
        }
    }

    /**
     * 准备缩略图
     *
     * @param videoWidth  最终视频宽度
     * @param videoHeight 最终视频高度
     */
    public int prepareThumbs(int videoWidth, int videoHeight) {
        // Thumbnail width keeps the video's aspect at the view height: height 180 with a 720×1280
        // video gives 101. The selection frame has the same width.
        thumbWidth = (int) (viewHeight * ((float) videoWidth / videoHeight));
        selectWidth = thumbWidth;
        // The rect is created only once, so later calls change thumbWidth and selectWidth but not
        // the frame's current position.
        if (selectRect == null) {
            selectRect = new RectF();
            selectRect.left = PADDING_DP + seekOffset;
            selectRect.top = PADDING_DP;
            selectRect.right = selectWidth + seekOffset - PADDING_DP;
            selectRect.bottom = viewHeight - PADDING_DP;
        }
        // Example: ceil(1000 / 101) = 10. A result of 0, which happens when viewWidth is 0, is
        // replaced by 10.
        int count = (int) Math.ceil((double) viewWidth / (double) thumbWidth);
        return count == 0 ? 10 : count;
    }

    public HashMap<Rect, Bitmap> getBitmapHashMap() {
        return bitmapMap;
    }

    public float getLeftInterval() {
        return selectRect.left;
    }

    public float getRightInterval() {
        return selectRect.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBitmaps(canvas);//绘制缩略图
        // drawPaint fills the whole canvas over the thumbnails. The selected frame's image and
        // outline are drawn after it, so they stay on top.
        paint.setColor(Color.parseColor(""));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        if (showBitmap != null) {
            canvas.drawBitmap(showBitmap, null, selectRect, paint);
        }
        // The outline is drawn only while touch is enabled, so a picker with touch disabled shows
        // the image without a frame.
        if (selectRect != null && touchEnabled) {
            canvas.drawRoundRect(selectRect, CORNER_RADIUS, CORNER_RADIUS, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            handleTouch(event);
        }
        // Returns dragging rather than handleTouch's result. Since every DOWN sets dragging when
        // touch is enabled, the gesture is claimed; with touch disabled it stays false and later
        // events are not delivered.
        return dragging;
    }

    /**
     * bitmap数据准备完毕
     *
     * @param bitmaps
     */

    public void setArrayBitmaps(List<Bitmap> bitmaps) {
        bitmapMap = new HashMap<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            // Thumbnails are placed edge to edge at full view height, e.g. index 2 with width 101
            // covers x 202 to 303.
            Rect rect = new Rect(i * thumbWidth, 0, (i + 1) * thumbWidth, viewHeight);
            bitmapMap.put(rect, bitmaps.get(i));
        }
        invalidate();
    }

    public void setCanTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOnScrollBorderListener(ScrollBorderListener listener) {
        this.borderListener = listener;
    }

    /**
     * 设置选择框的边界
     *
     * @param percent 滚动百分比
     */
    public void setScrollBorder(float percent) {
        // Inverse of the fraction reported during touch: 0.5 with viewWidth 1000 and selectWidth
        // 100 puts left at 450. After clamping, the listener is sent the fraction of the clamped
        // position. selectRect must already exist from prepareThumbs.
        selectRect.left = percent * (viewWidth - (float) selectWidth);
        selectRect.top = PADDING_DP;
        selectRect.right = selectWidth + selectRect.left - PADDING_DP;
        selectRect.bottom = viewHeight - PADDING_DP;
        if (selectRect.left < PADDING_DP) {
            selectRect.left = PADDING_DP;
            selectRect.right = selectWidth + PADDING_DP;
        }
        if (selectRect.right > viewWidth - PADDING_DP) {
            selectRect.right = viewWidth - PADDING_DP;
            selectRect.left = viewWidth - PADDING_DP - selectWidth;
        }
        invalidate();
        getScrollBoarder();
    }


    /**
     * 按宽度百分比预设选择框的初始偏移
     */
    public void setSeekPercent(float percent) {
        // Stored in pixels relative to the current viewWidth, e.g. 0.1 of 1000 gives an offset of
        // 100.
        this.seekOffset = viewWidth * percent;
    }

    /**
     * 设置中间展示图片
     *
     * @param bitmap
     */
    public void setShowBitmap(Bitmap bitmap) {
        // A null bitmap just clears the image; a non-null one is replaced by its centre square,
        // which is null if cropping failed.
        if (bitmap == null) {
            showBitmap = null;
        } else {
            showBitmap = cropSquare(bitmap);
            invalidate();
        }
    }

    public interface ScrollBorderListener {
        void onScrollFraction(float fraction);

        void onTouchReleased();
    }

}

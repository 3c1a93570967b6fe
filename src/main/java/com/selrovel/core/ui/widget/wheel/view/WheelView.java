/*
 * Draws a picker wheel from a WheelAdapter and scrolls it by drag, fling, tap and settle. All
 * motion is kept as one pixel count, mTotalScrollY, measured from mInitPosition. onDraw turns that
 * count into the centre index and each row's angle, and records the row drawn between the dividers
 * in mSelectedItem. Settle and fling run as tasks on one background thread; they change
 * mTotalScrollY and post messages to a main-thread handler to redraw or report. Geometry comes
 * from remeasure once an adapter is set.
 */
package com.selrovel.core.ui.widget.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selrovel.core.ui.widget.wheel.adapter.WheelAdapter;
import com.selrovel.core.ui.widget.wheel.interfaces.IPickerViewData;
import com.selrovel.core.ui.widget.wheel.listener.OnItemSelectedListener;
import com.selrovel.core.ui.widget.wheel.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker drawn as a wheel: the items of a {@link WheelAdapter} scroll past two divider
 * lines and the one between them is the selected item. Flings run on {@link InertiaTimerTask},
 * which reports through {@link #getHandler()}: 1000 redraws, 2000 settles the wheel on an item.
 */
public class WheelView extends View {

    /**
     * What started a settle: a tap on an item, the end of a fling, or the end of a drag.
     */
    public enum ACTION {
        /**
         * CLICK keeps the mOffset set by onTouchEvent; FLING and DAGGLE replace it with the
         * distance to the nearest item boundary.
         */
        CLICK, FLING, DAGGLE
    }

    /**
     * Dividers across the whole width, only as wide as the selected text, or a circle.
     */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SCROLL_LOOP = 2000;
    /**
     * Sent when a settle stops; the handler then reports the selection.
     */
    private static final int MSG_ITEM_SELECTED = 3000;
    /**
     * The period in milliseconds between runs of the fling task.
     */
    private static final int VELOCITY_FLING = 5;
    /**
     * The vertical squash for rows drawn in the outer style, applied on top of the row's sine.
     */
    private static final float SCALE_CONTENT = 0.8f;

    /**
     * Bound to the main looper, so messages sent from the timer thread redraw and report on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SCROLL_LOOP:
                    smoothScroll(ACTION.FLING);
                    break;
                case MSG_ITEM_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A single thread, so a settle and a fling never run in parallel; each new task first cancels
     * the running one.
     */
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    private GestureDetector mGestureDetector;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Paint mPaintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter<?> mAdapter;
    private DividerType mDividerType = DividerType.FILL;
    private int mTextSize;
    /**
     * The text height plus 2 px, taken from a fixed sample; every row uses it.
     */
    private int mMaxTextHeight;
    private float mItemHeight;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private float mLineSpacingMultiplier = 1.6f;
    private boolean mIsLoop = true;
    private boolean mIsAlphaGradient;
    private float mFirstLineY;
    private float mSecondLineY;
    private float mCenterY;
    /**
     * Pixels scrolled since mInitPosition was centred; positive values move toward higher indices.
     * Touch, settle and fling all write it.
     */
    private int mTotalScrollY;
    /**
     * -1 until set; remeasure then picks the middle item for a looping wheel and 0 otherwise.
     */
    private int mInitPosition = -1;
    private int mSelectedItem;
    private int mPreCurrentIndex;
    /**
     * The rows laid out on the half circle, including the two that are partly hidden.
     */
    private int mItemsVisible = 11;
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    private int mRadius;
    /**
     * The signed pixel distance the next settle must move.
     */
    private int mOffset;
    private float mPreviousY;
    private long mStartTime;
    private int mWidthMeasureSpec;
    /**
     * Set when a fling starts; only smoothScroll clears it.
     */
    private boolean mFling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
        // With long press on, GestureDetector would report no fling after a finger rested long
        // enough to count as a long press.
        mGestureDetector.setIsLongpressEnabled(false);
        initPaints();
    }

    private void initPaints() {
        mPaintOuterText.setColor(mTextColorOut);
        mPaintOuterText.setTypeface(Typeface.MONOSPACE);
        mPaintOuterText.setTextSize(mTextSize);
        mPaintCenterText.setColor(mTextColorCenter);
        mPaintCenterText.setTextScaleX(1.1f);
        mPaintCenterText.setTypeface(Typeface.MONOSPACE);
        mPaintCenterText.setTextSize(mTextSize);
        mPaintIndicator.setColor(mDividerColor);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void remeasure() {
        // Without an adapter nothing is computed, so mItemHeight stays 0 until one is set.
        if (mAdapter == null) {
            return;
        }
        Rect rect = new Rect();
        // The bounds height of a fixed two-character sample sets the text height for every row.
        mPaintCenterText.getTextBounds("\u661f\u671f", 0, 2, rect);
        mMaxTextHeight = rect.height() + 2;
        mItemHeight = mLineSpacingMultiplier * mMaxTextHeight;
        // The wheel is the upper half of a circle whose half circumference holds the visible items.
        int halfCircumference = (int) (mItemHeight * (mItemsVisible - 1));
        mMeasuredHeight = (int) ((halfCircumference * 2) / Math.PI);
        mRadius = (int) (halfCircumference / Math.PI);
        // The width comes from the last spec given to onMeasure; before the first measure it is 0.
        mMeasuredWidth = MeasureSpec.getSize(mWidthMeasureSpec);
        mFirstLineY = (mMeasuredHeight - mItemHeight) / 2.0f;
        mSecondLineY = (mMeasuredHeight + mItemHeight) / 2.0f;
        mCenterY = mSecondLineY - (mItemHeight - mMaxTextHeight) / 2.0f - 2;
        // A position set by setCurrentItem is kept. The default depends on mIsLoop at this moment,
        // so setCyclic must come before setAdapter to change it; 10 looping items start at 5.
        if (mInitPosition == -1) {
            mInitPosition = mIsLoop ? (mAdapter.getItemsCount() + 1) / 2 : 0;
        }
        mPreCurrentIndex = mInitPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        remeasure();
        // Once an adapter is set, the height comes from the wheel's geometry and the parent's
        // height spec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                mAdapter == null ? MeasureSpec.getSize(heightMeasureSpec) : mMeasuredHeight);
    }

    /**
     * Settles the wheel so an item sits exactly between the dividers.
     */
    public void smoothScroll(ACTION action) {
        // Any running settle or fling is cancelled first, so only one task moves the wheel.
        cancelFuture();
        // After release the executor takes no more tasks, and scheduling on it would throw.
        if (mExecutor.isShutdown()) {
            return;
        }
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            // The offset into the current item, folded into the range 0 to mItemHeight even for a
            // negative scroll; more than half an item snaps forward, otherwise back. Example:
            // height 80 and scroll -30 give 50, so the offset is +30 and the wheel settles at 0.
            mOffset = (int) ((mTotalScrollY % mItemHeight + mItemHeight) % mItemHeight);
            if ((float) mOffset > mItemHeight / 2.0f) {
                mOffset = (int) (mItemHeight - (float) mOffset);
            } else {
                mOffset = -mOffset;
            }
        }
        mFling = false;
        mFuture = mExecutor.scheduleWithFixedDelay(new Runnable() {
            private int realTotalOffset = Integer.MAX_VALUE;
            private int realOffset;
            // Copied when the task is made, so later writes to mOffset do not change this settle.
            private final int offset = mOffset;

            @Override
            public void run() {
                if (realTotalOffset == Integer.MAX_VALUE) {
                    realTotalOffset = offset;
                }
                // Moves a tenth of the remaining distance per step, at least one pixel.
                realOffset = (int) (realTotalOffset * 0.1f);
                if (realOffset == 0) {
                    realOffset = realTotalOffset < 0 ? -1 : 1;
                }
                if (Math.abs(realTotalOffset) <= 1) {
                    cancelFuture();
                    mHandler.sendEmptyMessage(MSG_ITEM_SELECTED);
                } else {
                    mTotalScrollY = mTotalScrollY + realOffset;
                    if (!mIsLoop) {
                        // Example: 10 items, start 3 and height 80 give limits of -240 and 480. A
                        // step that reaches either limit is undone, and the settle ends there.
                        float top = -mInitPosition * mItemHeight;
                        float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight;
                        if (mTotalScrollY <= top || mTotalScrollY >= bottom) {
                            mTotalScrollY = mTotalScrollY - realOffset;
                            cancelFuture();
                            mHandler.sendEmptyMessage(MSG_ITEM_SELECTED);
                            return;
                        }
                    }
                    // Redraws go through the handler because this runs on the timer thread.
                    mHandler.sendEmptyMessage(MSG_INVALIDATE);
                    realTotalOffset = realTotalOffset - realOffset;
                }
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    private void scrollBy(float velocityY) {
        cancelFuture();
        if (mExecutor.isShutdown()) {
            return;
        }
        mFling = true;
        mFuture = mExecutor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0,
                VELOCITY_FLING, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        // Clearing mFuture makes isScrolling false; the settle task also calls this on itself when
        // it ends.
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Stops any running scroll and the wheel's timer thread; the wheel does not scroll after this.
     */
    public void release() {
        cancelFuture();
        // Pending handler messages are dropped too, so no redraw or selection report follows.
        mExecutor.shutdownNow();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Whether a fling is still moving the wheel.
     */
    public boolean isFling() {
        return mFling;
    }

    public boolean isScrolling() {
        // True from the moment a task is scheduled until cancelFuture runs.
        return mFuture != null;
    }

    public final void setCyclic(boolean cyclic) {
        mIsLoop = cyclic;
    }

    public final void setTextSize(float size) {
        if (size > 0.0f) {
            // Here size is in dp, so 20 at density 3 gives 60 px. The item height is only
            // recomputed at the next remeasure.
            mTextSize = (int) (getContext().getResources().getDisplayMetrics().density * size);
            mPaintOuterText.setTextSize(mTextSize);
            mPaintCenterText.setTextSize(mTextSize);
        }
    }

    public final void setCurrentItem(int currentItem) {
        // Both fields are set so the item is centred with zero scroll at once, and getCurrentItem
        // returns it before the next draw.
        mSelectedItem = currentItem;
        mInitPosition = currentItem;
        mTotalScrollY = 0;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Geometry is recomputed for the new items; if no position was set, the default start is
        // taken from this adapter's count.
        remeasure();
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        // Even counts are raised by one so a single row sits between the dividers. Example: 4
        // becomes 5 and is stored as 7. It takes effect at the next remeasure.
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        // Two more than shown, for the rows half off the top and bottom.
        mItemsVisible = visibleCount + 2;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        mIsAlphaGradient = alphaGradient;
    }

    public final WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public final int getCurrentItem() {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return 0;
        }
        // A looping index out of range, for example from setCurrentItem, is folded back: with 10
        // items, -3 gives 7 and 12 gives 2.
        if (mIsLoop && (mSelectedItem < 0 || mSelectedItem >= mAdapter.getItemsCount())) {
            return Math.max(0, Math.min(Math.abs(Math.abs(mSelectedItem) - mAdapter.getItemsCount()),
                    mAdapter.getItemsCount() - 1));
        }
        return Math.max(0, Math.min(mSelectedItem, mAdapter.getItemsCount() - 1));
    }

    private void onItemSelected() {
        if (mOnItemSelectedListener != null) {
            // The item is read when the delayed runnable runs, 200 ms after the settle, not at the
            // moment the settle ended.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOnItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }, 200L);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        // Clamped here so a position set beyond the items cannot index outside them.
        mInitPosition = Math.min(Math.max(0, mInitPosition), count - 1);
        // The number of whole items scrolled, truncated toward zero.
        int change = (int) (mTotalScrollY / mItemHeight);
        // Example: 10 items, start 5 and height 80. A scroll of 880 gives change 11 and index 6; a
        // scroll of -560 gives -7, so -2, which wraps to 8. The sum always lies between -count and
        // 2*count-1, so one wrap is enough.
        mPreCurrentIndex = mInitPosition + change % count;
        if (!mIsLoop) {
            mPreCurrentIndex = Math.max(0, Math.min(mPreCurrentIndex, count - 1));
        } else {
            if (mPreCurrentIndex < 0) {
                mPreCurrentIndex = count + mPreCurrentIndex;
            }
            if (mPreCurrentIndex > count - 1) {
                mPreCurrentIndex = mPreCurrentIndex - count;
            }
        }
        // The sub-item part of the scroll, with the sign of mTotalScrollY; it shifts every row's
        // angle.
        float itemHeightOffset = mTotalScrollY % mItemHeight;

        if (mDividerType == DividerType.WRAP) {
            float textWidth = mPaintCenterText.measureText(getContentText(mAdapter.getItem(mPreCurrentIndex)));
            // The divider lines reach 12 px beyond the centre text on each side and are kept
            // within the view.
            float startX = (mMeasuredWidth - textWidth) / 2 - 12;
            float endX = mMeasuredWidth - Math.max(startX, 0);
            canvas.drawLine(Math.max(startX, 0), mFirstLineY, endX, mFirstLineY, mPaintIndicator);
            canvas.drawLine(Math.max(startX, 0), mSecondLineY, endX, mSecondLineY, mPaintIndicator);
        } else if (mDividerType == DividerType.CIRCLE) {
            mPaintIndicator.setStyle(Paint.Style.STROKE);
            mPaintIndicator.setStrokeWidth(1);
            float textWidth = mPaintCenterText.measureText(getContentText(mAdapter.getItem(mPreCurrentIndex)));
            float radius = Math.max(textWidth, mItemHeight) / 1.8f;
            canvas.drawCircle(mMeasuredWidth / 2f, mMeasuredHeight / 2f, radius, mPaintIndicator);
        } else {
            canvas.drawLine(0.0f, mFirstLineY, mMeasuredWidth, mFirstLineY, mPaintIndicator);
            canvas.drawLine(0.0f, mSecondLineY, mMeasuredWidth, mSecondLineY, mPaintIndicator);
        }

        for (int counter = 0; counter < mItemsVisible; counter++) {
            // Rows run from top to bottom; with 11 rows, counter 5 is the centre index and the
            // others are up to 5 away from it.
            int index = mPreCurrentIndex - (mItemsVisible / 2 - counter);
            Object showText;
            if (mIsLoop) {
                // The double modulo wraps negatives: -2 with 10 items gives 8.
                index = ((index % count) + count) % count;
                showText = mAdapter.getItem(index);
            } else if (index < 0 || index > count - 1) {
                // In a non-looping wheel, a blank row keeps the slot past either end.
                showText = "";
            } else {
                showText = mAdapter.getItem(index);
            }
            canvas.save();
            // The angle of this row on the wheel decides its height on screen and its squash.
            double radian = ((mItemHeight * counter - itemHeightOffset)) / mRadius;
            float angle = (float) (90D - (radian / Math.PI) * 180D);
            // Rows beyond the half circle, such as counter 0 when the offset is negative, are
            // skipped.
            if (angle > 90F || angle < -90F) {
                canvas.restore();
                continue;
            }
            String contentText = getContentText(showText);
            float centerX = (mMeasuredWidth - mPaintCenterText.measureText(contentText)) / 2f;
            float outerX = (mMeasuredWidth - mPaintOuterText.measureText(contentText)) / 2f;
            // 0 at the centre and 1 at the top and bottom; at 45 degrees it is about 0.22.
            // drawOuter uses it for fading.
            float offsetCoefficient = (float) Math.pow(Math.abs(angle) / 90f, 2.2);
            // The height of the row's top on the circle, r times (1 - cos), less half the text
            // height foreshortened by the sine.
            float translateY = (float) (mRadius - Math.cos(radian) * mRadius
                    - (Math.sin(radian) * mMaxTextHeight) / 2D);
            canvas.translate(0.0f, translateY);
            if (translateY <= mFirstLineY && mMaxTextHeight + translateY >= mFirstLineY) {
                // The row crosses the first divider: outer style above it, centre style below.
                canvas.save();
                canvas.clipRect(0, 0, mMeasuredWidth, mFirstLineY - translateY);
                canvas.scale(1.0F, (float) Math.sin(radian) * SCALE_CONTENT);
                drawOuter(canvas, contentText, outerX, offsetCoefficient);
                canvas.restore();
                canvas.save();
                // The part of the same row below the divider uses the centre style, squashed only
                // by the sine.
                canvas.clipRect(0, mFirstLineY - translateY, mMeasuredWidth, (int) (mItemHeight));
                canvas.scale(1.0F, (float) Math.sin(radian) * 1.0F);
                canvas.drawText(contentText, centerX, mMaxTextHeight, mPaintCenterText);
                canvas.restore();
            } else if (translateY <= mSecondLineY && mMaxTextHeight + translateY >= mSecondLineY) {
                canvas.save();
                canvas.clipRect(0, 0, mMeasuredWidth, mSecondLineY - translateY);
                canvas.scale(1.0F, (float) Math.sin(radian) * 1.0F);
                canvas.drawText(contentText, centerX, mMaxTextHeight, mPaintCenterText);
                canvas.restore();
                canvas.save();
                canvas.clipRect(0, mSecondLineY - translateY, mMeasuredWidth, (int) (mItemHeight));
                canvas.scale(1.0F, (float) Math.sin(radian) * SCALE_CONTENT);
                drawOuter(canvas, contentText, outerX, offsetCoefficient);
                canvas.restore();
            } else if (translateY >= mFirstLineY && mMaxTextHeight + translateY <= mSecondLineY) {
                // Between the dividers: this is the selected row.
                float y = mMaxTextHeight;
                canvas.drawText(contentText, centerX, y, mPaintCenterText);
                // Only this branch writes mSelectedItem, so the selection is the row the last
                // frame drew fully between the dividers.
                mSelectedItem = index;
            } else {
                // Rows wholly outside the dividers take the outer style and squash.
                canvas.save();
                canvas.clipRect(0, 0, mMeasuredWidth, (int) (mItemHeight));
                canvas.scale(1.0F, (float) Math.sin(radian) * SCALE_CONTENT);
                drawOuter(canvas, contentText, outerX, offsetCoefficient);
                canvas.restore();
            }
            canvas.restore();
            mPaintCenterText.setTextSize(mTextSize);
        }
    }

    private void drawOuter(Canvas canvas, String text, float x, float offsetCoefficient) {
        if (mIsAlphaGradient) {
            // Rows fade toward the edges: a coefficient of 0.5 gives alpha 127.
            mPaintOuterText.setAlpha((int) ((1 - offsetCoefficient) * 255));
        }
        canvas.drawText(text, x, mMaxTextHeight, mPaintOuterText);
        // Reset so the next row starts from full alpha.
        mPaintOuterText.setAlpha(255);
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            // Integers show two digits, so 7 becomes 07.
            return String.format(java.util.Locale.getDefault(), "%02d", (int) item);
        }
        return item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed first, so a fling on release starts scrollBy and marks the event consumed, which
        // skips the settle below.
        boolean eventConsumed = mGestureDetector.onTouchEvent(event);
        boolean isIgnore = false;
        float top = -mInitPosition * mItemHeight;
        float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight;
        float ratio = 0.25f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start time tells a tap from a drag on release; cancelling stops any running
                // scroll under the finger.
                mStartTime = System.currentTimeMillis();
                cancelFuture();
                mPreviousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is truncated to whole pixels and mPreviousY advances only by that, so the
                // fraction carries into the next move. Example: a move from 100 to 97.6 gives dy 2
                // and mPreviousY 98.
                float dy = (int) (mPreviousY - event.getRawY());
                mPreviousY = mPreviousY - dy;
                mTotalScrollY = (int) (mTotalScrollY + dy);
                if (!mIsLoop) {
                    // Past either end the drag is stopped a quarter of an item out.
                    if ((mTotalScrollY - mItemHeight * ratio < top && dy < 0)
                            || (mTotalScrollY + mItemHeight * ratio > bottom && dy > 0)) {
                        mTotalScrollY = (int) (mTotalScrollY - dy);
                        isIgnore = true;
                    }
                }
                break;
            // Release, cancel and any other action all end here.
            case MotionEvent.ACTION_UP:
            default:
                if (!eventConsumed) {
                    float y = event.getY();
                    // Inverts y = r - r cos(angle) to get the arc length from the wheel's top,
                    // then rounds to a row. Example: radius 254, height 80 and y 254 give a length
                    // of about 399 and row 5, the centre of 11, so the offset cancels only the
                    // sub-item part.
                    double length = Math.acos((mRadius - y) / mRadius) * mRadius;
                    int circlePosition = (int) ((length + mItemHeight / 2) / mItemHeight);
                    float extraOffset = (mTotalScrollY % mItemHeight + mItemHeight) % mItemHeight;
                    mOffset = (int) ((circlePosition - mItemsVisible / 2) * mItemHeight - extraOffset);
                    // Presses over 120 ms count as a drag, whose settle replaces mOffset with a
                    // snap to the nearest item; a shorter tap scrolls the tapped row to the
                    // centre.
                    if ((System.currentTimeMillis() - mStartTime) > 120) {
                        smoothScroll(ACTION.DAGGLE);
                    } else {
                        smoothScroll(ACTION.CLICK);
                    }
                }
                break;
        }
        // A down event does not redraw, and neither does a move that was undone at an end.
        if (!isIgnore && event.getAction() != MotionEvent.ACTION_DOWN) {
            invalidate();
        }
        // Always consumes, so the wheel receives the whole gesture.
        return true;
    }

    public int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        mPaintIndicator.setColor(dividerColor);
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        mPaintOuterText.setColor(textColorOut);
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        mPaintCenterText.setColor(textColorCenter);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            // 0 is ignored; other values are clamped to 1 through 4, so 5 becomes 4.
            mLineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, lineSpacingMultiplier));
            remeasure();
        }
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = (int) totalScrollY;
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    /**
     * The wheel's own handler, which {@link InertiaTimerTask} posts to from the timer thread.
     */
    @Override
    public Handler getHandler() {
        // Returned even before the view is attached, since it is bound to the main looper.
        return mHandler;
    }
}

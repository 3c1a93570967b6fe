package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound wave of the audio player: a row of bars, each as high as its percentage of the view's
 * height, added in order by addBody. While started the bars move one step to the left every
 * frame time, the first coming round to the end.
 */
public class VoiceWaveView extends View {
    private static final long FRAME_TIME = 150L;

    private final List<Integer> mBodies = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mBarWidth;
    private final float mBarSpace;
    private int mOffset = 0;
    private boolean mRunning = false;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            if (!mBodies.isEmpty()) mOffset = (mOffset + 1) % mBodies.size();
            invalidate();
            postDelayed(this, FRAME_TIME);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWidth = 2 * density;
        mBarSpace = 2 * density;
        mPaint.setColor(Color.parseColor("#EB5A24"));
    }

    /** Adds a bar of the given height in percent of the view's height. */
    public void addBody(int percent) {
        mBodies.add(Math.max(0, Math.min(100, percent)));
        invalidate();
    }

    public void start() {
        if (mRunning) return;
        mRunning = true;
        postDelayed(mFrame, FRAME_TIME);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mBodies.size();
        float height = getHeight();
        float left = getPaddingLeft();
        for (int i = 0; i < size && left + mBarWidth <= getWidth(); i++) {
            float barHeight = height * mBodies.get((i + mOffset) % size) / 100f;
            float top = (height - barHeight) / 2;
            mRect.set(left, top, left + mBarWidth, top + barHeight);
            canvas.drawRoundRect(mRect, mBarWidth / 2, mBarWidth / 2, mPaint);
            left += mBarWidth + mBarSpace;
        }
    }
}

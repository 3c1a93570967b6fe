/*
 * Draws an image vertically centred on the text's ascent-to-descent band, with optional space
 * before and after it. getSize reserves the drawable width plus both margins. draw shifts the
 * drawable right by the start margin only, so the end margin stays as empty space.
 */
package cn.com.jalvimex.biz.core.ui.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 居中图片
 * 图片与文字一起居中.
 */
public class CenterSpaceImageSpan extends ImageSpan {

    /**
     * 图片离起始位置距离
     */
    private int mMarginStart;

    /**
     * 图片离结束位置的距离
     */
    public int mMarginEnd;

    public CenterSpaceImageSpan(Drawable d) {
        this(d, 0);
    }

    public CenterSpaceImageSpan(Drawable d, int marginStart) {
        this(d, marginStart, 0);
    }

    public CenterSpaceImageSpan(Drawable d, int marginStart, int marginEnd) {
        super(d);
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The drawable is centred on the midpoint of ascent and descent around baseline y. For
            // example, y=100, ascent=-40 and descent=10 give 85, so a drawable 20 high is drawn
            // from 75.
            float transX = x + mMarginStart;
            int transY = ((y + y + fm.descent + fm.ascent) / 2) - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(transX, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return mMarginStart + mMarginEnd + super.getSize(paint, text, start, end, fm);
    }

}

/*
 * Single-line text view that shrinks its font until the text fits its width. The size present at
 * construction is kept as the starting point. Each text change or width change re-measures the
 * text from that size on a separate paint, one pixel smaller per step, and then applies the result
 * in sp.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *  java 自动缩小字体
 */

public class FitTextView extends AppCompatTextView {
    /**
     * A copy of the view's paint used only for measuring, so that trial sizes never change the
     * drawn text.
     */
    private Paint measurePaint;
    private float originalTextSize;
    /**
     * Floor in pixels for the shrink loop.
     */
    private float minTextSize = 3;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(1);
        initPaint();
    }

    //获取需要进行缩小填充的Paint，并保留原始的字体大小
    private void initPaint() {
        measurePaint = new TextPaint();
        measurePaint.set(getPaint());
        originalTextSize = getTextSize();
    }

    /**
     * Divides by scaledDensity because setTextSize(float) reads its argument as sp.
     */
    public static float pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (px / scale);
    }

    //逐步缩小字号，直到文本宽度不超过可用宽度或达到最小字号
    private void fitTextToWidth(final String text, int viewWidth) {
        //当前正在获取宽度的有效文本
        String currentText = text;
        float newTextSize = originalTextSize;
        int textViewWidth = 0, avaliableWidth;
        // A zero width, such as before the first layout, skips fitting; a later size change runs
        // it.
        if (viewWidth > 0) {
            textViewWidth = viewWidth;
            avaliableWidth = textViewWidth - getPaddingLeft() - getPaddingRight();
            measurePaint.setTextSize(newTextSize);
            // Example: original 48 px, text 300 px wide at that size and 250 px available. Sizes
            // fall to 47, 46 and so on until the text fits, or stop at 3.
            while (measurePaint.measureText(currentText) > avaliableWidth) {
                newTextSize -= 1;
                if (newTextSize <= minTextSize) {
                    newTextSize = minTextSize;
                    break;
                }
                measurePaint.setTextSize(newTextSize);
            }
            setTextSize(pxToSp(getContext(), newTextSize));
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width != oldWidth) {
            final String text = getText().toString();
            fitTextToWidth(text, width);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // getWidth is zero before layout, so early text changes leave fitting to onSizeChanged.
        fitTextToWidth(text.toString(), getWidth());
        super.onTextChanged(text, start, before, after);
    }
}

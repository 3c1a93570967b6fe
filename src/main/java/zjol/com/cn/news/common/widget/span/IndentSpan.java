/*
 * A text span that sets a size in sp and then paints its characters with color 0. In Android's
 * ARGB int that is fully transparent, so the text takes space but cannot be seen.
 */
package zjol.com.cn.news.common.widget.span;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

@SuppressLint("ParcelCreator")
public class IndentSpan extends AbsoluteSizeSpan {
    private final int mColor;

    public IndentSpan(int size) {
        super(sp2px(size));
        mColor = 0;
    }

    /**
     * Converts with the system display metrics and rounds to the nearest pixel: at scale 1.5, 15sp
     * gives 22.5 + 0.5 = 23.
     */
    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mColor);
    }
}

package cn.com.jalvimex.biz.core.ui.widget.readmore;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Measures text the way a TextView lays it out: a builder for a StaticLayout of the whole text at
 * one width, left aligned, with the view's line spacing and font padding.
 */
public final class StaticLayoutCompat {

    private StaticLayoutCompat() {
    }

    public static final class Builder {
        private final CharSequence source;
        private final TextPaint paint;
        private final int width;
        private float spacingAdd;
        private float spacingMult = 1f;
        private boolean includePad = true;

        public Builder(CharSequence source, TextPaint paint, int width) {
            this.source = source == null ? "" : source;
            this.paint = paint;
            this.width = Math.max(0, width);
        }

        public Builder setLineSpacing(float spacingAdd, float spacingMult) {
            this.spacingAdd = spacingAdd;
            this.spacingMult = spacingMult;
            return this;
        }

        public Builder setIncludePad(boolean includePad) {
            this.includePad = includePad;
            return this;
        }

        public StaticLayout build() {
            return StaticLayout.Builder.obtain(source, 0, source.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(spacingAdd, spacingMult)
                    .setIncludePad(includePad)
                    .build();
        }
    }
}

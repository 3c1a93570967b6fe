/*
 * Link span that paints its text in the colour given at construction and with no underline;
 * subclasses supply onClick.
 */
package cn.com.jalvimex.biz.core.ui.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 带颜色的文本链接
 */
public abstract class ColorClickSpan extends ClickableSpan {

    private int color;

    public ColorClickSpan(int color) {
        super();
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds == null) return;
        ds.setColor(color);
        //去掉下划线
        ds.setUnderlineText(false);
    }
}

/*
 * Reports the wrapped drawable's intrinsic and minimum sizes multiplied by mScale, and leaves
 * drawing to DrawableWrapper; mScale is public, so a change shows up on the next size query.
 */
package cn.com.jalvimex.biz.core.ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class ScaleDrawable extends DrawableWrapper {

    public float mScale;

    public ScaleDrawable(Drawable drawable, float scale) {
        super(drawable);
        mScale = scale;
    }

    @Override
    public int getIntrinsicHeight() {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel, e.g. 25 * 0.5
        // = 12.5 becomes 13.
        return (int) (super.getIntrinsicHeight() * mScale + 0.5f);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (super.getIntrinsicWidth() * mScale + 0.5f);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (super.getMinimumHeight() * mScale + 0.5f);
    }

    @Override
    public int getMinimumWidth() {
        return (int) (super.getMinimumWidth() * mScale + 0.5f);
    }
}

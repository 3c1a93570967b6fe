/*
 * Gives a ViewPager a depth effect. Pages at or left of center slide normally, while a page to the
 * right stays in place, fading in and growing from 75% to full size.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            // The translation cancels the pager's own slide. At position 0.5 the page has alpha
            // 0.5 and scale 0.875.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor =
                    MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}

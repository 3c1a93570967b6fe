/*
 * ViewPager transformer that fades each page by its distance from the current position and offsets
 * it by its width and height.
 */
package zjol.com.cn.news.common.utils.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Pages a full page or more away get alpha 0. Position 0.3 and position -0.3 both give
        // 0.7.
        float alpha = 0f;
        if (0 <= position && position <= 1) {
            alpha = 1f - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1f;
        }
        page.setAlpha(alpha);
        page.setTranslationX(page.getWidth() * (-position));
        page.setTranslationY(page.getHeight() * position);
    }
}

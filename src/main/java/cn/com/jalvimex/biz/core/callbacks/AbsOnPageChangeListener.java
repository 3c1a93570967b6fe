package cn.com.jalvimex.biz.core.callbacks;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener whose subclasses override only the callbacks they need; the scroll
 * callbacks do nothing here.
 */
public abstract class AbsOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

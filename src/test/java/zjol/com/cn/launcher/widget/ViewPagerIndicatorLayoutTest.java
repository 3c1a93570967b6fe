/*
 * Binds ViewPagerIndicatorLayout to a ViewPager that has no adapter yet, then gives the pager
 * three pages, lays the tree out and jumps to page 1. The test passes when nothing throws and the
 * pager reports page 1, covering lists whose pages load after the indicator is attached.
 */
package zjol.com.cn.launcher.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerIndicatorLayoutTest {

    @Test
    public void pagerFilledAfterBindingScrollsWithoutCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ViewPager pager = new ViewPager(activity);
        ViewPagerIndicatorLayout indicator = new ViewPagerIndicatorLayout(activity);
        // The pager gets a fixed 480 by 800 size so it can lay out its pages during the manual
        // layout pass.
        root.addView(pager, new FrameLayout.LayoutParams(480, 800));
        root.addView(indicator);
        activity.setContentView(root);

        // getView reuses the view it is given or makes a blank one; onPagerScrolled does nothing,
        // so only the indicator's own scroll handling runs.
        indicator.setAdapter(new ViewPagerIndicatorLayout.IndicatorAdapter() {
            @Override
            public void onPagerScrolled(int position, View indicatorView, float positionOffset, int nextIndex, View nextIndicatorView, float nextOffset) {
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                return view != null ? view : new View(parent.getContext());
            }
        });
        // Bound while the pager's adapter is still null; this order is what the test covers.
        indicator.setViewPager(pager);
        // The pages arrive after the indicator is bound, as when they are loaded later.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own view, matching instantiateItem below.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Measured and laid out by hand with exact sizes, so the pager has its size and created
        // pages before the page change.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // false skips the animation, so the jump to page 1 completes within this call and can be
        // asserted at once.
        pager.setCurrentItem(1, false);

        assertEquals(1, pager.getCurrentItem());
    }
}

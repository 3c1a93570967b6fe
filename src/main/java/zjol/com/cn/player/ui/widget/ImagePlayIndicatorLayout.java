/*
 * Row of indicator views tied to a BannerView, where every item up to and including the current
 * page is selected, like a progress strip. setupWithBanner attaches once and listens for adapter
 * changes and page selection. refreshIndicators rebuilds one child per real banner item through
 * IndicatorAdapter, reusing earlier child views, while onPageSelected only updates selection. The
 * row is hidden for fewer than two items unless onlyOneVisible is set.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnAdapterChangeListener;
import com.obribex.view.banner.view.BannerViewPager;

import java.util.LinkedList;
import java.util.Queue;

import zjol.com.cn.player.R;

/**
 * Description : 指示器布局，当前位置及之前的指示项为选中态
 */
public class ImagePlayIndicatorLayout extends LinearLayout implements OnAdapterChangeListener {
    public IndicatorAdapter adapter;
    public int itemMargin;
    public boolean onlyOneVisible = false;
    public BannerView banner;
    /**
     * Maps positions 0 to count-1 to the indicator child currently shown there.
     */
    public SparseArray<View> selectedViews = new SparseArray<>();
    public Queue<View> recycledViews = new LinkedList<>();

    public ImagePlayIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ImagePlayIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImagePlayIndicatorLayout(Context context) {
        this(context, null);
    }

    private void refreshIndicators() {
        // Nothing is built until the banner, the indicator adapter and the banner adapter all
        // exist, so setupWithBanner and setAdapter can be called in either order.
        if (this.banner != null && this.adapter != null && this.banner.getAdapter() != null) {
            int bannerSize = this.banner.getAdapter().getRealCount();
            // One item with onlyOneVisible false gives GONE, while two items, or onlyOneVisible
            // true, gives VISIBLE.
            setVisibility(!this.onlyOneVisible && bannerSize < 2?GONE:VISIBLE);
            removeAllViews();
            int i;
            // Old children go to the recycle queue so the adapter can rebind them as convertView
            // instead of inflating new ones.
            for (i = 0; i < selectedViews.size(); i++ ){
                recycledViews.add(selectedViews.valueAt(i));
            }
            selectedViews.clear();

            int currentItem = this.banner.getCurrentItem();


            for (i = 0; i < bannerSize; i++) {
                View view = recycledViews.poll();
                if (view != null) {
                    view.setSelected(false);
                }
                View childView = this.adapter.getView(i, view, this);
                selectedViews.put(i,childView);
                // The cast requires the adapter to return views carrying LinearLayout params;
                // every child except the first gets a left margin of itemMargin.
                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                lp.setMargins(i == 0?0:this.itemMargin, 0, 0, 0);
                // With current item 2 of 5, indicators 0, 1 and 2 are selected and 3 and 4 are
                // not.
                childView.setSelected(i <= currentItem);
                addView(childView);
            }
            // Views left over when the banner shrank are dropped.
            recycledViews.clear();
        }

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorLayout);
            this.itemMargin = array.getDimensionPixelSize(R.styleable.BannerIndicatorLayout_banner_itemMargin, 0);
            this.onlyOneVisible = array.getBoolean(R.styleable.BannerIndicatorLayout_banner_onlyOneVisible, false);
            array.recycle();
        }

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public void onAdapterChanged() {
        this.refreshIndicators();
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        this.refreshIndicators();

        if (banner != null && banner.getAdapter() != null && banner.getAdapter().getRealCount() > 0) {
            for (int i = 0; i < selectedViews.size(); i++ ){
                // Positions are dense from 0, so get(i) finds each child built by
                // refreshIndicators.
                View childView = selectedViews.get(i);
                childView.setSelected(i <= this.banner.getCurrentItem());
            }
        }
    }

    public void setupWithBanner(BannerView banner) {
        // Only the first banner is bound; later calls are ignored.
        if (this.banner != null) {
            return;
        }

        this.banner = banner;
        this.banner.setAdapterChangeListener(this);
        this.banner.addOnPageChangeListener(pageListener);
        this.refreshIndicators();
    }

    public BannerViewPager.OnPageChangeListener pageListener = new BannerViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < selectedViews.size(); i++ ){
                View childView = selectedViews.get(i);
                childView.setSelected(i <= position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public interface IndicatorAdapter {
        View getView(int position, View convertView, ViewGroup parent);
    }
}

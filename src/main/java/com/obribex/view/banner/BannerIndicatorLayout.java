/*
 * Shows a horizontal row of indicator views, one per real page of a BannerView, built by an
 * IndicatorAdapter. Both setupWithBanner and setAdapter must have run before updateItems builds
 * anything; after that, a banner adapter change also rebuilds. On each rebuild, old views are
 * queued and handed back to the adapter as convertView. Page scrolls pass two neighbouring
 * indicators and their fractions to updateIndicator, and page selection moves the selected state
 * from the old indicator to the new one.
 */
package com.obribex.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obribex.view.banner.view.BannerViewPager;

import java.util.LinkedList;
import java.util.Queue;

public class BannerIndicatorLayout extends LinearLayout implements OnAdapterChangeListener {

    private static final int NO_POSITION = -1;
    private BannerView bannerView;
    private SparseArray<View> itemViews = new SparseArray<>();
    private Queue<View> recycledViews = new LinkedList<>();
    private int itemCount = 0;
    private int itemMargin;
    private boolean onlyOneVisible;
    /**
     * NO_POSITION means nothing is marked, so the next onPageSelected always marks the current
     * indicator.
     */
    private Integer selectedPosition = NO_POSITION;
    private IndicatorAdapter adapter;

    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        // The selection is reset so the call below re-marks the current page on the new views.
        selectedPosition = BannerIndicatorLayout.NO_POSITION;
        updateItems();
        if (bannerView != null && bannerView.getAdapter() != null && bannerView.getAdapter().getCount() > 0) {
            pageChangeListener.onPageSelected(bannerView.getCurrentItem());
        }
    }

    public void setupWithBanner(BannerView bannerView) {
        // Only the first banner is bound; later calls are ignored.
        if (this.bannerView != null) {
            return;
        }

        this.bannerView = bannerView;

        this.bannerView.setAdapterChangeListener(this);
        this.bannerView.addOnPageChangeListener(pageChangeListener);
        updateItems();

        if (this.bannerView.getAdapter() != null && this.bannerView.getAdapter().getCount() > 0) {
            pageChangeListener.onPageSelected(this.bannerView.getCurrentItem());
        }
    }

    private void updateItems() {
        if (bannerView == null || adapter == null || bannerView.getAdapter() == null) {
            return;
        }

        itemCount = bannerView.getAdapter().getRealCount();
        // With 0 items the row is hidden. With 1 item it shows only if onlyOneVisible is true;
        // with 2 or more it always shows.
        setVisibility(itemCount <= 1 && (!onlyOneVisible || itemCount != 1) ? GONE : VISIBLE);

        removeAllViews();

        //回收所有的View
        for (int i = 0; i < itemViews.size(); i++) {
            recycledViews.add(itemViews.valueAt(i));
        }
        itemViews.clear();

        //根据数量重新生成新的View
        for (int i = 0; i < itemCount; i++) {
            View view = recycledViews.poll();
            if (view != null) {
                // A reused view may still be marked selected from the previous set.
                view.setSelected(false);
            }

            View itemView = adapter.getView(i, view, this);
            itemViews.put(i, itemView);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            // Half the margin goes on each inner side, with the outer edges at 0. With itemMargin
            // 10, three items get margins 0|5, 5|5 and 5|0, giving 10 px gaps.
            int leftMargin = Math.round(itemMargin / 2f);
            int rightMargin = Math.round(itemMargin / 2f);
            if (i == 0) {
                leftMargin = 0;
            }
            if (i == itemCount - 1) {
                rightMargin = 0;
            }

            lp.setMargins(leftMargin, 0, rightMargin, 0);
            addView(itemView, i, lp);
        }
        // Views left over when the count shrinks are dropped.
        recycledViews.clear();
    }

    private BannerViewPager.OnPageChangeListener pageChangeListener = new BannerViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (adapter != null) {
                //指针颜色的动画处理
                View leftView = itemViews.get(position);
                // The right neighbour wraps to 0 after the last item; with a single item it is the
                // same item.
                int rightPosition = (position + 1) % itemCount;
                View rightView = itemViews.get(rightPosition);

                // With 3 items, position 2 and offset 0.25, the right index is 0 and right is
                // 0.75; with one item right equals the offset.
                float right = position == rightPosition ? positionOffset : 1 - positionOffset;

                if (positionOffset == 0) {
                    // When settled, the page is paired with its previous neighbour instead of the
                    // next.
                    int previous = (position + itemCount - 1) % itemCount;
                    adapter.updateIndicator(position, leftView, positionOffset
                            , previous, itemViews.get(previous), right);
                } else {
                    adapter.updateIndicator(position, leftView, positionOffset, rightPosition, rightView, right);
                }

            }
        }

        @Override
        public void onPageSelected(int position) {
            int oldSelectedPosition = selectedPosition;
            if (oldSelectedPosition != position) {
                View current = itemViews.get(position);
                if (current != null) {
                    current.setSelected(true);
                }
                // On the first selection, selectedPosition is NO_POSITION and the lookup finds
                // nothing to clear.
                View oldSelectedView = itemViews.get(selectedPosition);
                if (oldSelectedView != null) {
                    oldSelectedView.setSelected(false);
                }
            }
            selectedPosition = position;
        }
    };

    @Override
    public void onAdapterChanged() {
        selectedPosition = NO_POSITION;
        updateItems();
        if (bannerView.getAdapter() != null && bannerView.getAdapter().getCount() > 0) {
            pageChangeListener.onPageSelected(bannerView.getCurrentItem());
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorLayout);
            // These attributes are read only when inflated from XML; code-built instances keep 0
            // margin and hide a single indicator.
            itemMargin = array.getDimensionPixelSize(R.styleable.BannerIndicatorLayout_banner_itemMargin, 0);
            onlyOneVisible = array.getBoolean(R.styleable.BannerIndicatorLayout_banner_onlyOneVisible, false);
            array.recycle();
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public interface IndicatorAdapter {
        View getView(int position, @Nullable View convertView, ViewGroup parent);

        /**
         * Receives two neighbouring indicator positions with their views and scroll fractions so
         * the adapter can blend their appearance.
         */
        void updateIndicator(int leftPosition, View leftView, float left, int rightPosition, View rightView, float right);
    }
}

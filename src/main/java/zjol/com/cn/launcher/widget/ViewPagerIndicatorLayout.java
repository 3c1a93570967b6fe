/*
 * Horizontal, centred LinearLayout that shows one child view per ViewPager page; an
 * IndicatorAdapter builds each child. setViewPager and setAdapter both call populateItems, which
 * does nothing until both are set. It then rebuilds the children, passing earlier views back to
 * getView for reuse, and selects the pager's current page. A listener added to the pager keeps the
 * selected state in step with page changes. It also forwards scroll offsets to the adapter for
 * both the current indicator and its neighbour.
 */
package zjol.com.cn.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;
import java.util.Queue;

import zjol.com.cn.launcher.R;

/**
 * viewpager的指示器
 */
public class ViewPagerIndicatorLayout extends LinearLayout {
    /**
     * Marks that no indicator is selected.
     */
    private static final int NO_POSITION = -1;
    /**
     * When false, the layout turns INVISIBLE for fewer than two pages. The default true keeps it
     * visible even with one page.
     */
    private boolean onlyOneVisible = true;
    private IndicatorAdapter adapter;
    /**
     * Maps page index to its indicator view; cleared and refilled on every populateItems.
     */
    private SparseArray<View> itemViews = new SparseArray<>();
    /**
     * Holds the previous views only during populateItems; leftovers are dropped at the end.
     */
    private Queue<View> recycledViews = new LinkedList<>();
    /**
     * Gap between neighbouring indicators, split in half on each side. For example 9px gives
     * Math.round(4.5f) = 5 per side, so inner gaps become 10px.
     */
    private int itemMargin;
    private int itemCount = 0;
    private Integer selectedIndex = NO_POSITION;
    private ViewPager viewPager;

    public ViewPagerIndicatorLayout(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, NO_POSITION);
    }

    public ViewPagerIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public interface IndicatorAdapter {
        /**
         * @param indicatorView 指示器
         * @param position      页
         * @param positionOffset 页偏移
         * @param nextIndicatorView 下一个指示器
         * @param nextIndex 下一个指示器对应的index
         * @param nextOffset 下一个指示器偏移
         */
        void onPagerScrolled(int position, View indicatorView, float positionOffset, int nextIndex, View nextIndicatorView, float nextOffset);

        /**
         * 创建指示器
         * @param position 位置
         * @param view convertView
         * @param parent 父布局
         * @return view
         */
        View getView(int position, View view, ViewGroup parent);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The itemCount check also keeps the modulo below from dividing by zero.
            if (adapter != null && itemCount > 0) {
                View indicatorView = itemViews.get(position);

                // Wraps past the last page, so position 4 of 5 pairs with index 0. itemCount is
                // non-zero here.
                int nextIndex = (position + 1) % itemCount;
                View nextIndicatorView = itemViews.get(nextIndex);

                // For positionOffset 0.3, nextOffset is 0.7.
                float nextOffset = 1 - positionOffset;
                // This only happens with a single page: (0 + 1) % 1 = 0. The lone indicator then
                // gets the same offset as the page.
                if (position == nextIndex) {
                    nextOffset = positionOffset;
                }

                // At rest the adapter is called twice: first for the previous index, then for the
                // next one. With 5 pages at position 0, preIndex is (5 + 0 - 1) % 5 = 4. The first
                // call passes nextOffset 1 in that case.
                if (positionOffset == 0) {
                    int preIndex = (itemCount + position - 1) % itemCount;
                    View preIndicatorView = itemViews.get(preIndex);
                    adapter.onPagerScrolled(position, indicatorView, positionOffset, preIndex, preIndicatorView, nextOffset);
                }

                adapter.onPagerScrolled(position, indicatorView, positionOffset, nextIndex, nextIndicatorView, nextOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // On the first selection selectedIndex is -1, and itemViews.get(-1) returns null. The
            // null checks cover that.
            if (selectedIndex != position) {
                View itemOneView = itemViews.get(position);
                if (itemOneView != null) {
                    itemOneView.setSelected(true);
                }
                View itemTwoView = itemViews.get(selectedIndex);
                if (itemTwoView != null) {
                    itemTwoView.setSelected(false);
                }
            }
            selectedIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void populateItems() {
        if (viewPager == null || adapter == null) {
            return;
        }

        // If the pager has no adapter, the children and itemCount stay as they were, but the
        // selection is still reapplied below.
        PagerAdapter viewPagerAdapter = viewPager.getAdapter();
        if (viewPagerAdapter != null) {
            itemCount = viewPager.getAdapter().getCount();
            setVisibility(!onlyOneVisible && itemCount < 2 ? View.INVISIBLE : View.VISIBLE);
            removeAllViews();

            // All current views are queued so getView receives them in order as convertView. Their
            // selected state is cleared first because a reused view may still look selected.
            for (int i = 0; i < itemViews.size(); i++) {
                recycledViews.add(itemViews.valueAt(i));
            }

            itemViews.clear();

            for (int i = 0; i < itemCount; i++) {
                View reuseView = recycledViews.poll();
                if (reuseView != null) {
                    reuseView.setSelected(false);
                }
                View createView = adapter.getView(i, reuseView, this);
                itemViews.put(i, createView);
                // An existing LayoutParams is reused and must be a LinearLayout.LayoutParams for
                // this cast to succeed.
                LayoutParams layoutParams = (LayoutParams) createView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                int margin1 = Math.round(itemMargin / 2f);
                int margin2 = Math.round(itemMargin / 2f);
                // The outer edges get no margin. With 3 items and 10px, the margins are item0
                // (0,5), item1 (5,5) and item2 (5,0).
                if (i == 0) {
                    margin1 = 0;
                }
                if (i == itemCount - 1) {
                    margin2 = 0;
                }
                layoutParams.setMargins(margin1, 0, margin2, 0);
                addView(createView, i, layoutParams);
            }

            recycledViews.clear();
        }
        // Reselects the pager's page because the rebuilt views were all unselected.
        setCurrentItem(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // XML attributes are read only when inflated from a layout; orientation and gravity are
        // set in every case.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicatorLayout);
            itemMargin = a.getDimensionPixelSize(R.styleable.ViewPagerIndicatorLayout_itemMargin, 0);
            onlyOneVisible = a.getBoolean(R.styleable.ViewPagerIndicatorLayout_onlyOneVisible, true);
            a.recycle();
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置指示器适配器
     *
     * @param adapte 指示器适配器
     */
    public void setAdapter(IndicatorAdapter adapte) {
        adapter = adapte;
        // Cleared so no stale index survives; populateItems resets it to the pager's page once a
        // pager is bound.
        selectedIndex = NO_POSITION;
        populateItems();
    }

    /**
     * 设置选中位置
     *
     * @param position index
     */
    public void setCurrentItem(int position) {
        // Stored before the range check, so a later onPageSelected treats this index as the
        // previous selection even when no child exists for it.
        selectedIndex = position;
        if (position < 0 || position >= getChildCount() || getChildAt(position) == null) {
            return;
        }
        // Exactly one child ends up selected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(position == i);
        }
    }

    /**
     * 绑定ViewPager
     *
     * @param viewPa viewPager
     */
    public void setViewPager(ViewPager viewPa) {
        // A null pager is ignored and any earlier binding is kept.
        if (viewPa == null) {
            return;
        }
        viewPager = viewPa;
        // The listener is added before populateItems, so page changes after the build update the
        // indicators.
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateItems();
    }
}

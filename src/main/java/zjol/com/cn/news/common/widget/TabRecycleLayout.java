/*
 * Shows a row of text tabs in a horizontal RecyclerView kept in step with a ViewPager.
 * setupWithViewPager copies the styled attributes into a DefaultAdapter, which takes its tab count
 * and titles from the pager's PagerAdapter, and registers this view as a page-change listener. As
 * the pager scrolls, updateScrollOffset scrolls the strip so the current tab is centred and drifts
 * toward the next one, while syncSelection moves the highlight once the swipe passes
 * positionThreshold. If the tab's view is not laid out yet, needsRefresh makes onDraw retry.
 * RecyclerOnScrollListener can select the centred tab after the user drags the strip.
 */
package zjol.com.cn.news.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obribex.adapter.DecorAdapter;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.R;

/**
 * 可以直接与ViewPager一起使用的自定义TabLayout
 *
 */
public class TabRecycleLayout<T> extends RecyclerView implements ViewPager.OnPageChangeListener {
    /**
     * Right margin in dp that layoutTabs gives tab containers; onBindViewHolder also compares
     * against its pixel value to recognise those params.
     */
    public static final int DEFAULT_RIGHT_MARGIN = 9;
    private static final int DEFAULT_PADDING_HORIZONTAL = 14;
    private static final int DEFAULT_PADDING_VERTICAL = 3;
    private static final int DEFAULT_TEXT_SIZE = 12;
    protected static final long ANIMATION_DURATION = 200;
    /**
     * Fraction of a page swipe at which the highlight moves: with 0.6 it jumps forward once the
     * offset reaches about 0.6, and back once it falls to about 0.4.
     */
    protected static final float DEFAULT_POSITION_THRESHOLD = 0.6f;
    /**
     * Tolerance so float offsets a hair short of the threshold still count as reaching it.
     */
    protected static final float THRESHOLD_EPSILON = 1e-3f;

    protected LinearLayoutManager layoutManager;
    protected DefaultAdapter adapter;
    protected int textAppearance;
    protected int selectedTextColor;
    protected int unselectedTextColor;
    protected boolean selectedColorSet;

    private int onScreenLimit;
    private int minWidth;
    private int maxWidth;
    private int tabBackground;


    protected ViewPager viewPager;

    /**
     * Position last passed to updateScrollOffset; onDraw checks whether this tab's view exists.
     */
    protected int currentPosition;
    /**
     * Recomputed on each updateScrollOffset from the widths of the current and next tab and the
     * page offset; a forced update or a missing next tab resets both to 0.
     */
    protected int indicatorLeft;
    protected int indicatorRight;
    protected float lastPositionOffset;
    /**
     * Set when updateScrollOffset could not find the current tab's view, so onDraw reselects the
     * pager's item after a later layout.
     */
    protected boolean needsRefresh;
    public List<T> items;

    /**
     * Last position and offset sent to scrollToPositionWithOffset, used to skip identical repeat
     * requests; selectTab sets lastPosition to -1 to force one.
     */
    private int lastPosition;
    private int lastOffset;

    /**
     * Latest ViewPager scroll state; onPageSelected acts only while it is idle.
     */
    private int scrollState;
    protected float positionThreshold;
    protected boolean scrollEnabled;
    protected RecyclerOnScrollListener scrollListener;

    /**
     * Tab text size and paddings are in dp and converted with DisplayUtils.dp2px when views are
     * built; tabLayoutPaddingLeft is in pixels and becomes the first tab's left margin.
     */
    public int tabTextSize = DEFAULT_TEXT_SIZE;
    public int tabPaddingVertical = DEFAULT_PADDING_VERTICAL;
    public int tabPaddingHorizontal = DEFAULT_PADDING_HORIZONTAL;
    public int tabLayoutPaddingLeft = 0;

    public TabRecycleLayout(Context context) {
        this(context, null);
    }

    public TabRecycleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRecycleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns drawing on so onDraw runs, which the needsRefresh retry depends on.
        setWillNotDraw(false);
        initAttributes(context, attrs, defStyleAttr);

        layoutManager = new LinearLayoutManager(getContext()) {
            // When scrollEnabled is false the user cannot drag the strip; the code still positions
            // it through scrollToPositionWithOffset.
            @Override
            public boolean canScrollHorizontally() {
                return scrollEnabled;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        positionThreshold = DEFAULT_POSITION_THRESHOLD;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabRecycleLayout, defStyleAttr, 0);


        textAppearance = a.getResourceId(R.styleable.TabRecycleLayout_tabTextAppearance,
                0);

        if (a.hasValue(R.styleable.TabRecycleLayout_tabSelectedTextColor)) {
            selectedTextColor = a.getColor(R.styleable.TabRecycleLayout_tabSelectedTextColor, 0);
            selectedColorSet = true;
        }
        unselectedTextColor = a.getColor(R.styleable.TabRecycleLayout_tabUnSelectedTextColor, 0);

        onScreenLimit = a.getInteger(R.styleable.TabRecycleLayout_tabOnScreenLimit, 0);
        // A positive tabOnScreenLimit gives every tab an equal share of the strip width, so min
        // and max widths are read only when it is 0 and otherwise stay 0.
        if (onScreenLimit == 0) {
            minWidth = a.getDimensionPixelSize(R.styleable.TabRecycleLayout_tabMinWidth, 0);
            maxWidth = a.getDimensionPixelSize(R.styleable.TabRecycleLayout_tabMaxWidth, 0);
        }

        tabLayoutPaddingLeft = a.getDimensionPixelSize(R.styleable.TabRecycleLayout_tabLayoutPaddingLeft, 0);

        tabBackground = a.getResourceId(R.styleable.TabRecycleLayout_tabBackground, 0);

        scrollEnabled = a.getBoolean(R.styleable.TabRecycleLayout_scrollEnabled, true);

        a.recycle();
    }

    protected boolean isRtl() {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Scrolls to the tab with no swipe offset and highlights it. The adapter is used without a
     * null check, so setupWithViewPager or setUpWithAdapter must have run first.
     */
    public void selectTab(int position) {
        lastPosition = -1;
        updateScrollOffset(position, 0, false);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Works out how far from the left edge the tab at position should sit so it is centred,
     * blending toward the next tab as positionOffset goes from 0 to 1; force zeroes the indicator
     * values during animations.
     */
    protected void updateScrollOffset(int position, float positionOffset, boolean force) {
        int offset;
        final View selectedChild = layoutManager.findViewByPosition(position);
        final View nextChild = layoutManager.findViewByPosition(position + 1);

        if (selectedChild != null) {
            final int paddingPx = getMeasuredWidth();

            // The first tab stays at the left edge, any other is centred. Example: a 1000px strip
            // and a 200px tab give selectedLeft 400 and selectedRight 600.
            float selectedLeft = position == 0 ? 0 : paddingPx / 2f - selectedChild.getMeasuredWidth() / 2f;
            float selectedWidth = selectedChild.getMeasuredWidth();
            float selectedRight = selectedLeft + selectedWidth;
            if (nextChild != null) {
                float nextLeft = paddingPx / 2f - nextChild.getMeasuredWidth() / 2f;
                // Shifts left by the gap between the selected tab's right edge and the centred
                // left edge of the next tab. Example: with the numbers above and a 100px next tab,
                // nextLeft is 450, so at positionOffset 0.5 the offset is 400 - 150 * 0.5 = 325.
                offset = (int) (selectedLeft - ((selectedRight - nextLeft) * positionOffset));
                if (position == 0) {
                    indicatorLeft = (int) (((nextChild.getMeasuredWidth() - selectedChild.getMeasuredWidth()) / 2) * positionOffset);
                    indicatorRight = (int) ((((nextChild.getMeasuredWidth() - selectedChild.getMeasuredWidth()) / 2 + selectedWidth) * positionOffset));
                } else {
                    indicatorLeft = (int) (((nextChild.getMeasuredWidth() - selectedChild.getMeasuredWidth()) / 2) * positionOffset);
                    indicatorRight = (int) ((selectedRight - nextLeft) * positionOffset);
                }

                if (force) {
                    indicatorRight = indicatorLeft = 0;
                }
            } else {
                // There is no next child, we are likely at the end of the scrolling content
                // so we'll just scroll to the start of the current child using its width
                offset = (int) selectedLeft;
                indicatorRight = 0;
                indicatorLeft = 0;
            }
        } else if (getMeasuredWidth() > 0 && maxWidth > 0 && minWidth == maxWidth) {
            final int paddingPx = getMeasuredWidth();
            float width = paddingPx / 2f - minWidth / 2f;
            offset = (int) (-minWidth * positionOffset) + (int) width;
            needsRefresh = true;
        } else {
            // Otherwise the tab goes to the left edge and onDraw retries once its view exists.
            offset = 0;
            needsRefresh = true;
        }

        // The change from the previous offset tells syncSelection which way the pager is moving.
        syncSelection(position, positionOffset - lastPositionOffset, positionOffset);

        currentPosition = position;

        // Stops any running fling so it does not carry the strip away from the position set next.
        stopScroll();

        if (position != lastPosition || offset != lastOffset) {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }

        lastPosition = position;
        lastOffset = offset;

        lastPositionOffset = positionOffset;
    }

    /**
     * Used when there is no ViewPager. The start offset is the distance between the strip centre
     * and the tab's centre, measured in tab widths, animated down to 0 through forced
     * updateScrollOffset calls. Example: tab centre 700, strip centre 500, tab width 100 gives 2,
     * animated from 2 to 0 for an earlier tab and from -2 to 0 otherwise; a tab without a view
     * starts from 1.
     */
    protected void animateToPosition(final int position) {

        float offset = 1f;
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            float x = view.getX() + view.getMeasuredWidth() / 2f;
            float center = getMeasuredWidth() / 2f;
            offset = Math.abs(center - x) / view.getMeasuredWidth();
        }
        ValueAnimator animator;
        if (position < currentPosition) {
            animator = ValueAnimator.ofFloat(offset, 0);
        } else {
            animator = ValueAnimator.ofFloat(-offset, 0);
        }
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float offset = (float) animation.getAnimatedValue();
                        updateScrollOffset(position, offset, true);
                    }
                });
        animator.start();

    }

    /**
     * 根据移动距离及偏移量来判断新的选中项
     *
     * @param position          当前位置
     * @param positionOffsetSum 相对上一位置偏移量
     * @param positionOffset    当前位置偏移量
     */
    protected void syncSelection(int position, float positionOffsetSum, float positionOffset) {
        int selected = -1;
        if (adapter == null) {
            return;
        }
        // Between the two thresholds nothing changes, so the highlight does not flicker mid-swipe;
        // the adapter is refreshed only when the chosen tab differs from the highlighted one.
        if (positionOffsetSum > 0 && positionOffset >= positionThreshold - THRESHOLD_EPSILON) {
            selected = position + 1;
        } else if (positionOffsetSum < 0 && positionOffset <= 1 - positionThreshold + THRESHOLD_EPSILON) {
            selected = position;
        }

        if (selected >= 0 && selected != adapter.getSelectedPosition()) {
            adapter.setSelectedPosition(selected);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are dropped so the list and the pager stop calling into a detached view; the
        // scroll listener is not restored on reattach, so setAutoSelectionMode must be called
        // again.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Removing before adding keeps a single registration across repeated attaches.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once the current tab's view exists the pending retry is cancelled; otherwise a single
        // retry selects the pager's current item.
        if (layoutManager.findViewByPosition(currentPosition) != null) {
            needsRefresh = false;
        } else {
            if (needsRefresh) {
                needsRefresh = false;
                selectTab(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateScrollOffset(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle the highlight is moved by syncSelection from onPageScrolled
        // instead.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && currentPosition != position) {
            selectTab(position);
        }
    }

    /**
     * 设置选中项跟随滑动
     *
     * @param auto
     */
    public void setAutoSelectionMode(boolean auto) {
        // Any earlier listener is removed first, so at most one is attached.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (auto) {
            scrollListener = new RecyclerOnScrollListener(this, layoutManager);
            addOnScrollListener(scrollListener);
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param position 位置
     * @param smooth   是否启用过渡动画
     */
    public void setCurrentItem2(int position, boolean smooth) {
        // The pager moves first, and selectTab then uses its current item, which the pager keeps
        // within its page range.
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smooth);
            selectTab(viewPager.getCurrentItem());
        } else {
            // Without a pager, only a smooth move to a different tab is animated.
            if (smooth && position != currentPosition) {
                animateToPosition(position);
            } else {
                selectTab(position);
            }
        }
    }

    public List<T> getMlist() {
        return items;
    }

    /**
     * The pager's PagerAdapter must already be set, or setUpWithAdapter throws. The list is shared
     * by reference with the adapter, which also takes its own copy into itemsCopy.
     */
    public void setupWithViewPager(ViewPager viewPager, List<T> mlist) {
        DefaultAdapter adapter = new DefaultAdapter(viewPager, mlist);
        this.items = mlist;
        adapter.setTextAppearance(textAppearance);
        adapter.setTextColors(selectedColorSet, selectedTextColor);
        adapter.setUnselectedTextColor(unselectedTextColor);
        adapter.setMaxWidth(maxWidth);
        adapter.setMinWidth(minWidth);
        adapter.setTabBackground(tabBackground);
        adapter.setTabsOnScreen(onScreenLimit);
        setUpWithAdapter(adapter);
    }

    /**
     * Replaces only this view's reference; the adapter keeps binding from the list it was built
     * with.
     */
    public void setMlist(List<T> mlist) {
        this.items = mlist;
    }

    /**
     * Values near 0 move the highlight early in a swipe, values near 1 late; see syncSelection.
     */
    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    /**
     * Detaches from the previous pager, adopts the adapter's pager and listens to it before
     * handing the adapter to the RecyclerView.
     */
    public void setUpWithAdapter(final DefaultAdapter adapter) {
        this.adapter = adapter;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = adapter.getViewPager();
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // Any listener on an earlier pager was removed above, so only one is attached.
        viewPager.addOnPageChangeListener(this);
        setAdapter(adapter);
    }

    public static class TabTextView extends AppCompatTextView {

        public TabTextView(Context context) {
            super(context);
        }

        /**
         * The selected state comes first because ColorStateList uses the first entry whose states
         * match; the empty set then matches every other state.
         */
        public ColorStateList createTextColorStateList(int mDefaultColor, int mSelectedColor) {
            int[][] states = new int[2][];
            int[] colors = new int[2];

            states[0] = TextView.SELECTED_STATE_SET;
            colors[0] = mSelectedColor;

            states[1] = TextView.EMPTY_STATE_SET;
            colors[1] = mDefaultColor;

            return new ColorStateList(states, colors);
        }
    }

    /**
     * Tab适配器
     *
     */
    public class DefaultAdapter extends Adapter<TabRecycleLayout<T>.DefaultAdapter.ViewHolder> {
        protected static final int VIEW_TYPE = 1;

        protected boolean hasTextColors;
        protected int selectedTextColor;
        protected int unselectedTextColor;

        protected int textAppearance;

        private int maxWidth;
        private int minWidth;
        private int tabBackground;
        private int tabsOnScreen;
        private List<T> items;
        /**
         * Snapshot of the list taken when the adapter is built; later changes to the original list
         * do not reach it.
         */
        public List itemsCopy;

        public DefaultAdapter(ViewPager viewPager, List<T> items) {
            super(viewPager);
            itemsCopy = new ArrayList();
            itemsCopy.addAll(items);
            this.items = items;
        }

        /**
         * Gives the tab container wrap-content width, full height and the DEFAULT_RIGHT_MARGIN
         * right margin; it returns early, leaving the params unset, when the pager has no adapter
         * or the list is empty.
         */
        private void layoutTabs(LinearLayout linearLayout) {
            DisplayUtils.dp2px(tabPaddingHorizontal);
            if (getViewPager() == null || getViewPager().getAdapter() == null) {
                return;
            }
            PagerAdapter pagerAdapter = getViewPager().getAdapter();
            if (items == null || items.size() <= 0) {
                return;
            }
            for (int j = 0; j < items.size(); j++) {
                TextPaint paint = new TextPaint();
                paint.setTextSize(DisplayUtils.dp2px(tabTextSize));

                // The cast requires getPageTitle to return String objects; a measured width above
                // maxWidth is clamped to it.
                String str = (String) pagerAdapter.getPageTitle(j);
                float v = paint.measureText(str) + DisplayUtils.dp2px(10);
                if (maxWidth > 0 && v > maxWidth) {

                    v = maxWidth;
                }
                DisplayUtils.dp2px(DEFAULT_RIGHT_MARGIN);
            }
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((RecyclerView.LayoutParams) lp).rightMargin = DisplayUtils.dp2px(DEFAULT_RIGHT_MARGIN);
            linearLayout.setLayoutParams(lp);

        }

        @Override
        public int getItemCount() {
            super.getItemCount();
            // The count follows the PagerAdapter, not items, so items must hold at least that many
            // entries for onBindViewHolder.
            return getViewPager().getAdapter().getCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            super.onCreateViewHolder(parent, viewType);
            LinearLayout linearLayout = new LinearLayout(TabRecycleLayout.this.getContext());
            linearLayout.setGravity(Gravity.CENTER);
            // Each tab is a TabTextView centred in a LinearLayout; ViewHolder finds it as the
            // container's first child.
            TabTextView tab = new TabTextView(parent.getContext());
            linearLayout.addView(tab);
            if (hasTextColors) {
                tab.setTextColor(tab.createTextColorStateList(unselectedTextColor, selectedTextColor));
            }
            ViewCompat.setPaddingRelative(tab, DisplayUtils.dp2px(tabPaddingHorizontal), DisplayUtils.dp2px(tabPaddingVertical), DisplayUtils.dp2px(tabPaddingHorizontal), DisplayUtils.dp2px(tabPaddingVertical));
            tab.setTextAppearance(parent.getContext(), textAppearance);
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setEllipsize(TextUtils.TruncateAt.END);

            // Equal widths: a 1080px parent with 4 tabs on screen gives each tab exactly 270px,
            // from the parent's measured width at creation time.
            if (tabsOnScreen > 0) {
                int width = parent.getMeasuredWidth() / tabsOnScreen;
                tab.setMaxWidth(width);
                tab.setMinWidth(width);
            } else {
                if (maxWidth > 0) {
                    tab.setMaxWidth(maxWidth);
                }
                tab.setMinWidth(minWidth);
            }
            // A text colour inside the appearance replaces the state list set above;
            // onBindViewHolder sets the colours again on each bind when custom colours exist.
            tab.setTextAppearance(tab.getContext(), textAppearance);
            layoutTabs(linearLayout);
            return new ViewHolder(linearLayout);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ViewHolder holder1 = (ViewHolder) holder;
            LinearLayout parent = (LinearLayout) holder1.itemView;
            ViewGroup.MarginLayoutParams lp = ((RecyclerView.LayoutParams) parent.getLayoutParams());
            // Only params carrying the layoutTabs margin are changed; the first tab gets
            // tabLayoutPaddingLeft and the others are reset to 0 because holders are reused across
            // positions.
            if (lp.rightMargin == DisplayUtils.dp2px(DEFAULT_RIGHT_MARGIN)) {
                if (position == 0) {
                    lp.leftMargin = tabLayoutPaddingLeft;
                } else {
                    lp.leftMargin = 0;
                }
            }
            parent.setLayoutParams(lp);
            holder1.item = items.get(position);

            String title = getViewPager().getAdapter().getPageTitle(position).toString();
            holder1.textView.setText(title);
            // setSelected drives the state list; with custom colours, the explicit colour below
            // then replaces it with a plain colour.
            holder1.textView.setSelected(getSelectedPosition() == position);

            if (hasTextColors) {
                if (holder1.textView.isSelected()) {
                    holder1.textView.setTextColor(selectedTextColor);
                } else {
                    holder1.textView.setTextColor(unselectedTextColor);
                }
            }
            // The background drawable is loaded again on every bind.
            if (tabBackground != 0) {
                holder1.textView.setBackgroundDrawable(AppCompatResources.getDrawable(holder1.textView.getContext(), tabBackground));
            }

        }

        public void setTabBackground(int tabBackground) {
            this.tabBackground = tabBackground;
        }

        /**
         * 每个Tab的最大宽度
         *
         * @param maxWidth
         */
        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        /**
         * 每个Tab的最小宽度
         *
         * @param minWidth
         */
        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public void setTabsOnScreen(int onScreenLimit) {
            tabsOnScreen = onScreenLimit;
        }

        /**
         * 设置Tab选中时的文字颜色
         *
         * @param textColorSet
         * @param selectedTextColor
         */
        public void setTextColors(boolean textColorSet, int selectedTextColor) {
            hasTextColors = textColorSet;
            this.selectedTextColor = selectedTextColor;
        }

        /**
         * 设置Tab的文字样式
         *
         * @param textAppearance
         */
        public void setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
        }

        public void setUnselectedTextColor(int unselectedTextColor) {
            this.unselectedTextColor = unselectedTextColor;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public T item;
            public TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                if (itemView instanceof ViewGroup) {
                    textView = (TextView) ((ViewGroup) itemView).getChildAt(0);
                } else {
                    textView = (TextView) itemView;
                }
                // A click moves the pager, and the highlight then follows through the page-change
                // callbacks; NO_POSITION is returned while the holder has no adapter position,
                // such as during removal.
                itemView.setOnClickListener(v -> {
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        getViewPager().setCurrentItem(position);
                    }
                });
            }
        }
    }

    /**
     * Base for tab adapters, holding the pager and the highlighted position, which starts at 0.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends DecorAdapter {
        protected ViewPager viewPager;

        protected int selectedPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }


    /**
     * Adds up horizontal scroll while the strip moves, and when it stops selects the tab at the
     * centre: after a net move toward later tabs, the first visible tab reaching the centre;
     * otherwise, the last one starting at or left of it.
     */
    protected static class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        protected TabRecycleLayout tabLayout;
        public int scrolledDistance;
        protected LinearLayoutManager layoutManager;

        public RecyclerOnScrollListener(TabRecycleLayout tabLayout, LinearLayoutManager layoutManager) {
            this.tabLayout = tabLayout;
            this.layoutManager = layoutManager;
        }

        protected void snapToLeftTab() {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            final int centerX = tabLayout.getWidth() / 2;

            for (int i = last; i >= first; i--) {
                View view = layoutManager.findViewByPosition(i);
                // Example: centre 540 with tab left edges at 300, 500 and 700 selects the tab at
                // 500, the rightmost one starting before the centre.
                if (view.getLeft() <= centerX) {
                    tabLayout.setCurrentItem2(i, false);
                    break;
                }
            }
        }

        protected void snapToRightTab() {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            final int centerX = tabLayout.getWidth() / 2;

            for (int i = first; i <= last; i++) {
                View view = layoutManager.findViewByPosition(i);
                // First visible tab whose right edge reaches the centre line.
                if (view.getLeft() + view.getWidth() >= centerX) {
                    tabLayout.setCurrentItem2(i, false);
                    break;
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                if (scrolledDistance > 0) {
                    snapToRightTab();
                } else {
                    snapToLeftTab();
                }
                // Reset so each scroll is judged on its own distance.
                scrolledDistance = 0;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolledDistance += dx;
        }
    }
}

/*
 * Builds its title views and indicator from the adapter and places them in a horizontally
 * scrolling frame, with the indicator layer beneath the titles. After each layout it measures
 * every title so the indicator can place itself. Page events go to the indicator, and as the
 * selection changes each title gets onSelected or onDeselected. The selected index survives
 * rebuilds, which happen on attach, on setAdapter and on any data-change notice.
 */
package com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornezo.cbn.ui.widget.magicindicator.abs.IPagerNavigator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.nornezo.cbn.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of titles from a {@link CommonNavigatorAdapter}, with the adapter's indicator
 * drawn behind them. The selected title is scrolled into the middle. With skim over on, the
 * selected colour follows the page under the finger while the pager scrolls; without it, it changes
 * only when a page is selected.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView mScrollView;
    private final FrameLayout mIndicatorContainer;
    private final LinearLayout mTitleContainer;
    /**
     * This list is rebuilt on every layout and handed to the indicator as the same list object, so
     * it is cleared and refilled rather than replaced.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mSkimOver;
    /**
     * Only onPageSelected sets this; skim over changes title colours without touching it.
     */
    private int mSelectedIndex = 0;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the content frame to at least the scroll view's width when the
        // titles are narrower than it.
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added before the title container, so the indicator draws
        // underneath the titles.
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does not rebuild or register the observer twice. The old
        // adapter is unregistered so its changes no longer rebuild this strip, and a null adapter
        // leaves the strip empty.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /** Space after the last title. */
    public void setRightSpace(int rightSpace) {
        mTitleContainer.setPadding(mTitleContainer.getPaddingLeft(), 0, rightSpace, 0);
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Returns null for an index outside the title views; the cast holds because init adds only
        // title views to this container.
        return index >= 0 && index < mTitleContainer.getChildCount() ? (IPagerTitleView) mTitleContainer.getChildAt(index) : null;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    private void init() {
        // Everything is cleared first, so a null adapter ends with no titles, no indicator and no
        // position data.
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mPositionDataList.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so child indices then no longer match adapter
            // indices.
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The old selection is kept when it still fits; a selection of 5 with a new count of 3
        // falls back to 0.
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        select(mSelectedIndex);
    }

    /**
     * Uses the child count, not the adapter count. An index outside the children leaves every
     * title deselected.
     */
    private void select(int index) {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == index) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after the children have their bounds, so the position list is current after every
        // layout pass.
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        mPositionDataList.clear();
        // Bounds are relative to the title container. It sits at the frame's origin like the
        // indicator container, so the indicator can use them unchanged.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                // For a text title the content box is the text itself, centred in the view. A
                // title at left 100 and 80 px wide with 40 px of text gets content 120..160. The
                // text height is descent minus ascent, since ascent is negative.
                int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                int textHeight = (int) (textView.getPaint().getFontMetrics().descent - textView.getPaint().getFontMetrics().ascent);
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = data.mTop + (data.height() - textHeight) / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            // The indicator gets the fresh positions before the selection, so it places itself
            // from current bounds.
            mIndicator.onPageSelected(mSelectedIndex);
        }
        scrollToTitle(mSelectedIndex);
    }

    private void scrollToTitle(int index) {
        if (index < 0 || index >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(index);
        // Centres the title: a centre of 500 in a 400 px view scrolls to 300. HorizontalScrollView
        // clamps the target to its scroll range, so titles at either end stay at the edge.
        mScrollView.smoothScrollTo(data.horizontalCenter() - mScrollView.getWidth() / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mSkimOver) {
            // With skim over, the title past halfway is highlighted: position 2 at offset 0.6
            // highlights title 3, and at 0.4 it stays on 2.
            select(positionOffset >= 0.5f ? position + 1 : position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that a later rebuild or layout restores this selection.
        mSelectedIndex = position;
        select(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}

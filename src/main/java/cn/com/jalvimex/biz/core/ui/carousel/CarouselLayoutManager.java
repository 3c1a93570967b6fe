/*
 * Lays out a RecyclerView as a carousel driven by one pixel offset, mScrollOffset.
 * onLayoutChildren measures one item to fix the shared item size, turns a pending or previous
 * centre position into an offset and calls fillData. scrollBy moves the offset, clamped in a line
 * or wrapped in a circle, and calls fillData again. fillData builds the layout order from the
 * offset, recycles views outside it, places each child with getCardOffsetByPositionDiff plus any
 * PostLayoutListener transform, then posts centre changes to listeners on the main thread. Smooth
 * scrolling aims and centres through getScrollDirection.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel layout: the centre item lies on top, its neighbours shrink towards the sides (through
 * {@link PostLayoutListener}). At most {@code maxVisibleItems} items show on each side of the centre;
 * with {@code circleLayout} the list wraps around, so the last item stands before the first.
 * The scroll offset is counted in items times the item size, so item n is centred at offset
 * n * size.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    /**
     * Marks no pending scroll and no centre item; listeners receive it when the list becomes
     * empty.
     */
    public static final int INVALID_POSITION = -1;
    public static final int MAX_VISIBLE_ITEMS = 3;

    private final int mOrientation;
    private final boolean mCircleLayout;

    /**
     * Set by every measure pass so the next onLayoutChildren measures the item size again, since
     * the child size may depend on the new measure specs.
     */
    private boolean mDecoratedChildSizeInvalid;
    /**
     * Null until the first layout with items; while null, scrolling consumes nothing and
     * getScrollItemSize returns 0.
     */
    private Integer mDecoratedChildWidth;
    private Integer mDecoratedChildHeight;

    /**
     * Consumed and reset by onLayoutChildren, which turns it into mScrollOffset; a value past the
     * last item is clamped there.
     */
    private int mPendingScrollPosition = INVALID_POSITION;
    /**
     * Pixels along the scroll axis; item p is centred at p times getScrollItemSize. A line keeps
     * it in [0, (count - 1) * size], a circle in [0, count * size].
     */
    private int mScrollOffset;
    private int mMaxVisibleItems = MAX_VISIBLE_ITEMS;
    /**
     * Item count seen by the last generateLayoutOrder; scroll bounds and direction read it between
     * layouts.
     */
    private int mItemsCount;
    /**
     * Updated during layout before listeners hear of it, so getCenterItemPosition is already
     * current inside their callbacks.
     */
    private int mCenterItemPosition = INVALID_POSITION;

    /** Items to lay out, in drawing order: the farthest first, the centre item last. */
    private final List<LayoutOrder> mLayoutOrder = new ArrayList<>();

    private PostLayoutListener mViewPostLayout;
    private final List<OnCenterItemSelectionListener> mOnCenterItemSelectionListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CarouselLayoutManager(final int orientation) {
        this(orientation, false);
    }

    /**
     * Any orientation other than HORIZONTAL or VERTICAL is rejected; the circle flag is fixed for
     * the manager's lifetime.
     */
    public CarouselLayoutManager(final int orientation, final boolean circleLayout) {
        if (HORIZONTAL != orientation && VERTICAL != orientation) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(final PostLayoutListener postLayoutListener) {
        mViewPostLayout = postLayoutListener;
        requestLayout();
    }

    /**
     * @param maxVisibleItems how many items show on each side of the centre item
     */
    public void setMaxVisibleItems(final int maxVisibleItems) {
        // Zero is allowed and lays out only the centre item, in a line or a circle.
        if (0 > maxVisibleItems) {
            throw new IllegalArgumentException("maxVisibleItems can't be less than 0");
        }
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getMaxVisibleItems() {
        return mMaxVisibleItems;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public boolean isCircleLayout() {
        return mCircleLayout;
    }

    /**
     * Listeners are called on the main thread, posted after layout, except in the empty-list case,
     * which calls them directly from onLayoutChildren.
     */
    public void addOnItemSelectionListener(@NonNull final OnCenterItemSelectionListener listener) {
        mOnCenterItemSelectionListeners.add(listener);
    }

    public void removeOnItemSelectionListener(@NonNull final OnCenterItemSelectionListener listener) {
        mOnCenterItemSelectionListeners.remove(listener);
    }

    /**
     * @return the adapter position of the item in the centre, or {@link #INVALID_POSITION}
     */
    public int getCenterItemPosition() {
        return mCenterItemPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // With no children a drag is not handled, so an empty list or one not laid out yet does
        // not scroll.
        return 0 != getChildCount() && HORIZONTAL == mOrientation;
    }

    @Override
    public boolean canScrollVertically() {
        return 0 != getChildCount() && VERTICAL == mOrientation;
    }

    @Override
    public void scrollToPosition(final int position) {
        // Only negatives throw; a position past the end is clamped to the last item when the next
        // layout applies it.
        if (0 > position) {
            throw new IllegalArgumentException("position can't be less than 0. position is : " + position);
        }
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state, final int position) {
        // Both overrides ignore snapPreference and return the distance that brings the found view
        // to the centre, so the scroll ends on the target rather than stopping once it is visible;
        // the off-axis one returns 0.
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDyToMakeVisible(final View view, final int snapPreference) {
                if (!canScrollVertically()) {
                    return 0;
                }
                return getOffsetForCurrentView(view);
            }

            @Override
            public int calculateDxToMakeVisible(final View view, final int snapPreference) {
                if (!canScrollHorizontally()) {
                    return 0;
                }
                return getOffsetForCurrentView(view);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        if (0 == getChildCount()) {
            return null;
        }
        // Sign of current minus target, negated: with the centre at 2 and target 5 the distance is
        // -3 and the vector points forward (+1); in a circle the shorter way round decides.
        final float directionDistance = getScrollDirection(targetPosition);
        final int direction = (int) -Math.signum(directionDistance);
        if (HORIZONTAL == mOrientation) {
            return new PointF(direction, 0);
        }
        return new PointF(0, direction);
    }

    @Override
    public int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (VERTICAL == mOrientation) {
            return 0;
        }
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (HORIZONTAL == mOrientation) {
            return 0;
        }
        return scrollBy(dy, recycler, state);
    }

    /**
     * Returns the pixels actually consumed; a value smaller than diff tells RecyclerView that an
     * end was reached.
     */
    private int scrollBy(final int diff, @NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        if (null == mDecoratedChildWidth || null == mDecoratedChildHeight) {
            return 0;
        }
        if (0 == getChildCount() || 0 == diff) {
            return 0;
        }
        final int resultScroll;
        if (mCircleLayout) {
            resultScroll = diff;
            // Keeps the offset within one turn of the circle.
            final int turn = getScrollItemSize() * mItemsCount;
            // Example: size 100 and 5 items give a turn of 500; offset 450 plus 80 is 530, kept as
            // 30. An offset of exactly 500 stays and is read as item 0 through
            // makeScrollPositionInRange0ToCount.
            int offset = mScrollOffset + resultScroll;
            if (0 < turn) {
                while (0 > offset) {
                    offset += turn;
                }
                while (offset > turn) {
                    offset -= turn;
                }
            }
            mScrollOffset = offset;
        } else {
            // A line clamps: with 5 items of 100 px the maximum is 400, so from 350 a diff of 120
            // consumes only 50.
            final int maxOffset = getMaxScrollOffset();
            if (0 > mScrollOffset + diff) {
                resultScroll = -mScrollOffset;
            } else if (mScrollOffset + diff > maxOffset) {
                resultScroll = maxOffset - mScrollOffset;
            } else {
                resultScroll = diff;
            }
            mScrollOffset += resultScroll;
        }
        // The layout is redone only when the offset moved.
        if (0 != resultScroll) {
            fillData(recycler, state);
        }
        return resultScroll;
    }

    @Override
    public void onMeasure(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        mDecoratedChildSizeInvalid = true;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onAdapterChanged(final RecyclerView.Adapter oldAdapter, final RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Drops the children of the old adapter before the next layout.
        removeAllViews();
    }

    @Override
    public void onLayoutChildren(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        // The empty case recycles every view and notifies listeners synchronously with
        // INVALID_POSITION, even if the centre was already invalid.
        if (0 == state.getItemCount()) {
            removeAndRecycleAllViews(recycler);
            mCenterItemPosition = INVALID_POSITION;
            selectItemCenterPosition(INVALID_POSITION);
            return;
        }
        // Scrapping all children lets getViewForPosition below reuse them instead of binding new
        // ones.
        detachAndScrapAttachedViews(recycler);
        if (null == mDecoratedChildWidth || mDecoratedChildSizeInvalid) {
            // All items share the size of the first one laid out.
            final int itemsCount = state.getItemCount();
            // Measures the pending item, clamped to the range, or else item 0: a pending 9 with 5
            // items measures item 4.
            final View view = recycler.getViewForPosition(INVALID_POSITION == mPendingScrollPosition
                    ? 0 : Math.max(0, Math.min(itemsCount - 1, mPendingScrollPosition)));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            final int decoratedChildWidth = getDecoratedMeasuredWidth(view);
            final int decoratedChildHeight = getDecoratedMeasuredHeight(view);
            // Back to scrap, so fillData reuses this view if the item is in the layout order.
            detachAndScrapView(view, recycler);
            if (null != mDecoratedChildWidth
                    && (mDecoratedChildWidth != decoratedChildWidth || mDecoratedChildHeight != decoratedChildHeight)
                    && INVALID_POSITION == mPendingScrollPosition) {
                // The item size changed: the centre item stays in the centre.
                mPendingScrollPosition = mCenterItemPosition;
            }
            mDecoratedChildWidth = decoratedChildWidth;
            mDecoratedChildHeight = decoratedChildHeight;
            mDecoratedChildSizeInvalid = false;
        }
        // A pending scroll wins; otherwise after inserts or removals the old centre index is kept,
        // clamped to the new count.
        if (INVALID_POSITION != mPendingScrollPosition) {
            mScrollOffset = calculateScrollForSelectingPosition(mPendingScrollPosition, state);
            mPendingScrollPosition = INVALID_POSITION;
        } else if (state.didStructureChange() && INVALID_POSITION != mCenterItemPosition) {
            mScrollOffset = calculateScrollForSelectingPosition(mCenterItemPosition, state);
        }
        fillData(recycler, state);
    }

    /**
     * Example: size 100 and position 7 of 5 items clamps to 4 and gives 400; INVALID_POSITION
     * gives 0, and with no items the max keeps the result at 0.
     */
    private int calculateScrollForSelectingPosition(final int itemPosition, final RecyclerView.State state) {
        if (INVALID_POSITION == itemPosition) {
            return 0;
        }
        final int fixedItemPosition = itemPosition < state.getItemCount() ? itemPosition : state.getItemCount() - 1;
        return Math.max(0, fixedItemPosition) * getScrollItemSize();
    }

    /**
     * The order must be computed before scrapping, because recycleOldViews keeps only scrap views
     * whose positions appear in it.
     */
    private void fillData(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        final float currentScrollPosition = getCurrentScrollPosition();
        generateLayoutOrder(currentScrollPosition, state);
        detachAndScrapAttachedViews(recycler);
        recycleOldViews(recycler);

        final int width = getWidthNoPadding();
        final int height = getHeightNoPadding();
        for (int i = 0, count = mLayoutOrder.size(); i < count; ++i) {
            final LayoutOrder layoutOrder = mLayoutOrder.get(i);
            final int offset = getCardOffsetByPositionDiff(layoutOrder.mItemPositionDiff);
            final int start;
            final int top;
            if (VERTICAL == mOrientation) {
                // Each child is centred in the padded area and shifted along the scroll axis:
                // width 1000 and child width 400 give a start of 300 plus the left padding plus
                // the offset.
                start = getPaddingLeft() + (width - mDecoratedChildWidth) / 2;
                top = getPaddingTop() + (height - mDecoratedChildHeight) / 2 + offset;
            } else {
                start = getPaddingLeft() + (width - mDecoratedChildWidth) / 2 + offset;
                top = getPaddingTop() + (height - mDecoratedChildHeight) / 2;
            }
            fillChildItem(start, top, start + mDecoratedChildWidth, top + mDecoratedChildHeight, layoutOrder, recycler, i);
        }
        // Clears whatever scrap is left after every ordered item has been re-added.
        recycler.clear();
        detectOnItemSelectionChanged(currentScrollPosition, state);
    }

    private void fillChildItem(final int start, final int top, final int end, final int bottom,
                               @NonNull final LayoutOrder layoutOrder, @NonNull final RecyclerView.Recycler recycler, final int i) {
        // Takes the scrapped view of this position when recycleOldViews kept one, otherwise a
        // recycled or newly created one.
        final View view = recycler.getViewForPosition(layoutOrder.mItemAdapterPosition);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        // Later items of the order lie above the earlier ones.
        ViewCompat.setElevation(view, i);
        ItemTransformation transformation = null;
        if (null != mViewPostLayout) {
            transformation = mViewPostLayout.transformChild(view, layoutOrder.mItemPositionDiff, mOrientation);
        }
        // Scale is reset because a reused view may still carry the scale of an earlier transform.
        if (null == transformation) {
            view.layout(start, top, end, bottom);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // The translation moves the layout bounds themselves, rounded to pixels, rather than
            // setting the view's translation properties.
            view.layout(Math.round(start + transformation.mTranslationX), Math.round(top + transformation.mTranslationY),
                    Math.round(end + transformation.mTranslationX), Math.round(bottom + transformation.mTranslationY));
            view.setScaleX(transformation.mScaleX);
            view.setScaleY(transformation.mScaleY);
        }
    }

    private void recycleOldViews(final RecyclerView.Recycler recycler) {
        // Iterates over a copy because recycleView takes the holder out of the scrap list.
        for (final RecyclerView.ViewHolder viewHolder : new ArrayList<>(recycler.getScrapList())) {
            final int adapterPosition = viewHolder.getBindingAdapterPosition();
            boolean found = false;
            for (final LayoutOrder layoutOrder : mLayoutOrder) {
                if (layoutOrder.mItemAdapterPosition == adapterPosition) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                recycler.recycleView(viewHolder.itemView);
            }
        }
    }

    private void detectOnItemSelectionChanged(final float currentScrollPosition, final RecyclerView.State state) {
        // Rounding picks the nearer item: offset 250 with size 100 is 2.5 and selects item 3.
        final float absCurrentScrollPosition = makeScrollPositionInRange0ToCount(currentScrollPosition, state.getItemCount());
        int centerItem = Math.round(absCurrentScrollPosition);
        if (centerItem >= state.getItemCount()) {
            centerItem = 0;
        }
        // Listeners hear only of changes; repeated layouts with the same centre post nothing.
        if (mCenterItemPosition != centerItem) {
            mCenterItemPosition = centerItem;
            final int selected = centerItem;
            // Listeners may change the adapter, which is not allowed during a layout pass.
            mMainHandler.post(() -> selectItemCenterPosition(selected));
        }
    }

    private void selectItemCenterPosition(final int centerItem) {
        // A copy lets a listener add or remove listeners from its callback.
        for (final OnCenterItemSelectionListener listener : new ArrayList<>(mOnCenterItemSelectionListeners)) {
            listener.onCenterItemChanged(centerItem);
        }
    }

    /**
     * Fills the layout order for the items around the centre. For example, 5 items in a circle,
     * 1 visible item per side and the centre at 0 give the order 4, 1, 0.
     */
    private void generateLayoutOrder(final float currentScrollPosition, @NonNull final RecyclerView.State state) {
        // Records the count that scrollBy and getScrollDirection use until the next layout.
        mItemsCount = state.getItemCount();
        mLayoutOrder.clear();
        final float absCurrentScrollPosition = makeScrollPositionInRange0ToCount(currentScrollPosition, mItemsCount);
        final int centerItem = Math.round(absCurrentScrollPosition);

        // With fewer items than 2 * mMaxVisibleItems + 1 each item appears once: 4 items and 3 per
        // side give 2 before and 1 after. Distances run from far to near, so nearer items come
        // later and draw above.
        if (mCircleLayout && 1 < mItemsCount) {
            final int layoutCount = Math.min(mMaxVisibleItems * 2 + 1, mItemsCount);
            final int before = layoutCount / 2;
            final int after = layoutCount - 1 - before;
            for (int distance = Math.max(before, after); distance >= 1; --distance) {
                if (distance <= before) {
                    // Wraps negative positions: centre 0, distance 1 and 5 items give ((-1 % 5) +
                    // 5) % 5 = 4.
                    final int position = ((centerItem - distance) % mItemsCount + mItemsCount) % mItemsCount;
                    // The distance uses the unwrapped position, so it stays continuous across the
                    // wrap: centre 0 at scroll position 0.3 gives item 4 a distance of -1.3.
                    mLayoutOrder.add(new LayoutOrder(position, centerItem - distance - absCurrentScrollPosition));
                }
                if (distance <= after) {
                    final int position = (centerItem + distance) % mItemsCount;
                    mLayoutOrder.add(new LayoutOrder(position, centerItem + distance - absCurrentScrollPosition));
                }
            }
            mLayoutOrder.add(new LayoutOrder(centerItem % mItemsCount, centerItem - absCurrentScrollPosition));
        } else {
            // In a line the sides are cut at the ends, so the first item has no neighbours before
            // it.
            final int firstVisible = Math.max(centerItem - mMaxVisibleItems, 0);
            final int lastVisible = Math.min(centerItem + mMaxVisibleItems, mItemsCount - 1);
            for (int distance = mMaxVisibleItems; distance >= 1; --distance) {
                if (centerItem - distance >= firstVisible) {
                    mLayoutOrder.add(new LayoutOrder(centerItem - distance, centerItem - distance - absCurrentScrollPosition));
                }
                if (centerItem + distance <= lastVisible) {
                    mLayoutOrder.add(new LayoutOrder(centerItem + distance, centerItem + distance - absCurrentScrollPosition));
                }
            }
            if (centerItem < mItemsCount) {
                mLayoutOrder.add(new LayoutOrder(centerItem, centerItem - absCurrentScrollPosition));
            }
        }
    }

    public int getWidthNoPadding() {
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }

    public int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Offset of an item from the centre position: it grows with the square of the distance near the
     * centre and with its square root farther out, so the side items stay within the list.
     */
    protected int getCardOffsetByPositionDiff(final float itemPositionDiff) {
        // dimenDiff is the free space on one side of a centred child: width 1000 and child 400
        // give 300. With 3 visible per side a distance of 1 gives 0.577 * 300 = 173 px, and a
        // distance of 3 gives 300, the child flush with the padded edge.
        final double smoothPosition = convertItemPositionDiffToSmoothPositionDiff(itemPositionDiff);
        final int dimenDiff;
        if (VERTICAL == mOrientation) {
            dimenDiff = (getHeightNoPadding() - mDecoratedChildHeight) / 2;
        } else {
            dimenDiff = (getWidthNoPadding() - mDecoratedChildWidth) / 2;
        }
        return (int) Math.round(Math.signum(itemPositionDiff) * dimenDiff * smoothPosition);
    }

    protected double convertItemPositionDiffToSmoothPositionDiff(final float itemPositionDiff) {
        final float absItemPositionDiff = Math.abs(itemPositionDiff);
        // At least 1 so a zero setting does not divide by zero.
        final int maxVisibleItems = Math.max(1, mMaxVisibleItems);
        // The threshold is (1/m)^(1/3), about 0.69 for m = 3, where both branches give m^(-2/3),
        // so the curve has no jump: 0.5 maps to 0.25 and 1 to sqrt(1/3).
        if (absItemPositionDiff > StrictMath.pow(1.0f / maxVisibleItems, 1.0f / 3)) {
            return StrictMath.pow(absItemPositionDiff / maxVisibleItems, 1 / 2.0f);
        }
        return StrictMath.pow(absItemPositionDiff, 2.0f);
    }

    /**
     * @return the scroll needed to bring the nearest item to the centre
     */
    public int getOffsetCenterView() {
        // Example: size 100 and offset 230 give round(2.3) * 100 - 230 = -30.
        return Math.round(getCurrentScrollPosition()) * getScrollItemSize() - mScrollOffset;
    }

    /**
     * @return the scroll needed to bring the given child to the centre
     */
    public int getOffsetForCurrentView(@NonNull final View view) {
        // Item distance times item size: centre 2, child at 5 and size 100 give -300.
        final int targetPosition = getPosition(view);
        final float directionDistance = getScrollDirection(targetPosition);
        return Math.round(directionDistance * getScrollItemSize());
    }

    /**
     * Items between the current position and the target, negative when the target lies ahead. In a
     * circle the shorter way round is taken.
     */
    private float getScrollDirection(final int targetPosition) {
        // In a circle the shorter way round is chosen: 5 items, position 0 and target 4 give t1 =
        // -4 and t2 = -1, so the result is +1, one item back.
        final float currentScrollPosition = makeScrollPositionInRange0ToCount(getCurrentScrollPosition(), mItemsCount);
        if (mCircleLayout && 0 < mItemsCount) {
            final float t1 = currentScrollPosition - targetPosition;
            final float t2 = Math.abs(t1) - mItemsCount;
            if (Math.abs(t1) > Math.abs(t2)) {
                return Math.signum(t1) * t2;
            }
            return t1;
        }
        return currentScrollPosition - targetPosition;
    }

    /**
     * 0 before the item size is known, so every calculation reads item 0.
     */
    private float getCurrentScrollPosition() {
        final int scrollItemSize = getScrollItemSize();
        if (0 == scrollItemSize) {
            return 0;
        }
        return 1.0f * mScrollOffset / scrollItemSize;
    }

    /**
     * The offset with the last item centred; 0 for an empty or single-item list.
     */
    private int getMaxScrollOffset() {
        return getScrollItemSize() * Math.max(0, mItemsCount - 1);
    }

    protected int getScrollItemSize() {
        if (null == mDecoratedChildWidth || null == mDecoratedChildHeight) {
            return 0;
        }
        if (VERTICAL == mOrientation) {
            return mDecoratedChildHeight;
        }
        return mDecoratedChildWidth;
    }

    /**
     * The result may lie in [-0.5, count - 0.5) so that it rounds into [0, count): with 5 items,
     * 4.6 becomes -0.4, which rounds to item 0. A count of 0 gives 0.
     */
    private static float makeScrollPositionInRange0ToCount(final float currentScrollPosition, final int count) {
        if (0 >= count) {
            return 0;
        }
        float absCurrentScrollPosition = currentScrollPosition;
        while (0 > absCurrentScrollPosition) {
            absCurrentScrollPosition += count;
        }
        while (Math.round(absCurrentScrollPosition) >= count) {
            absCurrentScrollPosition -= count;
        }
        return absCurrentScrollPosition;
    }

    /**
     * Transforms a child after layout, e.g. scales it by its distance to the centre.
     */
    public abstract static class PostLayoutListener {

        /**
         * @param child                    the laid out child
         * @param itemPositionToCenterDiff the child's distance to the centre in items, negative before it
         * @param orientation              {@link #HORIZONTAL} or {@link #VERTICAL}
         * @return the scale and translation of the child, or null for none
         */
        public abstract ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {

        /**
         * @param adapterPosition the item now in the centre, or {@link #INVALID_POSITION} when the
         *                        list is empty
         */
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * One item to place: its adapter position, already wrapped in a circle, and its signed
     * distance from the current scroll position in items, read by both the offset and the
     * transform.
     */
    private static class LayoutOrder {
        private final int mItemAdapterPosition;
        private final float mItemPositionDiff;

        LayoutOrder(final int itemAdapterPosition, final float itemPositionDiff) {
            mItemAdapterPosition = itemAdapterPosition;
            mItemPositionDiff = itemPositionDiff;
        }
    }
}

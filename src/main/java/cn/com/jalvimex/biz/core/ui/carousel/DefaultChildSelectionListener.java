/*
 * Routes clicks on carousel children: the constructor registers an attach-state listener on the
 * RecyclerView that gives each attached child one shared click handler and clears it on detach.
 * The handler compares the clicked holder's binding adapter position with the layout manager's
 * centre position to choose between calling the listener and smooth scrolling.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Clicks on the children of a carousel: a click on the centre item goes to the listener, a click
 * on a side item scrolls that item to the centre.
 */
public class DefaultChildSelectionListener {

    @NonNull
    private final RecyclerView mRecyclerView;
    @NonNull
    private final CarouselLayoutManager mCarouselLayoutManager;
    @NonNull
    private final OnCenterItemClickListener mOnCenterItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            final int position = holder.getBindingAdapterPosition();
            // The centre check runs first; any other valid position scrolls through
            // RecyclerView.smoothScrollToPosition, which hands off to
            // CarouselLayoutManager.smoothScrollToPosition and ends with that item centred.
            if (position == mCarouselLayoutManager.getCenterItemPosition()) {
                mOnCenterItemClickListener.onCenterItemClicked(mRecyclerView, mCarouselLayoutManager, v);
            } else if (RecyclerView.NO_POSITION != position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    };

    protected DefaultChildSelectionListener(@NonNull final OnCenterItemClickListener onCenterItemClickListener,
                                            @NonNull final RecyclerView recyclerView,
                                            @NonNull final CarouselLayoutManager carouselLayoutManager) {
        mOnCenterItemClickListener = onCenterItemClickListener;
        mRecyclerView = recyclerView;
        mCarouselLayoutManager = carouselLayoutManager;
        // Only children attached after construction get the handler, and this listener stays
        // registered on the RecyclerView.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull final View view) {
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * The returned instance need not be kept: the RecyclerView holds the attach listener, which
     * reaches the click handler.
     */
    public static DefaultChildSelectionListener initCenterItemListener(@NonNull final OnCenterItemClickListener onCenterItemClickListener,
                                                                       @NonNull final RecyclerView recyclerView,
                                                                       @NonNull final CarouselLayoutManager carouselLayoutManager) {
        return new DefaultChildSelectionListener(onCenterItemClickListener, recyclerView, carouselLayoutManager);
    }

    public interface OnCenterItemClickListener {

        void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v);
    }
}

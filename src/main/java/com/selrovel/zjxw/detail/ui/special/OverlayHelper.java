/*
 * Keeps a floating group-header view in step with the scrolling of a list. On each scroll it finds
 * the first visible item whose top lies below the channel strip, then walks back through the
 * adapter data to the nearest group header or isVoiceOfMassType item, and shows or hides the
 * overlay container to match. When the group changes, refreshOverlay binds that group to the
 * overlay holder and marks it selected in the channel list adapter. A group flagged as clicked in
 * the channel tab wins once, and its flag is then cleared. setArticle must be called before
 * scrolling reaches a new header, since that path reads the article.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.SpecialGroupBean;

import com.selrovel.core.recycleView.OverlayViewHolder;
import com.selrovel.zjxw.detail.ui.special.adapter.ChannelAdapter;
import com.selrovel.zjxw.detail.ui.special.adapter.SpecialAdapter;

/**
 * <p>
 * 悬浮ViewHolder辅助类
 * </p>
 *
 */
public class OverlayHelper extends RecyclerView.OnScrollListener {
    private ArticleBean article;
    /**
     * Data position of the header the overlay last showed; -1 means none, so the first header
     * found always triggers a refresh.
     */
    private int currentPosition = -1;
    /**
     * 悬浮视图的 ViewHolder
     */
    private OverlayViewHolder overlayHolder;
    /**
     * 悬浮视图层的容器
     */
    private FrameLayout overlayContainer;

    private RecyclerView channelRecycler;
    private SpecialGroupBean currentGroup;

    /**
     * targetRecycle must already hold a SpecialAdapter, because it is cast and asked for the
     * overlay holder here; the holder's view is added to the container once and this helper then
     * listens to that list's scrolling.
     */
    public OverlayHelper(RecyclerView targetRecycle, @NonNull RecyclerView channelRecycler, FrameLayout overlayContainer) {
        this.channelRecycler = channelRecycler;
        this.overlayContainer = overlayContainer;
        SpecialAdapter adapter = (SpecialAdapter) targetRecycle.getAdapter();
        overlayHolder = adapter.onCreateOverlayViewHolder(targetRecycle, 0);
        this.overlayContainer.addView(overlayHolder.itemView);
        targetRecycle.addOnScrollListener(this);
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setGroup(SpecialGroupBean group) {
        this.currentGroup = group;
    }

    /**
     * 刷新悬浮视图层
     *
     * @param object 组标题数据
     */
    public void refreshOverlay(Object object) {
        // Only group data rebinds the holder, so on null the overlay keeps its last content while
        // the channel selection below is cleared.
        if (object != null && object instanceof SpecialGroupBean) {
            overlayHolder.setData(object);
        }
        if (channelRecycler.getAdapter() instanceof ChannelAdapter) {
            ChannelAdapter adapter = (ChannelAdapter) channelRecycler.getAdapter();
            if (object instanceof SpecialGroupBean) {
                adapter.setSelectGroup((SpecialGroupBean) object);
            } else {
                adapter.setSelectGroup(null);
            }
            // A full refresh lets the previously selected channel item redraw as unselected.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 滑动监听
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getAdapter() instanceof SpecialAdapter)) {
            return;
        }
        SpecialAdapter adapter = (SpecialAdapter) recyclerView.getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int newGroupPosition = -1;
        int newVoicePosition = -1;
        // An empty list gives -1 here, so the loop is skipped, targetPosition stays -1 and the
        // backward search does not run.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int targetPosition = firstPosition;
        // Picks the first item whose top is below the channel strip (its height when visible, else
        // 0); with a 120px strip and tops 40 and 150, the second item wins; if none qualifies,
        // targetPosition stays firstPosition.
        for (int i = firstPosition; i <= lastPosition; i++) {
            if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                int top = recyclerView.findViewHolderForAdapterPosition(i).itemView.getTop();
                if (top > (channelRecycler.getVisibility() == View.VISIBLE ? channelRecycler.getHeight() : 0)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        if (targetPosition != -1 && adapter.getData() != null) {
            // cleanPosition maps the adapter position to a data index; the search starts one
            // before it, because the header covering the target item lies above it.
            int dataPosition = adapter.cleanPosition(targetPosition);
            // 向前查找 最近组标题position
            for (int i = dataPosition - 1; i >= 0; i--) {
                if (adapter.isOverlayViewType(i)) {
                    newGroupPosition = i;
                    break;
                } else if (adapter.isVoiceOfMassType(i)) {
                    newVoicePosition = i;
                    break;
                }
            }
        }
        if (newGroupPosition != -1) {
            if (overlayContainer.getVisibility() == View.GONE) {
                overlayContainer.setVisibility(View.VISIBLE);
            }

            // A clicked tab shows the clicked group rather than the one derived from position, and
            // clearing the flag returns later scrolls to position-based updates; currentPosition
            // is left unchanged.
            if (currentGroup != null && currentGroup.isClickChannel()) {
                currentGroup.setClickChannel(false);
                // 手动点击 tab
                refreshOverlay(currentGroup);
                return;
            }

            if (currentPosition != newGroupPosition) {
                currentPosition = newGroupPosition;
                // 获取组标题绑定的数据
                Object cacheObject = null;
                if (currentGroup != null && currentGroup.isClickChannel()) {
                    currentGroup.setClickChannel(false);
                    cacheObject = currentGroup;
                } else if (article.getSubject_groups().size() == 1) {
                    cacheObject = adapter.getData(currentPosition);
                } else {
                    cacheObject = adapter.getData(currentPosition);
                }

                refreshOverlay(cacheObject);
            }

        } else if (newVoicePosition != -1) {
            if (overlayContainer.getVisibility() == View.VISIBLE) {
                overlayContainer.setVisibility(View.GONE);
            }
        } else {
            // No header or voice item lies above, as at the list's start; a clicked tab is shown
            // only once the first visible position is 0, and the return keeps the flag set until
            // then.
            if (currentGroup != null && currentGroup.isClickChannel()) {
                if (firstPosition == 0) {
                    if (overlayContainer.getVisibility() == View.GONE) {
                        overlayContainer.setVisibility(View.VISIBLE);
                    }
                    currentGroup.setClickChannel(false);
                    refreshOverlay(currentGroup);
                }
                return;
            }
            if (overlayContainer.getVisibility() == View.VISIBLE) {
                overlayContainer.setVisibility(View.GONE);
            }
            // Resetting lets the next header found refresh again, and refreshOverlay(null) clears
            // the channel selection.
            if (currentPosition != -1) {
                currentPosition = -1;
                refreshOverlay(null);
            }
        }
    }
}

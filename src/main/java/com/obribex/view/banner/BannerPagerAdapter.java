/*
 * Provides a PagerAdapter base that fakes endless scrolling by reporting Integer.MAX_VALUE pages
 * when looping with more than one real page. Each pager position maps back with position %
 * getRealCount(). Removed views are queued per real position as soft references and reused before
 * createView is called. Each view is tagged with its real position, which the shared click
 * handlers read to report the real index.
 */
package com.obribex.view.banner;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.Queue;

public abstract class BannerPagerAdapter extends PagerAdapter {

    /**
     * 是否循环滚动
     */
    private boolean looping = true;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * 回收池
     */
    private SparseArray<Queue<SoftReference<View>>> recycledViewPools = new SparseArray<>();

    public BannerPagerAdapter() {
    }

    public BannerPagerAdapter(boolean loop) {
        this.looping = loop;
    }

    /**
     * 真实的页面数量
     */
    public abstract int getRealCount();

    @Override
    public final int getCount() {
        // Five real pages with looping report Integer.MAX_VALUE; one page, or looping off, reports
        // the real count.
        return looping && getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    /**
     * 创建itemView
     *
     * @param container 容器
     * @param position  item 位置
     * @return itemView
     */
    public abstract View createView(ViewGroup container, int position);

    /**
     * 回收View
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        view.clearAnimation();
        // Ends any pending transition so the view is fully detached before going back into the
        // pool.
        container.endViewTransition(view);
        container.removeView(view);

        // Example: 4 real pages, pager position 10 returns its view to pool 2.
        int realPosition = position % getRealCount();
        Queue<SoftReference<View>> recycledViews = recycledViewPools.get(realPosition);
        if (recycledViews == null) {//初次判断缓存容器是否缺失，没有的话初始化
            recycledViews = new LinkedList<>();
            recycledViewPools.put(realPosition, recycledViews);
        }

        recycledViews.offer(new SoftReference<>(view));
    }

    /**
     * 初始化view
     */
    @NonNull
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Uses the same modulo mapping as destroyItem, so pooled views match their real position.
        int realPosition = position % getRealCount();
        View itemView;

        Queue<SoftReference<View>> recycledViews = recycledViewPools.get(realPosition);
        if (recycledViews == null) {//初次判断缓存容器是否缺失，没有的话初始化
            recycledViews = new LinkedList<>();
            recycledViewPools.put(realPosition, recycledViews);
        }

        // Discards references whose view was already collected, stopping when the queue is empty.
        do {
            //获得的时候当前缓存容器里的第一个视图
            SoftReference<View> reference = recycledViews.poll();
            if (reference == null) {
                itemView = null;
                break;
            }

            itemView = reference.get();
        } while (itemView == null);

        if (itemView == null) {
            itemView = createView(container, realPosition);
        }
        container.addView(itemView);

        // The shared handlers are set on every view, and the outer listeners are looked up only at
        // click time, so setters called later still apply.
        if (clickListener != null) {
            itemView.setOnClickListener(clickListener);
        }
        if (longClickListener != null) {
            itemView.setOnLongClickListener(longClickListener);
        }

        // The real position, not the pager position, is what click callbacks report.
        itemView.setTag(R.id.tag_position, realPosition);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BannerPagerAdapter.this.itemClickListener != null) {
                Object tag = v.getTag(R.id.tag_position);
                // Views without an Integer position tag are ignored.
                if (tag instanceof Integer) {
                    BannerPagerAdapter.this.itemClickListener.onItemClick(v, (Integer) tag);
                }
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (BannerPagerAdapter.this.itemLongClickListener != null) {
                Object tag = v.getTag(R.id.tag_position);
                if (tag instanceof Integer) {
                    BannerPagerAdapter.this.itemLongClickListener.onItemLongClick(v, (Integer) tag);
                    // The long click is consumed only when a listener received it.
                    return true;
                }
            }
            return false;
        }
    };
}

/*
 * Extends ConstraintLayout to react to the scroll state of a vertical RecyclerView inside it,
 * attaching its listener either when that list starts a nested scroll or when it is registered
 * through setScrollListener. While the list is dragged or settling, every FloatView anywhere
 * beneath the layout is hidden. When the list comes to rest those views are shown again, and on
 * Wi-Fi or Ethernet the first visible item with a video URL that overlaps the list is preloaded on
 * a new thread. A single scrollListener field is shared by every list it joins.
 */
package zjol.com.cn.news.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.common.callback.FloatView;
import zjol.com.cn.player.utils.CacheFactory;

public class NestedConstraintLayout extends ConstraintLayout implements NestedScrollingParent {
    public NestedConstraintLayout(Context context) {
        this(context, null);
    }

    public NestedConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // The listener is attached as a side effect, and the superclass answer is still returned,
        // so whether the layout accepts the nested scroll is unchanged.
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // -1 matches no orientation, so a list whose manager is neither linear nor staggered
            // grid gets no listener.
            int orientation = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }

            // Both managers use the same value for VERTICAL, so one comparison covers both.
            if (orientation == LinearLayoutManager.VERTICAL) {
                //重新设置对象，避免多次回调
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    /**
     * target 手动设置不走onStartNestedScroll方法
     */
    public void setScrollListener(RecyclerView recyclerView){
        // Returns quietly on a null list. Removing before adding keeps one registration per list
        // however often this and onStartNestedScroll run.
        if(recyclerView== null||scrollListener == null){
            return;
        }
        //重新设置对象，避免多次回调
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * A public, non-final field shared by every attached list. Its hide and show callbacks act on
     * the whole layout, not only the list that scrolled.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only state changes are handled, and each change walks the full view tree again.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //列表滑动中，浮窗隐藏
                    for (View view : (List<View>) collectViews(NestedConstraintLayout.this, NestedConstraintLayout.this)) {
                        if (view instanceof FloatView) {
                            ((FloatView) view).hide();
                        }
                    }
                    break;

                // Floating views reappear before the network check, so they come back whatever the
                // connection.
                case RecyclerView.SCROLL_STATE_IDLE:
                    //列表滑动空闲，浮窗显示
                    for (View view : (List<View>) collectViews(NestedConstraintLayout.this, NestedConstraintLayout.this)) {
                        if (view instanceof FloatView) {
                            ((FloatView) view).show();
                        }
                    }
                    if (NetUtils.isWifiOrEthernetConnected(getContext())) {
                        //wifi 预加载视频列表视频
                        triggerVideoPreload(NestedConstraintLayout.this, recyclerView);
                    }
                    break;
            }
        }
    };

    /**
     * Static wrapper that returns a raw List, which callers cast to List<View>. The first argument
     * supplies the instance and the second the root to walk.
     */
    public static List collectViews(NestedConstraintLayout layout, View view) {
        return layout.collectDescendants(view);
    }

    /**
     * Walks the tree depth-first and adds each child before its own descendants, so a group G
     * holding a and b yields G, a, b. The root itself is excluded, and a non-ViewGroup yields an
     * empty list.
     */
    public final List<View> collectDescendants(View view) {
        List<View> list = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup sub = (ViewGroup) view;
            for (int i = 0; i < sub.getChildCount(); i++) {
                View childView = sub.getChildAt(i);
                list.add(childView);
                list.addAll(collectDescendants(childView));
            }
        }
        return list;
    }

    /**
     * Static wrapper forwarding to preloadVisibleVideo on the given layout.
     */
    public static void triggerVideoPreload(NestedConstraintLayout layout, RecyclerView recyclerView) {
        layout.preloadVisibleVideo(recyclerView);
    }

    public final void preloadVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and passes this check, but staggered grids
        // preload nothing.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }

        int offset;
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int endVisibleItem = layoutManager.findLastVisibleItemPosition();

        RecyclerView.ViewHolder viewHolder;

        // point holds screen coordinates and is reused for each item below, so the list's top and
        // bottom are read first.
        int[] point = new int[2];
        recyclerView.getLocationOnScreen(point);
        int recyclerViewTop = point[1];
        int recyclerViewBottom = point[1] + recyclerView.getMeasuredHeight();

        // endVisibleItem is inclusive, hence the + 1.
        for (int i = firstVisibleItem; i < endVisibleItem + 1; i++) {
            View itemView = layoutManager.findViewByPosition(i);

            if (null == itemView) {
                continue;
            }
            viewHolder = recyclerView.getChildViewHolder(itemView);
            if (viewHolder instanceof BaseRecyclerViewHolder) {
                BaseRecyclerViewHolder recyclerViewHolder = (BaseRecyclerViewHolder) viewHolder;
                if (null != recyclerViewHolder.getData() && recyclerViewHolder.getData() instanceof ArticleBean) {
                    final ArticleBean bean = (ArticleBean) recyclerViewHolder.getData();
                    if (!TextUtils.isEmpty(bean.getVideo_url())) {
                        itemView.getLocationOnScreen(point);
                        int itemViewTop = point[1];
                        int itemViewBottom = point[1] + itemView.getMeasuredHeight();

                        // offset is how many pixels of the item lie inside the list. For a list
                        // spanning 100 to 900, an item at 50 to 250 gives 250 - 100 = 150, an item
                        // at 800 to 1000 gives 900 - 800 = 100, and a contained item counts its
                        // full height.
                        if (itemViewTop < recyclerViewTop) {
                            offset = itemViewBottom - recyclerViewTop;
                        } else if (itemViewBottom > recyclerViewBottom) {
                            offset = recyclerViewBottom - itemViewTop;
                        } else {
                            offset = itemView.getMeasuredHeight();
                        }

                        // A zero or negative offset means the item lies outside the list, so the
                        // search moves on. Returning after the first match limits each idle event
                        // to a single preload thread.
                        if (offset > 0) {
                            new Thread(() -> cacheVideo(bean)).start();
                            return;
                        }
                    }
                }
            }

        }

    }

    /**
     * Runs on the background thread started in preloadVisibleVideo and delegates to the
     * CacheFactory instance.
     */
    public static void cacheVideo(ArticleBean bean) {
        CacheFactory.getInstance().preloadVideo(bean);
    }

}

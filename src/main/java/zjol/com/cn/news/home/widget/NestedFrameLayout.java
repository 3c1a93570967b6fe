/*
 * Watches vertical RecyclerViews that start a nested scroll inside this FrameLayout. It tells
 * every descendant view implementing ScrollStateListener when scrolling starts or goes idle. On
 * idle over Wi-Fi, it preloads media for the most visible list item. onStartNestedScroll, or a
 * direct call to setScrollListener, attaches the single shared listener. Its idle branch runs
 * preloadVideosInView, then getMostVisibleChildren, then preloadVideo, which hands qualifying
 * ArticleBean items to ImagePreloader on a new thread.
 */
package zjol.com.cn.news.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.common.listener.ScrollStateListener;
import zjol.com.cn.player.utils.NetworkUtils;
import zjol.com.cn.player.utils.preload.ImagePreloader;

public class NestedFrameLayout extends FrameLayout implements NestedScrollingParent {

    /**
     * One listener instance is shared by every RecyclerView it is attached to. Removing it before
     * adding it keeps it from being registered twice on the same list.
     */
    private RecyclerView.OnScrollListener scrollListener =  new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState)
            {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // Dragging and settling both count as a scroll start. The whole view tree
                    // under this layout is walked again on every state change.
                    for (View v : getAllChildViews(NestedFrameLayout.this)) {
                        if (v instanceof ScrollStateListener) {
                            ((ScrollStateListener) v).onScrollStart();
                        }
                    }
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    for (View v : getAllChildViews(NestedFrameLayout.this)) {
                        if (v instanceof ScrollStateListener) {
                            ((ScrollStateListener) v).onScrollIdle();
                        }
                    }
                    // Preloading runs only on idle and only when Wi-Fi is connected.
                    if (NetworkUtils.isWifiConnected(getContext()))
                        preloadVideosInView(recyclerView);
                    break;
                default:
                    break;
            }
        }
    };
    public NestedFrameLayout(Context context) {
        this(context, null);
    }

    public NestedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) target);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // -1 remains when the layout manager is neither linear (GridLayoutManager included)
            // nor staggered, so such lists never get the listener.
            int nestedScrollMode = -1;
            if (lm instanceof LinearLayoutManager) {
                nestedScrollMode = ((LinearLayoutManager) lm).getOrientation();
            }
            else if (lm instanceof StaggeredGridLayoutManager) {
                nestedScrollMode = ((StaggeredGridLayoutManager) lm).getOrientation();
            }

            if (nestedScrollMode == RecyclerView.VERTICAL) {
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        // The listener is attached whatever the superclass answers here.
        return super.onStartNestedScroll(child, target, axes);
    }

    public void setScrollListener(RecyclerView recyclerView) {
        if (null != recyclerView && null != this.scrollListener) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(this.scrollListener);
        }
    }

    private List <View> getMostVisibleChildren(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        List < View > visibleChildren = new ArrayList< >();
        int firstVisibleChildPostion = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleChildPostion = layoutManager.findLastVisibleItemPosition();
        // bmostPosition is a child index within the layout manager, not an adapter position.
        int bmostPosition = 0;
        int visibleHeight = 0;

        int[] parentPos = new int[2];
        recyclerView.getLocationOnScreen(parentPos);
        int parentTop = parentPos[1];
        int parentBottom = parentPos[1] + recyclerView.getMeasuredHeight();
        // The loop runs once per visible item, starting at child index 0. When nothing is visible,
        // the first and last positions are both -1, so it runs once, finds no child and leaves
        // index 0.
        for (int i = 0; i < lastVisibleChildPostion - firstVisibleChildPostion + 1; i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                int[] childPos = new int[2];
                child.getLocationOnScreen(childPos);
                int childTop = childPos[1];
                int childBotttom = childPos[1] + child.getMeasuredHeight();

                int vh = 0;

                // Visible height is clipped to the list's screen bounds. With the list spanning
                // 100 to 900 on screen, a child from 50 to 250 gives 150, and one from 800 to 1000
                // gives 100.
                if (childTop < parentTop) {
                    vh = childBotttom - parentTop;
                }
                else if (childBotttom > parentBottom) {
                    vh = parentBottom - childTop;
                }
                else {
                    vh = child.getMeasuredHeight();
                }

                // The strict comparison keeps the earlier child on ties. If no child shows any
                // height, index 0 is kept.
                if (vh > visibleHeight) {
                    bmostPosition = i;
                    visibleHeight = vh;
                }
            }
        }

        visibleChildren.add(layoutManager.getChildAt(bmostPosition));

        // Grid layouts also add the next child index, when that child exists, as a second
        // candidate.
        if (layoutManager instanceof GridLayoutManager) {
            View nextView = layoutManager.getChildAt(bmostPosition + 1);
            if (nextView != null) {
                visibleChildren.add(layoutManager.getChildAt(bmostPosition + 1));
            }
        }



        return visibleChildren;
    }

    private void preloadVideosInView(RecyclerView recyclerView) {
        List<View> childs = null;
        // Only linear layout managers, grids included, are handled. Staggered grids return without
        // preloading.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (null != layoutManager)
                childs = getMostVisibleChildren(layoutManager, recyclerView);

        }
        if (null == childs) {
            return;
        }

        for (View child : childs) {
            // A null entry comes from an empty list, where getChildAt(0) returns null.
            if (null != child) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (viewHolder instanceof BaseRecyclerViewHolder) {
                    preloadVideo((BaseRecyclerViewHolder) viewHolder);
                }
            }
        }

    }

    /**
     * Returns all descendants depth-first, each parent before its own children. The root itself is
     * not included, and a non-ViewGroup gives an empty list.
     */
    private List <View> getAllChildViews(View view) {
        List< View > allChildren = new ArrayList< >();
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                allChildren.add(child);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }

    private void preloadVideo(BaseRecyclerViewHolder item) {
        // Items whose holder data is not an ArticleBean, or whose video URL is empty, are skipped.
        if (!(item.getData() instanceof ArticleBean)) {
            return;
        }
        final ArticleBean  article = (ArticleBean) item.getData();
        if (TextUtils.isEmpty(article.getVideo_url())) {
            return;
        }
        // Only doc types 10 and 9 are preloaded, and each call starts its own new thread rather
        // than running on the caller's thread.
        if (article.getDoc_type() == 10 || article.getDoc_type() == 9) {
            new Thread() {
                @Override
                public void run() {
                    ImagePreloader.getInstance().preload(article);
                }
            }.start();
        }
    }


}

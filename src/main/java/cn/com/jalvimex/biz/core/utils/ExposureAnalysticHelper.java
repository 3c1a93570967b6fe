/*
 * Reports which list items were visible when a RecyclerView comes to rest after the user lifts a
 * finger. collectAnalytics adds a touch listener that records whether the finger has lifted. It
 * also adds a scroll listener that calls doAnalytics once scrolling goes idle after that lift.
 * doAnalytics works out the visible position range for grid, linear or staggered layouts, cuts it
 * at the first item that is not visible, and maps each position to a data item. It collects the
 * IDs and 1-based positions of article and topic items and sends them with the page, channel,
 * account and topic values given through the setters. setRecyclerView must be called before
 * collectAnalytics has any effect.
 */
package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicElementsBean;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ExposureAnalysticHelper {

    private RecyclerView recyclerView;
    private String pageType;
    private String channelId;
    private String channelName;
    private String accountId;
    private String accountName;
    private String topicId;
    private String topicName;
    private long mCirclesId;
    private long mCirclesBoardId;
    private String mDataSource;

    /**
     * True only when the last touch event was ACTION_UP or ACTION_CANCEL. This ties reports to a
     * user lift, and it is cleared after use so one lift gives one report.
     */
    private boolean isTouchUp = false;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Sent only when mCirclesId is positive; otherwise -1 goes out.
     */
    private int mSortType = -1;

    /**
     * The max starts at 0, so spans that report -1 are ignored. For example, {3, 5, -1} gives 5,
     * and all -1 gives 0.
     */
    private int findMaxPosition(int[] lastPositions) {
        if (lastPositions == null || lastPositions.length == 0) {
            return 0;
        }
        int max = 0;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Negative span values are skipped. For example, {4, -1, 2} gives 2, and an array of only
     * negatives falls back to 0.
     */
    private int findMinPosition(int[] firstPositions) {
        if (firstPositions == null || firstPositions.length == 0) {
            return 0;
        }

        int min = Integer.MAX_VALUE;
        for (int value : firstPositions) {
            if (value >= 0 && value < min) {
                min = value;
            }
        }
        return min != Integer.MAX_VALUE ? min : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void collectAnalytics() {
        if (recyclerView == null) {
            return;
        }
        //滑动结束处理数据
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouchUp = true;
                } else {
                    isTouchUp = false;
                }
                return false;
            }
        });

        // The guard stops repeated calls from adding a second scroll listener.
        if (mOnScrollListener == null) {
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //滑动停止时进行数据分析
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isTouchUp) {
                        isTouchUp = false;
                        doAnalytics();
                    }
                }
            };

            recyclerView.addOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * 数据分析
     */
    public void doAnalytics() {
        if (recyclerView == null) {
            return;
        }

        BaseRecyclerAdapter adapter = null;
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
        }
        if (adapter == null) {
            return;
        }

        // With any other layout manager both values stay 0, so only position 0 is examined.
        int firstPosition = 0;
        int lastPosition = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            firstPosition = layoutManager.findFirstVisibleItemPosition();
            lastPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstPosition; i <= lastPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                // The scan stops at the first position whose view is missing or fully hidden, and
                // the range ends just before it. For example, visible 4..9 with 7 hidden gives
                // 4..6. If the first position fails, the range is empty.
                if (view == null || !getLocalVisibleRect(view)) {
                    lastPosition = i - 1;
                    break;
                }
            }
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstPosition = layoutManager.findFirstVisibleItemPosition();
            lastPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstPosition; i <= lastPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view == null || !getLocalVisibleRect(view)) {
                    lastPosition = i - 1;
                    break;
                }
            }
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] firstPositions = new int[layoutManager.getSpanCount()];
            int[] lastPositions = new int[layoutManager.getSpanCount()];

            // Each array holds one entry per span, and the min and max give the widest range
            // across all spans.
            firstPositions = layoutManager.findFirstVisibleItemPositions(firstPositions);
            lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);

            firstPosition = findMinPosition(firstPositions);
            lastPosition = findMaxPosition(lastPositions);

            for (int i = firstPosition; i <= lastPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view == null || !getLocalVisibleRect(view)) {
                    lastPosition = i - 1;
                    break;
                }
            }
        }

        List<String> ids = new ArrayList<>();
        List<String> positions = new ArrayList<>();

        try {
            List<Object> data = adapter.getData();

            for (int i = firstPosition; i <= lastPosition; i++) {
                // Positions the adapter reports as inner are skipped. cleanPosition maps the rest
                // to an index into getData(), and the reported position is that index plus one.
                if (adapter.isInnerPosition(i)) {
                    continue;
                }

                int adapterPos = adapter.cleanPosition(i);
                Object obj = data.get(adapterPos);
                if (obj instanceof ArticleBean) {
                    ArticleBean bean = (ArticleBean) obj;
                    if (!TextUtils.isEmpty(bean.getId())) {
                        // When a strategy is set it is appended to the ID, and the IDs and
                        // positions lists grow together, entry by entry.
                        ids.add(TextUtils.isEmpty(bean.getStrategy()) ? bean.getId() : bean.getId() + "" + bean.getStrategy());
                        positions.add(String.valueOf(adapterPos + 1));
                    }
                } else if (obj instanceof TopicElementsBean) {
                    TopicElementsBean bean = (TopicElementsBean) obj;
                    if (!TextUtils.isEmpty(bean.getId())) {
                        ids.add(bean.getId());
                        positions.add(String.valueOf(adapterPos + 1));
                    }
                }


            }
        } catch (Exception e) {
            // Any exception, such as an index past the data, is logged, and the items collected so
            // far are still sent.
            e.printStackTrace();
        }

        String source = !TextUtils.isEmpty(mDataSource) ? mDataSource : "";

        String extra;
        // Nothing is sent when no article or topic item with an ID was visible.
        if (!ids.isEmpty()) {
            extra = new AnalyticsTracker.AnalyticsBuilder()
                    .setIds(StringUtil.join(ids, ""))
                    .setPositions(StringUtil.join(positions, ""))
                    .setDataSource(source)
                    .setCirclesId(mCirclesId)
                    .setCirclesBoardId(mCirclesBoardId)
                    .setSortType(mCirclesId > 0 ? mSortType : -1)
                    .build();
        } else {
            return;
        }
        if (!TextUtils.isEmpty(extra)) {
            AnalyticsTracker.create("", pageType, false)
                    .setSourceId("")
                    .setChannelId(channelId)
                    .setChannelName(channelName)
                    .setAccountId(accountId)
                    .setAccountName(accountName)
                    .setTopicId(topicId)
                    .setTopicName(topicName)
                    .setExtra(extra)
                    .build()
                    .send();

        }

    }

    /**
     * 判断View是否在可见区域
     */
    public boolean getLocalVisibleRect(View view) {
        // getLocalVisibleRect fills the Rect with the visible area and returns whether any part of
        // the view is visible. The screen-size values passed in are overwritten.
        return view.getLocalVisibleRect(new Rect(0, 0, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()));
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The Long is unboxed into a primitive field, so null is not accepted here or in setCirclesId.
     */
    public void setCirclesBoardId(Long circlesBoardId) {
        mCirclesBoardId = circlesBoardId;
    }

    public void setCirclesId(Long circlesId) {
        mCirclesId = circlesId;
    }

    public void setDataSource(String dataSource) {
        mDataSource = dataSource;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSortType(int sortType) {
        this.mSortType = sortType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

}

/*
 * Reports list-exposure analytics for the items currently visible in one RecyclerView.
 * setRecyclerView attaches a touch listener and a scroll listener. When scrolling goes idle after
 * the finger has lifted, doAnalytics maps the visible adapter positions to data items and collects
 * ids and 1-based indexes from the supported bean types. It then sends one 列表曝光 event whose ext
 * carries those lists plus the circle fields. The page, topic, account, channel and circle setters
 * only store values that are read at report time, so they take effect from the next report.
 */
package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CircleHotTopicBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.StringExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点 -曝光事件工具类
 */
public class ExposureAnalyticsHelper {
    /**
     * Sent as circleId in ext. When it is null or not above zero, it also forces the reported sort
     * type to -1.
     */
    private Long mCirclesId;
    private Long mCirclesBoardId;
    /**
     * Sent only while mCirclesId is above zero; otherwise -1 is sent in its place.
     */
    private Integer mSortType = -1;
    /**
     * 上级页面
     */
    private String pageType;
    /**
     * 专题ID
     */
    private String topicId;
    /**
     * 专题名称
     */
    private String topicName;
    /**
     * 账号ID
     */
    private String accountId;
    /**
     * 账号名称
     */
    private String accountName;
    /**
     * 专区ID
     */
    private String channelId;
    /**
     * 专区名称
     */
    private String channelName;

    /**
     * True only when the latest touch event on the list was ACTION_UP or ACTION_CANCEL. The scroll
     * listener clears it when it reports, so one release yields at most one report.
     */
    private boolean isTouchUp;

    private RecyclerView mRecyclerView;

    /**
     * Created once and reused across setRecyclerView calls, so the same instance can be removed
     * from the previously attached view.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * 数据源，未设置时使用 cbdn
     */
    private String mDataSource;

    //上报当前可见条目的列表曝光
    public void doAnalytics() {
        // Nothing is reported when no list is attached or when no part of the list is on screen.
        if(mRecyclerView == null|| !mRecyclerView.getGlobalVisibleRect(new Rect())){
            return;
        }
        BaseRecyclerAdapter mAdapter = null;
        // Only a BaseRecyclerAdapter is handled, because its isInnerPosition and cleanPosition
        // calls are needed to map adapter positions to data indexes.
        if(mRecyclerView.getAdapter() instanceof BaseRecyclerAdapter){
            mAdapter = (BaseRecyclerAdapter) mRecyclerView.getAdapter();
        }
        if(mAdapter == null){
            return;
        }
        List data = mAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        int firstVisibleItem = -1, lastVisibleItem = -1;
        // GridLayoutManager is a LinearLayoutManager, so both branches read the same first and
        // last positions. Any other layout manager leaves both values at -1 and ends the method at
        // the check below.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager lmManager = (GridLayoutManager) lm;
            firstVisibleItem = lmManager.findFirstVisibleItemPosition();
            lastVisibleItem = lmManager.findLastVisibleItemPosition();
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) lm;
            // Each span reports its own first and last visible position into these arrays. The
            // overall range runs from the smallest first to the largest last: for example, firsts
            // [4, 3] and lasts [9, 10] give 3..10.
            int[] firstPositions = new int[gridLayoutManager.getSpanCount()];
            int[] positions = gridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            int[] lastPositions = new int[gridLayoutManager.getSpanCount()];
            positions = gridLayoutManager.findLastVisibleItemPositions(lastPositions);
            firstVisibleItem = findMinPosition(firstPositions);
            lastVisibleItem = findMaxPosition(positions);
        }
        // A negative value is RecyclerView.NO_POSITION and means no visible child. A staggered
        // span with no item is skipped by the minimum.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        List<String> exposureIdList = new ArrayList<>();
        List<String> positionList = new ArrayList<>();

        int firstInner = firstVisibleItem;
        //跳过适配器内部位置（头部、尾部等），其余换算为数据下标
        try {
            // Both ends are included, so positions 3..5 visit three rows.
            while (firstInner <= lastVisibleItem) {
                if (!mAdapter.isInnerPosition(firstInner)) {

                    int innerPosition = mAdapter.cleanPosition(firstInner);
                    Object object = data.get(innerPosition);
                    // Articles, topic labels and recommend cards feed the two lists. Hot-topic
                    // items instead fire their own 潮圈热议曝光 event on every scan that finds them
                    // visible, even when the list event is later skipped. Other types are ignored.
                    if (object instanceof ArticleBean) {
                        ArticleBean mArticleEntity = (ArticleBean) object;
                        if (!TextUtils.isEmpty(mArticleEntity.getId())) {
                            // An article counts only when it has an id, and a strategy is appended
                            // after a colon. For example, id 12 with strategy s at data index 4
                            // gives 12:s with position 5.
                            exposureIdList.add(TextUtils.isEmpty(mArticleEntity.getStrategy()) ? mArticleEntity.getId() : mArticleEntity.getId() + ":" + mArticleEntity.getStrategy());//文章ID
                            positionList.add(String.valueOf(innerPosition+1));//文章Index
                        }
                    } else if (object instanceof TopicLabelBean) {
                        TopicLabelBean mTopicLabelEntity = (TopicLabelBean) object;
                        if (!TextUtils.isEmpty(mTopicLabelEntity.getId())) {
                            exposureIdList.add(mTopicLabelEntity.getId());//话题ID
                            positionList.add(String.valueOf(innerPosition+1));//话题Index
                        }

                    }else if (object instanceof ProposalRecommendBean){
                        ProposalRecommendBean bean = (ProposalRecommendBean) object;

                        //只收集推荐好物、推荐交友类型且有频道ID和策略的卡片
                        if((bean.getRef_type().intValue() == RefType.RECOMMEND_GOODS.getType()
                                ||bean.getRef_type().intValue() ==RefType.RECOMMEND_MAKE_FRIEND.getType())&&!TextUtils.isEmpty(bean.getChannel_id())&&!TextUtils.isEmpty(bean.getStrategy())){
                            // 收集
                            exposureIdList.add( bean.getChannel_id()+":"+bean.getStrategy());//频道ID:策略
                            positionList.add(String.valueOf(innerPosition+1));//卡片Index
                        }

                    }else if(object instanceof CircleHotTopicBean){
                        //潮圈热议
                        Analytics.createBuilderWithPageAndTrack("A0100")
                                .eventName("潮圈热议曝光")
                                .build().report();
                    }
                }
                firstInner++;
            }
        }catch (Exception e){
            // Any exception, such as an index outside data, ends the scan. The ids already
            // collected before it are kept and still reported.
            e.printStackTrace();
        }

        if (exposureIdList.isEmpty()) {
            return;
        }
        //若dataSource 未设置 使用默认数据源
        String mDataSource_toUse =  mDataSource == null ? "cbdn" : mDataSource;

        //扩展参数
        Analytics.AnalyticsExtBuilder extBuilder = new Analytics.AnalyticsExtBuilder()
                .exposureIds(StringExtKt.joinToStringOrNull(exposureIdList,","))
                .articlePositionList(StringExtKt.joinToStringOrNull(positionList,","))
                .dataSource(mDataSource_toUse)
                .circleId(mCirclesId)
                .circleBoardId(mCirclesBoardId)
                //若circleId>0，则传mSortType；否则传-1
                .sortType((mCirclesId==null||mCirclesId<=0)?-1:mSortType);
        // The two joined lists line up entry by entry, for example ids 12:s,7 with positions 5,6.
        String ext = extBuilder.build();

        // pageType and the channel, account and topic fields come straight from the setters and
        // are sent as null if they were never set.
        Analytics.createBuilderWithPageAndTrack("A0100", pageType, false)
                .eventName("列表曝光")
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelName)
                .eventObjectClassId(accountId)
                .eventObjectClassName(accountName)
                .topicID(topicId)
                .topicName(topicName)
                .ext(ext)
                .build().report();
    }

    /**
     * Returns the largest entry but never less than 0, because the scan starts at 0; null or empty
     * input also gives 0. For example, [7, -1, 9] gives 9.
     */
    private int findMaxPosition(int[] positions) {
        if (positions == null || positions.length == 0) {
            return 0;
        }
        int maxPosition = 0;
        for (int position : positions) {
            if (position > maxPosition) {
                maxPosition = position;
            }
        }
        return maxPosition;
    }

    /**
     * Null or empty input gives 0. Otherwise it gives the smallest non-negative value, skipping -1
     * from a span with no visible item, or -1 when no span has one.
     */
    private int findMinPosition(int[] positions) {
        if (positions == null || positions.length == 0) {
            return 0;
        }
        int minPosition = Integer.MAX_VALUE;
        for (int position : positions) {
            if (position >= 0 && position < minPosition) {
                minPosition = position;
            }
        }
        return (minPosition == Integer.MAX_VALUE) ? RecyclerView.NO_POSITION : minPosition;
    }

    /**
     * Stored and passed along with the track code when the next list event is built.
     */
    public void setPageType(String val) {
        this.pageType = val;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    public void setTopicName(String topicName) {
        this.topicName = topicName;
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

    public void setCirclesId(Long circlesId) {
        mCirclesId = circlesId;
    }

    public void setCirclesBoardId(Long circlesBoardId) {
        mCirclesBoardId = circlesBoardId;
    }

    public void setSortType(Integer sortType) {
        mSortType = sortType;
    }

    public void setDataSource(String dataSource){
        this.mDataSource = dataSource;
    }
    /**
     * 设置视图，手指抬起后滚动停止时上报曝光
     *
     * @param view
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setRecyclerView(@Nullable RecyclerView view) {
        // Detaches the shared scroll listener from the old view first, so a view that has been
        // swapped out stops triggering reports for this helper.
        if (mRecyclerView != null && mOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        mRecyclerView = view;
        // Passing null only detaches; doAnalytics then returns immediately until a view is set
        // again.
        if (mRecyclerView == null) {
            return;
        }
        // Replaces any touch listener already set on the view. Returning false leaves the event to
        // the list, so scrolling is unaffected. Any other action, such as ACTION_DOWN or
        // ACTION_MOVE, clears the flag.
        mRecyclerView.setOnTouchListener((v, event) -> {
            isTouchUp = event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL;
            return false;
        });
        // The scroll listener is created only on the first call with a non-null view. Each call
        // moves it from the previous view to the current one.
        if (mOnScrollListener == null) {
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A drag or fling is reported when it settles after the finger lifts. While a
                    // finger still rests on the list the flag is false, so an idle state is
                    // ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            isTouchUp){
                        // Cleared before reporting, so later idle states without a new release do
                        // not report again.
                        isTouchUp = false;
                        doAnalytics();
                    }
                }
            };
        }
        // Adding the listener after removing it from the old view keeps a single registration on
        // whichever view is attached.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }
}

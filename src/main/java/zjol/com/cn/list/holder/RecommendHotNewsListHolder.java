/*
 * Shows a recommendation block as a title row with an optional "more" link above a nested list of
 * articles. bindView cleans the article beans, builds a fresh RecommendHotNewsAdapter and routes
 * item taps to handleItemClick, which navigates and reports analytics. For video autoplay,
 * getArticle and getVideoContainer scan the nested list's visible rows for a playing video that is
 * more than half visible. syncData refreshes the nested list after outside data changes.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendHotNewsAdapter;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.utils.HolderUtils;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Description :热点新闻锚点⚓：处理视频列表自动播放功能 SyncDataParent方法
 */
public class RecommendHotNewsListHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements SyncDataParent, PlayVideoCallback, View.OnClickListener {

    public RecommendTitleView titleView;
    public TextView moreView;
    public ViewGroup titleContainer;
    public RecyclerView recyclerView;
    /**
     * Replaced on every bindView and null before the first bind, which is why syncData checks it.
     */
    public RecommendHotNewsAdapter adapter;

    public RecommendHotNewsListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_hot_news_holder);
        titleView = itemView.findViewById(R.id.recommendTitle);
        recyclerView = itemView.findViewById(R.id.recycler);
        moreView = itemView.findViewById(R.id.tvMore);
        titleContainer = itemView.findViewById(R.id.clRecommendTitle);

        // The label follows the view's language setting rather than the data.
        moreView.setText(ContextUtils.isViewEnglish(parent) ? "More" : "更多");

        // The nested list never scrolls on its own; the outer list does the scrolling, so every
        // article row is laid out inside this item.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_0_5))
                .setColor(parent.getContext().getColor(R.color.color_ececec))
                .setStartOffset(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15))
                .setEndOffset(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15))
                .build());
        // The whole title row acts as the "more" button; onClick ignores taps when there is no
        // scheme URL.
        titleContainer.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (null == mData) {
            return;
        }
        titleView.setData(mData);
        // The "more" label appears only when the data carries a scheme URL to open.
        if (!TextUtils.isEmpty(mData.getScheme_url())) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // The title row is hidden only when both the title (as left by setData) and the "more"
        // label are hidden.
        if (moreView.getVisibility() == View.VISIBLE || titleView.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.VISIBLE);
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        /*
         清空关联数据；50号布局且有展示文章时，改为1号布局并清空列表图片
         */
        for (ArticleBean bean : mData.getArticles()) {
            // Beans are changed in place in mData's own list. Related news and subject lists are
            // always dropped. A style 50 item is switched to style 1 only if it has a subject show
            // article. Every bean is tagged with this block's ID.
            bean.setRelated_news(null);
            bean.setSubject_article_list(null);
            if (bean.getList_style() == 50) {
                if (null != bean.getSubject_show_article()) {
                    bean.setList_style(1);
                    bean.setList_pics(null);
                }
            }
            //设置推荐位id
            bean.setListRecommendId(mData.getId());
        }
        // The block's style is passed to the adapter along with the cleaned articles.
        adapter = new RecommendHotNewsAdapter(mData.getArticles(), mData.getStyle());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            handleItemClick(v, position);
        });
    }

    /**
     * Navigates through the holder's Fragment when one is found, otherwise through the item view's
     * Context. It then reports a list-click event and hands the full list and the clicked article
     * to the audio player.
     */
    public final void handleItemClick(View view, int position) {
        if (ClickTracker.isFastClick()) return;
        ArticleBean articleBean = adapter.getData(position);
        Fragment fragment = UIExtKt.findFragment(itemView);
        if (fragment == null) {
            NewsUtils.itemClick(itemView.getContext(), articleBean);
        } else {
            NewsUtils.itemClick(fragment, articleBean);
        }

        // The page name depends on whether the hosting Context implements
        // HotRecommendListActivityInterface; otherwise the home-page label is kept.
        String eventObjectName = "首页";
        if (itemView.getContext() instanceof HotRecommendListActivityInterface) {
            eventObjectName = "热点新闻推荐位详情页";
        }
        // first holds the channel name and second the channel ID, as used in the builder below.
        Pair<String, String> pair = AnalyticsExtKt.getChannelInfoFromHolder(this);


        Analytics.createBuilderWithPageAndTrack("200007", eventObjectName, Boolean.FALSE)
                .eventName("列表点击")
                .eventObjectId(articleBean.getMlf_id())
                .eventObjectName(articleBean.getDoc_title())
                .selfObjectId(articleBean.getId())
                .eventLinkUrl(articleBean.getUrl())
                .eventChannelClassId(pair.getSecond())
                .eventChannelClassName(pair.getFirst())
                .eventObjectType(EventObjectType.C01.getCode())
                .ext(new Analytics.AnalyticsExtBuilder().operationId(this.mData.getId()).build())
                .build()
                .report();

        // Called after navigation with the adapter's whole list plus the clicked bean.
        AudioPlayerCompat.setPending(adapter.getData(), articleBean);

    }

    /**
     * Walks the visible rows of the nested list and returns the first article whose row implements
     * PlayVideoCallback, has a playing video, and shows more than half its video container.
     * Returns null if none qualifies.
     */
    @Override
    public ArticleBean getArticle() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition + 1; i++) {
                View view = layoutManager.findViewByPosition(i);
                // A missing view ends the whole scan with null; later visible rows are not
                // checked.
                if (view == null) return null;
                RecyclerView.ViewHolder item = recyclerView.getChildViewHolder(view);
                PlayVideoCallback playVideoCallBack = item instanceof PlayVideoCallback ? (PlayVideoCallback) item : null;
                if (null != playVideoCallBack) {
                    ArticleBean articleBean = playVideoCallBack.getArticle();
                    if (NewsUtils.isVideoPlaying(articleBean)) {
                        View videoContainer = playVideoCallBack.getVideoContainer();
                        // Integer halving: a 200 px container needs at least 101 px visible, so
                        // exactly 100 px does not qualify.
                        if (videoContainer != null && HolderUtils.getVisibleHeight(videoContainer, recyclerView) > videoContainer.getHeight() / 2) {
                            return articleBean;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rebinds every nested row so they pick up changes made to the shared article beans.
     */
    @Override
    public void syncData() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public ViewGroup getVideoContainer() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition + 1; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view == null) return null;
                RecyclerView.ViewHolder item = recyclerView.getChildViewHolder(view);
                PlayVideoCallback playVideoCallBack = item instanceof PlayVideoCallback ? (PlayVideoCallback) item : null;
                if (null != playVideoCallBack) {
                    ArticleBean articleBean = playVideoCallBack.getArticle();
                    if (NewsUtils.isVideoPlaying(articleBean)) {
                        ViewGroup videoContainer = playVideoCallBack.getVideoContainer();
                        if (videoContainer != null && HolderUtils.getVisibleHeight(videoContainer, recyclerView) > videoContainer.getHeight() / 2) {
                            return videoContainer;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        // No scheme URL means no navigation and no "more" click event.
        if (TextUtils.isEmpty(mData.getScheme_url())) return;
        Nav.with(v.getContext()).to(mData.getScheme_url());

        Pair<String, String> pair = AnalyticsExtKt.getChannelInfoFromHolder(this);
        // 推荐模块点击“更多”埋点
        Analytics.createBuilderWithPageAndTrack("525001", "首页", Boolean.FALSE)
                .eventName("点击更多")
                .eventChannelClassId(pair.getSecond())
                .eventChannelClassName(pair.getFirst())
                .ext(new Analytics.AnalyticsExtBuilder().operationId(mData.getId()).build())
                .build()
                .report();
    }
}

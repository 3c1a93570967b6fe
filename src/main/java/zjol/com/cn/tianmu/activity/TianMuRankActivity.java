/*
 * Shows a single ranking list. A rank type arrives from the intent, the first page of ranks is
 * loaded for it, and the user can pick a begin date on a wheel, pull to refresh, page through
 * more, share, or open an item. rankType is the shared state: it is replaced by the first type of
 * each successful load, and the wheel writes the chosen date into it, which the next load uses.
 * maxNum from the intent caps the total number of ranks, and each request asks for at most 10.
 * onCreate must find the views, read the intent and start the first load in that order, and
 * initView relies on topBar already existing.
 */
package zjol.com.cn.tianmu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APICall;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;

import zjol.com.cn.fashion.utils.ArticleTracker;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.HeaderRefresh;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.RankActivityAdapter;
import zjol.com.cn.tianmu.bean.RankDatesBean;
import zjol.com.cn.tianmu.bean.RankParams;
import zjol.com.cn.tianmu.bean.RankTypesBean;
import zjol.com.cn.tianmu.bean.RanksBean;
import zjol.com.cn.tianmu.bean.TianMuRankBean;
import zjol.com.cn.tianmu.holder.TopBarHolder;
import zjol.com.cn.tianmu.task.RankTask;
import zjol.com.cn.tianmu.widget.RankActivitySpaceDivider;
import zjol.com.cn.tianmu.widget.RankRuleDialog;
import zjol.com.cn.tianmu.widget.wheelview.LoopScrollListener;
import zjol.com.cn.tianmu.widget.wheelview.LoopView;

/**
 * 天目排行榜
 */
public class TianMuRankActivity extends DailyActivity implements LoadMoreListener<TianMuRankBean>, OnItemClickListener, HeaderRefresh.OnRefreshListener {

    private HeaderRefresh headerRefresh; // 头部刷新控制
    private FooterLoadMoreV2<TianMuRankBean> footerLoadMore; // 尾部加载更多
    private RankActivityAdapter adapter; // 适配器

    /**
     * Call of the latest first-page load; onLoadMore cancels it before paging.
     */
    private APICall currentCall;
    /**
     * Total rank cap read from the intent. It stays 0 when the intent has no data, so first-page
     * requests ask for min(10, 0) = 0 ranks and onLoadMore returns at once.
     */
    private int maxNum;

    private RecyclerView recyclerView;
    private TextView dateView;
    private LoopView loopView;
    private LinearLayout loopContainer;
    private ImageView arrowView;

    private TopBarHolder topBar;
    private TextView typeView; // 类型

    private RankTypesBean rankType;

    /**
     * The first call builds the layout manager, divider, adapter and the header, footer and empty
     * views. Later calls only swap the adapter data. setupWheelView runs first, so the title, rule
     * text and date wheel always match the bound type.
     */
    private void bindRankType(RankTypesBean rankTypesBean) {
        rankType = rankTypesBean;

        setupWheelView();

        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RankActivitySpaceDivider());
            adapter = new RankActivityAdapter(prepareRanks(rankTypesBean),rankType.getId());

            recyclerView.setAdapter(adapter);

            headerRefresh = new HeaderRefresh(recyclerView, this);
            adapter.setHeaderRefresh(headerRefresh.getItemView());
            footerLoadMore = new FooterLoadMoreV2<>(recyclerView, this);
            adapter.setFooterLoadMore(footerLoadMore.itemView);
            // 空布局
            EmptyPageHolder emptyViewHolder = new EmptyPageHolder(recyclerView, new EmptyPageHolder.ArgsBuilder()
                    .withIconRes(R.mipmap.module_biz_ic_empty_content)
                    .withContent("暂无内容"));
            adapter.setEmptyView(emptyViewHolder.itemView);
            adapter.setOnItemClickListener(this);
            // footerLoadMore is created just above, so the state update has to stay after it.
            updateLoadMoreState(rankTypesBean);
        } else {
            adapter.setData(prepareRanks(rankTypesBean));
            adapter.notifyDataSetChanged();
            updateLoadMoreState(rankTypesBean);
        }


    }

    /**
     * Idle lets the footer ask for another page, while NoMore stops it.
     */
    private void updateLoadMoreState(RankTypesBean rankTypesBean) {
        if (isAllLoaded(rankTypesBean)) {
            footerLoadMore.onStateChanged(LoadMoreState.NoMore.INSTANCE);
        } else {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
        }
    }

    /**
     * Non-null only while the initial load started with isRefresh true is running; loadRanks
     * clears it before each new request.
     */
    private LoadViewHolder loadViewHolder;

    private void readIntentData() {
        // When the "data" extra is missing, an empty RankTypesBean is used and maxNum stays 0.
        if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getSerializable("data") == null) {
            rankType = new RankTypesBean();
        } else {
            rankType = (RankTypesBean) getIntent().getExtras().getSerializable("data");
            maxNum = rankType.getRank_max_num();
        }
    }

    /**
     * Articles are taken in list order, and ranks without an article are skipped. The index of
     * each article here matches the articlePosition counted in onItemClick.
     */
    private List<ArticleBean> collectArticles() {
        List<ArticleBean> beans = new ArrayList<>();
        if (adapter != null && adapter.getDataSize() != 0) {
            for (RanksBean ranksBean : adapter.getData()) {
                if (ranksBean.getArticle() != null) {
                    beans.add(ranksBean.getArticle());
                }
            }
        }
        return beans;
    }

    /**
     * Replaces null ranks with an empty list inside the bean itself, copies the type's markable
     * flag onto every rank, and returns the bean's own list object instead of a copy.
     */
    private List<RanksBean> prepareRanks(RankTypesBean rankTypesBean) {
        boolean markable = rankTypesBean.isMarkable();
        if (rankTypesBean.getRanks() == null) {
            rankTypesBean.setRanks(new ArrayList<>());
        }
        for (RanksBean ranksBean : rankTypesBean.getRanks()) {
            ranksBean.setMarkable(markable);
        }
        return rankTypesBean.getRanks();
    }

    private void bindClickListeners() {
        // The header toggles the date wheel open or closed; the arrow is updated after either
        // change.
        findViewById(R.id.rl_top).setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            if (loopContainer.getVisibility() == View.VISIBLE) {
                loopContainer.setVisibility(View.GONE);
                // Closing the date picker from the header sends the event and reloads, like a tap
                // on the shadow below.
                AnalyticsTracker.create("200034", "所有排名页面", false).setEventDetail(dateView.getText().toString()).build().send();
                loadRanks(false);
            } else {
                loopContainer.setVisibility(View.VISIBLE);
            }
            updateArrowRotation();
        });

        // Tapping the shadow only closes the wheel, reporting the selected date and reloading the
        // first page for it.
        findViewById(R.id.view_loop_shadow).setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            AnalyticsTracker.create("200034", "所有排名页面", false).setEventDetail(dateView.getText().toString()).build().send();
            loopContainer.setVisibility(View.GONE);
            updateArrowRotation();
            loadRanks(false);
        });
    }

    /**
     * True when there is no bean, the server reports no more, no ranks came back, or the cap is
     * reached. For example, with maxNum 10 and 10 ranks this gives NoMore even if has_more is
     * true.
     */
    private boolean isAllLoaded(RankTypesBean rankType) {
        return rankType == null || !rankType.isHas_more() || rankType.getRanks() == null || rankType.getRanks().isEmpty() || rankType.getRanks().size() >= maxNum;
    }

    /**
     * The arrow points up (0°) while the wheel is open and is rotated 180° while it is closed.
     */
    private void updateArrowRotation() {
        if (loopContainer.getVisibility() == View.VISIBLE) {
            arrowView.setRotation(0);
        } else {
            arrowView.setRotation(180);
        }
    }

    /**
     * 刷新
     */
    private void loadRanks(boolean isRefresh) {

        // Ends the full-screen loading state of an earlier initial load before starting a new
        // request.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }

        APIBaseTask<TianMuRankBean> task = new RankTask(new APIExpandCallBack<TianMuRankBean>() {
            @Override
            public void onSuccess(TianMuRankBean data) {
                if (data == null) {
                    data = new TianMuRankBean();
                    data.setRank_types(new ArrayList<>());
                }

                // An empty or missing response binds the current type with no ranks. The adapter then
                // has no data, and isAllLoaded is true because the ranks list is empty.
                if (data.getRank_types() == null || data.getRank_types().isEmpty()) {
                    // This is the current rankType object itself, so its ranks are cleared in
                    // place rather than on a copy.
                    RankTypesBean rankTypesBean = rankType;
                    rankTypesBean.setRanks(new ArrayList<>());

                    bindRankType(rankTypesBean);
                } else {
                    // Only the first returned type is shown, and bindRankType makes it the new
                    // rankType.
                    bindRankType(data.getRank_types().get(0));
                }

                loadViewHolder = null;
            }

            @Override
            public void onError(String msg, int type) {
                // isRefresh is true only for the initial load from onCreate; pull-to-refresh and
                // date changes pass false. So the default error handling runs only for those later
                // loads.
                if (!isRefresh) {
                    super.onError(msg, type);
                }
            }

            @Override
            public void onAfter() {
                // headerRefresh is null until the first bind, and it is finished only for loads
                // started with false.
                if (!isRefresh && headerRefresh != null) {
                    headerRefresh.finishRefresh();
                }
            }
        }).setTag(this);

        // Only the initial load shows a loading holder over the list; for other loads null is
        // bound.
        if (isRefresh) {
            loadViewHolder = new LoadViewHolder(recyclerView);
        }
        // The first page starts at sort number 0 and asks for min(10, maxNum) ranks, so maxNum 6
        // requests 6. The date comes from rankType, which the wheel selection updates.
        currentCall = task.bindLoadViewHolder(loadViewHolder).exe(new RankParams(rankType.getId(), rankType.getCurrent_begin_date(), 0, Math.min(10, maxNum)));
    }

    /**
     * 设置时间轮
     */
    private void setupWheelView() {

        // The title and rule text are refreshed from the type being bound, since each load can
        // replace rankType.
        topBar.setTopBarText(rankType.getName());
        topBar.setRuleDesc(rankType.getRule_desc());

        dateView.setText(rankType.getCurrent_begin_date());
        List<String> items = new ArrayList<>();
        if (rankType.getRank_dates() == null) { // 设置空数据做特殊处理
            rankType.setRank_dates(new ArrayList<>());
        }

        for (RankDatesBean rankDatesBean : rankType.getRank_dates()) {
            items.add(rankDatesBean.getBegin_date());
        }

        loopView.setItems(items);
        // Selecting a date stores it in rankType, so the next loadRanks requests that date;
        // nothing loads until the wheel is closed.
        loopView.setListener((position) -> {
            String beginDate = rankType.getRank_dates().get(position).getBegin_date();
            dateView.setText(beginDate);
            rankType.setCurrent_begin_date(beginDate);
        });
        loopView.setOnItemScrollListener(new LoopScrollListener() {
            @Override
            public void onScrolling(LoopView loopView, int newPosition, int oldPosition, int target) {
                // While scrolling, only the label follows the wheel; rankType is unchanged until
                // an item is selected.
                dateView.setText(rankType.getRank_dates().get(newPosition).getBegin_date());
            }

            @Override
            public void onScrollStateChanged(LoopView loopView, int newY, int remainY, int scrollY, int positionOffset) {

            }
        });
    }

    /**
     * 分享榜单
     */
    private void shareRank() {
        // The share title and link come from the type currently shown.
        UmengShareUtils.getInstance().startShare(this, new UmengShareBuilder()
                .setTitle(rankType.getName())
                .setTargetUrl(rankType.getShare_url())
                .build()
        );
        AnalyticsTracker.create("800018", "所有排名页面", false).build().send();
    }

    private void init() {
        // These views are used by every later setup step, so init has to run before readIntentData
        // and initView.
        recyclerView = findViewById(R.id.recycler);
        dateView = findViewById(R.id.tv_date);
        typeView = findViewById(R.id.tv_type);
        loopView = findViewById(R.id.loopView);
        loopContainer = findViewById(R.id.rl_loop);
        arrowView = findViewById(R.id.iv_arrow);
    }

    private void initView() {
        // A null date or name is shown as empty text.
        String beginDate = rankType.getCurrent_begin_date() == null ? "" : rankType.getCurrent_begin_date();
        String title = rankType.getName() == null ? "" : rankType.getName();
        loopView.disableLoop();
        dateView.setText(beginDate);
        topBar.setTopBarText(title);
        topBar.setRuleDesc(rankType.getRule_desc());

        //设置排行榜类型
        if (rankType.getId() == 1) {
            // Ids 1 to 3 map to a label, with 3 clearing it; any other id leaves the layout's text
            // unchanged.
            typeView.setText("指数");
        } else if (rankType.getId() == 2) {
            typeView.setText("发稿量");
        } else if (rankType.getId() == 3) {
            typeView.setText("");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_tianmu_layout_tianmu_rank_activity);
        init();
        StatusBarManager.getInstance().apply(this);
        readIntentData();
        initView();
        // The first load runs with isRefresh true, so it shows the full-screen loading holder.
        loadRanks(true);
        bindClickListeners();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        topBar = new TopBarHolder(parent, this, "");
        topBar.getTitleView().setOnClickListener((view -> {
            // The rule dialog opens only when there is non-empty rule text.
            if (rankType != null && !TextUtils.isEmpty(rankType.getRule_desc())) {
                new RankRuleDialog().showDialog(getSupportFragmentManager(), rankType.getRule_desc());
                AnalyticsTracker.create("200036", "所有排名页面", false).build().send();
            }
        }));

        topBar.getView().findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareRank();
            }
        });
        return topBar.getView();
    }

    @Override
    public void onItemClick(View v, int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        RanksBean bean = adapter.getData(position);

        // Type 3 opens the player with every loaded article. The list skips ranks without an
        // article, so the position passed is counted among articles only.
        if (adapter.getRankType() == 3) {
            // For example, with ranks 0 to 2 where rank 1 has no article, tapping position 2 gives
            // articlePosition 1.
            int articlePosition = 0;
            for (int i = 0; i < position; i++) {
                if (adapter.getData(i).getArticle() != null) {
                    articlePosition++;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", articlePosition);
            // The player also receives the tapped rank's sort number, the current date and the
            // rank cap from the intent type.
            bundle.putLong("start", bean.getSort_number());
            bundle.putString("key_begin_date", rankType.getCurrent_begin_date());
            bundle.putInt("key_max_size", rankType.getRank_max_num());
            // The loaded articles are wrapped in a BigDataWrapper and put into the bundle as a
            // binder.
            bundle.putBinder("data", new BigDataWrapper<>(collectArticles()));
            Nav.with(v.getContext()).setExtras(bundle).toPath(getString(R.string.router_path_tianmu_rank_play));

            ArticleTracker.trackClick(bean.getArticle(), "所有排名页面", position);
        } else {
            // Every other type opens the rank's own URL.
            Nav.with(v.getContext()).to(bean.getUrl());
        }
    }

    @Override
    public void onLoadMore(ApiCallback<TianMuRankBean> callback) {
        // Returns without calling the callback once the loaded count reaches maxNum. With maxNum
        // 30 and 20 loaded, the request starts after the adapter's last sort number and asks for
        // min(10, 10) = 10.
        if (maxNum - adapter.getDataSize() <= 0) {
            return;
        }
        if (currentCall != null) {
            // Cancels the latest first-page call so it cannot bind over the list while a page is
            // being appended.
            currentCall.cancel();
        }
        new RankTask(callback).exe(new RankParams(rankType.getId(), rankType.getCurrent_begin_date(), adapter.getLastSortNumber(), Math.min(10, maxNum - adapter.getDataSize())));
    }

    public boolean isAllLoadedWithBean(TianMuRankBean bean) {
        // Same checks as isAllLoaded but applied to the new page, and it counts loaded ranks plus
        // new ones against the cap. With 25 loaded, 5 new and maxNum 30, this gives NoMore.
        return bean == null || bean.getRank_types() == null || bean.getRank_types().size() == 0 || bean.getRank_types().get(0) == null || !bean.getRank_types().get(0).isHas_more() || bean.getRank_types().get(0).getRanks() == null || bean.getRank_types().get(0).getRanks().isEmpty() || adapter.getDataSize() + bean.getRank_types().get(0).getRanks().size() >= maxNum;
    }

    @Override
    public void onLoadMoreSuccess(TianMuRankBean data, ILoadMore iState) {
        // The state is decided from the size before the new ranks are added, which is why
        // isAllLoadedWithBean adds the page size itself.
        iState.onStateChanged(isAllLoadedWithBean(data) ? LoadMoreState.NoMore.INSTANCE : LoadMoreState.Idle.INSTANCE);
        if (data != null && data.getRank_types() != null && !data.getRank_types().isEmpty() && data.getRank_types().get(0) != null) {
            RankTypesBean rankTypesBean = data.getRank_types().get(0);
            // The page takes the shown type's markable flag, so prepareRanks marks new ranks the
            // same way as the first page.
            rankTypesBean.setMarkable(rankType.isMarkable());
            adapter.addData(prepareRanks(rankTypesBean), true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page for the current date without the full-screen
        // holder.
        loadRanks(false);
    }

}

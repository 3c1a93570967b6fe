/*
 * Shows a channel's short-video feed in a two-column grid. A new instance carries the channel in
 * its arguments, and onViewCreated then reads them, binds the RecyclerView, starts the first load
 * and registers a login receiver. That setup runs once per fragment, because rootView is kept and
 * onCreateView hands the same view back. Each successful response goes through updateAdapter,
 * which builds the adapter and pull-to-refresh helper on the first result and swaps the data
 * afterwards. Pull-to-refresh and login broadcasts request the list again, and follow and like
 * listeners patch matching items in place.
 */
package zjol.com.cn.tianmu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;

import zjol.com.cn.news.home.adapter.FashionTianMuAdapter;
import zjol.com.cn.news.home.task.ShortVideoListTask;
import zjol.com.cn.player.utils.FeedCache;
import zjol.com.cn.tianmu.R;

public class TianMuFragment extends DailyFragment implements View.OnClickListener, OnItemClickListener, RecyclerRefreshHelper.RefreshListener, LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener {

    /**
     * 20 * 60 * 1000 = 1,200,000 ms; loadData(true) returns early when an adapter already exists
     * and less than this has passed since lastLoadTime.
     */
    public static final int REFRESH_INTERVAL_MS = 20 * 60 * 1000; //20分钟内首次请求不重复加载
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Kept after the first onViewCreated so onCreateView can return the same view and
     * onViewCreated can skip its one-time setup.
     */
    private View rootView;
    private GridLayoutManager layoutManager;
    private FashionTianMuAdapter adapter;
    public String channelId;
    public String channelName;
    private RecyclerRefreshHelper recyclerHelper;
    /**
     * Loading view bound to the current first request; it is finished before a new request starts
     * and cleared once a response succeeds.
     */
    private LoadViewHolder loadViewHolder;
    /**
     * Set when a request starts, not when it returns, so the interval check counts from the start
     * of the last loadData call.
     */
    private long lastLoadTime;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelName = arguments.getString("channel_name");
            channelId = arguments.getString("channel_id");
        }
    }

    /**
     * isfirstReq selects the initial-load mode, which has no minimum wait, shows a loading view
     * from replaceLoad and does not pass errors to super.onError. A refresh (false) waits at least
     * 1000 ms, shows no loading view, reports errors and ends the refresh animation in onAfter.
     */
    private void loadData(boolean isfirstReq) {
        if (isfirstReq && adapter != null && System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS) {
            return;
        }
        // Ends any loading view from an earlier request before the new task can bind a fresh one.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        // The loading holder is assigned inline in the builder chain, so the field always matches
        // the holder this task is bound to.
        new ShortVideoListTask(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean shortVideoBean) {
                updateAdapter(shortVideoBean);
                loadViewHolder = null;
            }

            @Override
            public void onAfter() {
                if (!isfirstReq && recyclerHelper != null) {
                    recyclerHelper.finishRefresh(false);
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if (!isfirstReq) {
                    super.onError(error, errorCode);
                }
            }

        }).setTag(this)
                .setShortestTime(isfirstReq ? 0 : 1000)
                .bindLoadViewHolder(loadViewHolder = isfirstReq ? replaceLoad(mRecycler, LoadViewHolder.LOADING_TYPE.NEWS) : null)
                .exe();
        lastLoadTime = System.currentTimeMillis();
    }

    private void initView(View view) {
        if (mRecycler == null) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The first response builds everything that depends on data: a 2-column grid, the adapter, the
     * refresh helper whose header the adapter shows, the empty page and the click listener. Later
     * responses only swap the data and redraw all rows. Because recyclerHelper is created here,
     * setRefreshing and scrollToTop do nothing until a first response succeeds.
     */
    private void updateAdapter(ShortVideoBean topshortVideoBean) {
        if (adapter == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            mRecycler.setLayoutManager(layoutManager);
            adapter = new FashionTianMuAdapter(topshortVideoBean,mRecycler,channelId);
            mRecycler.setAdapter(adapter);
            // 头部刷新
            recyclerHelper = new RecyclerRefreshHelper(mRecycler, this);
            adapter.setHeaderRefresh(recyclerHelper.getHeaderView());
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create().icon(R.mipmap.module_tianmu_zjov_news_blank_icon).text("暂无内容")).pageView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.updateData(topshortVideoBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the login receiver. Unlike loadData, it skips the interval check, binds no loading
     * view, sets no minimum time and always reports errors.
     */
    private void reloadData() {

        APIBaseTask<ShortVideoBean> homeBeanAPIBaseTask = new ShortVideoListTask(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean shortVideoBean) {
                updateAdapter(shortVideoBean);
                loadViewHolder = null;
            }

            @Override
            public void onAfter() {
                if (recyclerHelper != null) {
                    recyclerHelper.finishRefresh(false);
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                super.onError(error, errorCode);
            }
        });
        homeBeanAPIBaseTask.exe();
    }

    /**
     * readArguments reads back only channel_id and channel_name; channel_type is stored but not
     * read in this class.
     */
    public static TianMuFragment newInstance(TabBean tabBean) {
        TianMuFragment drdfmyFragment = new TianMuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", tabBean.getNav_parameter());
        bundle.putString("channel_name", tabBean.getName());
        bundle.putString("channel_type", tabBean.getNav_type());
        drdfmyFragment.setArguments(bundle);
        return drdfmyFragment;
    }

    private IntentFilter createLoginIntentFilter() {
        return new IntentFilter(getContext().getString(R.string.intent_action_login_receiver));
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            reloadData();

        }
    };

    public void setRefreshing(boolean isRefreshing) {
        if (recyclerHelper != null) {
            recyclerHelper.setRefreshing(isRefreshing);
        }
    }

    public void scrollToTop() {
        if (mRecycler != null && recyclerHelper != null) {
            mRecycler.scrollToPosition(0);
            recyclerHelper.autoRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDetach, so follow and like changes still reach the
        // loaded items while the view is destroyed and the adapter is kept.
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A reused view may still be attached to the container of an earlier view hierarchy. A
        // View can have only one parent, so it is detached before being returned.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_tianmu_fragment_tianmu, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in onViewCreated.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            // The adapter field is not cleared here, so a recreated view keeps using it; release
            // is also called before each pull-to-refresh.
            adapter.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
    }

    @Override
    public void onFollowChanged(String accountId, int followStatus) {
        if (adapter == null) {
            return;
        }
        // Updates every loaded item whose account id matches, since one account can appear in
        // several items.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            ArticleBean artileBean = adapter.getData(i);
            if (TextUtils.equals(artileBean.getAccount_id(), accountId)) {
                artileBean.setFollow_status(followStatus);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Only ArticleBean items are handled. Items with an empty URL do not open the player page
        // but still send the click event.
        if (adapter.getData(position) instanceof ArticleBean) {
            ArticleBean articleBean = (ArticleBean) adapter.getData(position);
            if (!TextUtils.isEmpty(articleBean.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", articleBean.getId());
                // The position goes in as a long extra, and the full adapter list is placed in
                // FeedCache before navigating.
                bundle.putLong("position", position);
                FeedCache.getInstance().setDataList(adapter.getData());
                Nav.with(this).setExtras(bundle).toPath("/short/video/tianmu/play/activity");
            }
            Analytics.create(getContext(), "200007","首页", false)
                    .mlfId(articleBean.getMlf_id())
                    .articleId(articleBean.getId())
                    .listTitle(articleBean.getList_title())
                    .url(articleBean.getUrl()).channelId(articleBean.getChannel_id())
                    .channelName(articleBean.getChannel_name())
                    .pageType("C01")
                    .author(articleBean.getAuthor())
                    .accountId(articleBean.getAccount_id())
                    .build().send();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLikeChange(String contentId, boolean isLiked, int likeCount) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            ArticleBean artileBean = adapter.getData(i);
            // Likes are matched by uuid, while follows are matched by account id.
            if (TextUtils.equals(artileBean.getUuid(), contentId)) {
                artileBean.setLiked(isLiked);
                artileBean.setLike_count(likeCount);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Releases the adapter's current state before requesting the list again in refresh mode.
        if (adapter != null) {
            adapter.release();
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This guard makes reading arguments, binding, the first load and receiver registration
        // happen once per fragment, even when the view is recreated and rootView is reused.
        if (rootView == null) {
            rootView = view;
            readArguments();
            initView(view);
            loadData(true);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, createLoginIntentFilter());
        }
    }

}

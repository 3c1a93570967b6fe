/*
 * Shows one topic's article feed for the topic id and sort order stored in the arguments. The feed
 * is loaded from cache when the view is created, and from the network on pull-to-refresh or when a
 * local login or logout broadcast arrives. bindData numbers up to three non-pinned articles for
 * sorts 0 and 2 and stamps topic details onto each article. On the first bind it picks one of
 * three adapters and layouts; later binds only update the data. While the fragment is visible and
 * resumed, a bind schedules the base class's video autoplay. Pull-to-refresh follows the
 * activity-scoped TopicListViewModel flag. Clicks open a short-video pager for doc_type 10 items
 * and the article otherwise, and send a tracking event.
 */
package zjol.com.cn.topic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.divider.StaggeredSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.PageLoadController;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.player.manager.list.ListVideoManager;
import zjol.com.cn.topic.R;
import zjol.com.cn.topic.adapter.TopicDoubleColumnAdapter;
import zjol.com.cn.topic.adapter.TopicHomeBaseAdapter;
import zjol.com.cn.topic.adapter.TopicHomeVideoAdapter;
import zjol.com.cn.topic.bean.TopicHomeBean;
import zjol.com.cn.topic.task.TopicHomeTask;
import zjol.com.cn.topic.viewmodel.TopicListViewModel;

/**
 * 描述：话题列表页
 */
public class TopicListFragment extends AbsAutoPlayVideoFragment implements OnItemClickListener, PageLoadController.OnRefreshListener {
    private RecyclerView recyclerView;
    private TopicHomeBaseAdapter adapter;
    private PageLoadController pageHelper;

    private String topicId;
    private int sortBy;
    /**
     * Stays null until the view model first emits. A null value counts as refresh disabled.
     */
    private Boolean loggedIn;
    private ExposureAnalysticHelper exposureHelper;
    /**
     * Copied from the topic label on each bind. Value 1 selects the three-column video grid,
     * unless show_type is 2.
     */
    private int labelType;
    private String pageType;
    private String topicName;
    /**
     * Loading view holder for the cache load. It is finished and cleared at the start of every
     * loadData call.
     */
    private LoadViewHolder loadViewHolder;


    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Both login and logout lead to
     * a full refresh.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //直接刷新页面.
            refreshList();
        }
    };

    private void bindData(TopicHomeBean data, boolean needAutoPlay) {
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                //已经测量布局完成, 解绑监听.
                if (recyclerView.getChildCount() > 0) {
                    analyseExposure();
                }
                return true;
            }
        });
        if (data != null) {
            List<ArticleBean> articles = data.getArticles();
            // Example: with sortBy 0 and articles [topped, A, B, topped, C, D], A gets 1, B gets 2
            // and C gets 3. D stays unnumbered because count has reached 3.
            if ((sortBy == 0 || sortBy == 2) && articles != null && !articles.isEmpty()) {
                //找到前三个非置顶文章，标注序号.
                ArticleBean item;
                int count = 0;
                for (int i = 0; i < articles.size(); i++) {
                    item = articles.get(i);
                    if (count >= 3) {
                        break;
                    }
                    if (item.isTopped()) {
                        continue;
                    }
                    item.setTopic_flag(++count);
                }
            }

            if (data.getTopic_label() != null) {
                // topicName is updated before the loop, so every article gets this response's
                // name.
                topicName = data.getTopic_label().getName();
                if (articles != null && articles.size() > 0) {
                    for (ArticleBean article : articles) {
                        article.setShow_focus(false);
                        article.setShowTop(true);
                        article.setPageType(pageType);
                        article.setTopicId(topicId);
                        article.setTopicName(topicName);
                    }
                }
                labelType = data.getTopic_label().getType();
                if (labelType == 1) {
                    pageType = "";
                } else {
                    pageType = "";
                }
            }
        }

        // The layout and adapter type are fixed by the first bind. Later binds only update the
        // data.
        if (adapter == null) {
            initAdapter(data);
            recyclerView.setAdapter(adapter);
            pageHelper = new PageLoadController(recyclerView);
            pageHelper.setOnRefreshListener(this);
            adapter.setHeaderRefresh(pageHelper.getItemView());
            adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create().setImage(R.mipmap.module_biz_ic_empty_content).setText("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.updateData(data);
            adapter.notifyDataSetChanged();
        }

        // Autoplay is scheduled only when the fragment is visible and resumed. Network loads reset
        // the video manager first and wait 500 ms; cache loads wait 200 ms. The runnable checks
        // visibility again, since the user may leave during the delay.
        if (getUserVisibleHint() && isResumed()) {
            if (needAutoPlay) {
                ListVideoManager.getInstance().reset();
            }
            // 延时后触发列表自动播放
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed() && getUserVisibleHint()) {
                        autoPlay();
                    }
                }
            }, needAutoPlay ? 500 : 200);
        }
    }

    private void initAdapter(TopicHomeBean data) {

        // Margins are set on the existing layout params. The double-column branch leaves them
        // unchanged and uses padding instead.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();

        // show_type 2 takes priority over labelType. labelType has already been refreshed by
        // bindData before this method runs.
        if (data.getTopic_label().getShow_type() == 2) {
            //双列样式
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
            recyclerView.setPadding(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(20.0F), DisplayUtils.dp2px(15.0F), 0);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new StaggeredSpaceDivider(13.0F));
            adapter = new TopicDoubleColumnAdapter(data, recyclerView, topicId, topicName, pageType, sortBy);
        } else if (labelType == 1) {
            //视频列表
            layoutParams.setMarginStart(DisplayUtils.dp2px(15.0F));
            layoutParams.setMarginEnd(DisplayUtils.dp2px(15.0F));
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridSpaceDivider(6.0F));
            adapter = new TopicHomeVideoAdapter(data, recyclerView, topicId, topicName, pageType, sortBy);
        } else {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.color.color_ececec, 15.0F, 15.0F, true, false, true));
            adapter = new TopicHomeBaseAdapter(data, recyclerView, topicId, topicName, pageType, sortBy);
        }
    }

    /**
     * initArgs reads these values back under the same keys.
     */
    public static Fragment newInstance(String topicId, int sortBy) {
        Fragment instance = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        bundle.putInt("sort_by", sortBy);
        instance.setArguments(bundle);
        return instance;
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.zjol.action.USER_LOGIN");
        intentFilter.addAction("cn.zjol.action.USER_LOGOUT");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }

    private void loadData(final boolean isCache) {
        // Finishes any leftover cache loading view so a network refresh does not leave it showing.
        // Only cache loads create a new holder; network loads bind null.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        APIBaseTask task = new TopicHomeTask(new APIExpandCallBack<TopicHomeBean>() {
            @Override
            public void onSuccess(TopicHomeBean data) {
                // needAutoPlay is true only for network data. Only network data resets the video
                // manager before autoplay.
                bindData(data, !isCache);
                loadViewHolder = null;
            }

            @Override
            public void onError(String errMessage, int errCode) {
                // Cache failures are silent. Only network errors reach the base callback's
                // handling.
                if (!isCache) {
                    super.onError(errMessage, errCode);
                }
            }

            @Override
            public void onAfter() {
                // Only network loads stop the pull-to-refresh spinner.
                if (!isCache) {
                    if (pageHelper != null) {
                        pageHelper.setRefreshing(false);
                    }
                }
            }
        }).setTag(this);
        if (isCache) {
            loadViewHolder = replaceLoad(recyclerView);
        }
        task.bindLoadViewHolder(loadViewHolder).exe(topicId, sortBy);
    }

    private void observeLogin() {
        if (getActivity() == null) {
            return;
        }
        // The view model is scoped to the activity and observed with the activity as lifecycle
        // owner. Observation therefore lasts as long as the activity, not just this view.
        TopicListViewModel viewModel = ViewModelProviders.of(getActivity()).get(TopicListViewModel.class);
        viewModel.getVisible().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isVisible) {
                // Acts only when the value changes. refreshList and the spinner do not depend on
                // this flag.
                if (loggedIn != isVisible) {
                    loggedIn = isVisible;
                    if (pageHelper != null) {
                        pageHelper.setRefreshEnabled(loggedIn != null && loggedIn);
                    }
                }
            }
        });
    }


    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getString("topic_id");
            sortBy = bundle.getInt("sort_by");
        }
    }

    private void initView(View rootView) {

        recyclerView = rootView.findViewById(R.id.recycler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.module_topic_fragment_topic_list, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before loadData, because the request uses topicId and sortBy.
        initArgs();
        observeLogin();
        registerLoginReceiver();
        //初始化完毕再加载数据
        loadData(true);
    }

    @Override
    public void onDestroy() {
        // Stops any pending load-more on the adapter before the fragment is destroyed.
        if (adapter != null) {
            adapter.cancelLoadMore();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so broadcasts stop once the view is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        List<ArticleBean> data = adapter.getData();
        if (data == null || position >= data.size()) {
            return;
        }
        String ext1 = "";
        String ext2 = "";
        ArticleBean bean = data.get(position);
        // Collects every doc_type 10 item into a pager list and passes the clicked item's index
        // within it. Example: for [article, video, article, video, video] and a click at position
        // 3, the list holds three videos and the index is 1. The list travels through putBinder
        // inside a BigDataWrapper.
        if (bean.getDoc_type() == 10) {
            List<ArticleBean> temp = new ArrayList<>();
            for (ArticleBean articleBean : data) {
                if (articleBean.getDoc_type() == 10) {
                    articleBean.setNeedExposure(true);
                    temp.add(articleBean);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", temp.indexOf(bean));
            bundle.putString("topic_id", topicId);
            bundle.putInt("sort_by", sortBy);
            bundle.putBinder("data", new BigDataWrapper<>(temp));
            Nav.with(view.getContext()).setExtras(bundle).toPath(getString(R.string.router_path_topic_short_video));
        } else {
            NewsUtils.itemClick(view.getContext(), bean);
        }

        if (labelType == 1) {
            ext1 = "";
        } else {
            ext1 = "";
        }

        if (labelType == 1) {
            ext2 = "";
        } else {
            ext2 = "";
        }
        // Position is sent one-based, so the first row reports 1.
        String extra = new AnalyticsTracker.AnalyticsBuilder().setPosition(position + 1).setObjectId(bean.getId()).setExtra("").build();
        AnalyticsTracker.create("", pageType, false).setEventName(ext1).setObjectId(bean.getId())
                .setMlfId(bean.getMlf_id())
                .setObjectName(bean.getList_title())
                .setUrl(bean.getUrl())
                .setChannelId(bean.getChannel_id())
                .setChannelName(bean.getChannel_name())
                .setObjectType(ext2)
                .setAccountName(bean.getAccount_nick_name())
                .setAccountId(bean.getAccount_id())
                .setTopicId(topicId)
                .setTopicName(topicName)
                .setExtraInfo(extra).build().send();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.cancelLoadMore();
        }
        loadData(false);
    }

    public void analyseExposure() {
        // Topic id, name and pageType are copied only when the helper is created. Later changes to
        // those fields do not reach it.
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
            exposureHelper.setRecyclerView(recyclerView);
            exposureHelper.setTopicId(topicId);
            exposureHelper.setTopicName(topicName);
            exposureHelper.setPageType(pageType);
            exposureHelper.collectAnalytics();
        }
        exposureHelper.doAnalytics();
    }


    /**
     * Does not reload. The new order affects numbering and requests only on the next bind or load.
     */
    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
        if (adapter != null) {
            adapter.setSortBy(sortBy);
        }
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refreshList() {
        // Does nothing until the first bind has created pageHelper.
        if (recyclerView != null && pageHelper != null) {
            recyclerView.scrollToPosition(0);
            pageHelper.startRefresh();
        }
    }

}

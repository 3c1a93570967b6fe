/*
 * Shows one channel's recommended articles in a two-column grid. The cached recommendation data is
 * drawn first, then a fresh request runs. Its result is topped up with cached articles, saved back
 * to RecommendCache and bound to the adapter. The first load runs once, from onViewCreated or
 * setUserVisibleHint, whichever finds both a created view and a visible page. Follow and like
 * listeners are registered between onAttach and onDetach and patch both the shown items and the
 * cached list. Automatic reloads are skipped within REFRESH_INTERVAL_MS of the last request;
 * pull-to-refresh is not.
 */
package zjol.com.cn.fashion.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.FashionTouchMotion;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;

import com.core.network.api.ApiCall;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.adapter.FashionSelectRecommendAdapter;
import zjol.com.cn.fashion.task.RecommendTask;
import zjol.com.cn.fashion.utils.ArticleTracker;
import zjol.com.cn.fashion.utils.RecommendCache;
import zjol.com.cn.list.fragment.ListRequestFragment;
import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.widget.TwoLineFashionDivider;
import zjol.com.cn.player.utils.FeedCache;

public class FashionSelectRecommendFragment extends AbsSyncLocalStatusFragment implements View.OnClickListener, OnItemClickListener, RecyclerRefreshHelper.RefreshListener, LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener, ListRequestFragment, FashionTouchMotion {
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes; requestData compares it with the time
     * since lastLoadTime.
     */
    public static final int REFRESH_INTERVAL_MS = 20 * 60 * 1000;
    /**
     * Stamped when a request is issued, not when it succeeds, so the interval counts from the
     * start of the last request.
     */
    private long lastLoadTime;
    private View rootView;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    public String channelId;


    /**
     * Caps the size of the merged article list in requestData; bindData replaces it with the
     * server's save_size when that is positive.
     */
    private int pageSize = 20;

    public String channelName;


    private ExposureAnalysticHelper exposureHelper;

    private FashionSelectRecommendAdapter adapter;

    private RecyclerRefreshHelper refreshHelper;

    /**
     * Set before the first showCachedData/requestData pair so that only one of onViewCreated or
     * setUserVisibleHint runs it.
     */
    private boolean hasLoaded;

    /**
     * Loading placeholder, created only for an automatic load while the cache has no articles;
     * otherwise null.
     */
    private LoadViewHolder loadHolder;

    /**
     * The request in flight; a new request cancels it first, and onAfter clears it.
     */
    private ApiCall apiCall;

    /**
     * The tab's nav parameter becomes the channel id; readArguments reads back only the id and the
     * name.
     */
    public static FashionSelectRecommendFragment newInstance(TabBean tab) {
        FashionSelectRecommendFragment f = new FashionSelectRecommendFragment();
        Bundle extra = new Bundle();
        extra.putString("channel_id", tab.getNav_parameter());
        extra.putString("channel_name", tab.getName());
        extra.putString("channel_type", tab.getNav_type());
        f.setArguments(extra);
        return f;
    }

    /**
     * Adds the sizes of the cached top list and article list, skipping null lists; any total above
     * zero counts as cached content.
     */
    private boolean hasCachedArticles() {
        ShortVideoBean cache = RecommendCache.get();
        if (cache == null) {
            return false;
        }
        int count = 0;
        if (cache.getTop_article_list() != null) {
            count += cache.getTop_article_list().size();
        }
        if (cache.getArticle_list() != null) {
            count += cache.getArticle_list().size();
        }
        return count > 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView survives view recreation and onCreateView hands it back, so finding the list,
        // reading arguments and the first-load check happen once per fragment instance.
        if (rootView == null) {
            rootView = view;
            findRecyclerView();
            readArguments();
            // If the page is not visible yet, setUserVisibleHint performs this first load later.
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                showCachedData();
                requestData(true);
            }
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelName = arguments.getString("channel_name");
            channelId = arguments.getString("channel_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            // A view that still has a parent cannot be added to a new container, so the retained
            // view is detached from its old one first.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        View view = inflater.inflate(R.layout.module_fashion_fragment_fashion, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removals in onDetach so the singleton managers keep no reference to a
        // detached fragment.
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onExposureAnalystic() {
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
        }

        exposureHelper.setRecyclerView(recyclerView);
        exposureHelper.setPageType("");
        exposureHelper.setChannelId(channelId);
        exposureHelper.setChannelName(channelName);
        exposureHelper.setDataSource("");
        exposureHelper.collectAnalytics();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onFollowChanged(String accountId, int status) {
        if (adapter == null) return;
        for (int i = 0; i < adapter.getDataSize(); i++) {
            ArticleBean articleBean = adapter.getData(i);
            if (TextUtils.equals(articleBean.getAccount_id(), accountId)) {
                articleBean.setFollow_status(status);
            }
        }
        ShortVideoBean videoBean = RecommendCache.get();
        if (videoBean != null && videoBean.getArticle_list() != null) {
            for (int i = 0; i < videoBean.getArticle_list().size(); i++) {
                ArticleBean articleBean = videoBean.getArticle_list().get(i);
                if (TextUtils.equals(articleBean.getAccount_id(), accountId)) {
                    articleBean.setFollow_status(status);
                }
            }
        }
        RecommendCache.save(videoBean);
    }

    @Override
    public void onLikeChange(String uuid, boolean isLiked, long likeCount) {
        if (adapter == null) return;
        for (int i = 0; i < adapter.getDataSize(); i++) {
            ArticleBean articleBean = adapter.getData(i);
            if (TextUtils.equals(articleBean.getUuid(), uuid)) {
                articleBean.setLiked(isLiked);
                articleBean.setLike_count(likeCount);
            }
        }
        ShortVideoBean videoBean = RecommendCache.get();
        if (videoBean != null && videoBean.getArticle_list() != null) {
            for (int i = 0; i < videoBean.getArticle_list().size(); i++) {
                ArticleBean articleBean = videoBean.getArticle_list().get(i);
                if (TextUtils.equals(articleBean.getUuid(), uuid)) {
                    articleBean.setLiked(isLiked);
                    articleBean.setLike_count(likeCount);
                }
            }
        }
        RecommendCache.save(videoBean);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Repeated taps inside the ClickUtils window are dropped before any navigation.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (adapter.getData(position) instanceof ArticleBean) {
            ArticleBean articleBean = adapter.getData(position);
            // Navigation needs a URL, but tracking below runs for every article item, with or
            // without one.
            if (!TextUtils.isEmpty(articleBean.getUrl())) {
                ZanView.mIsFromFashion = true;
                Bundle bundle = new Bundle();
                bundle.putString("channel_id", channelId);
                // Concatenating with an empty string always yields a non-null value.
                bundle.putString("channel_name", channelName + "");
                bundle.putLong("position", position);
                if (adapter.getData() != null) {
                    // Every shown item is flagged and the whole list goes to FeedCache before
                    // navigating, so the target screen gets the full feed together with the tapped
                    // position.
                    for (ArticleBean bean : adapter.getData()) {
                        bean.set_red_packet_video(true);
                    }
                }
                FeedCache.getInstance().put(adapter.getData());
                Nav.with(this).setExtras(bundle).to(articleBean.getUrl());
            }
            ArticleTracker.track(articleBean, "", position);
        }
    }

    @Override
    public void notifyRefresh() {
        if (recyclerView == null || refreshHelper == null)
            return;
        recyclerView.scrollToPosition(0);
        refreshHelper.refresh();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.cancelRequests();
        }
        requestData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws items whose like or follow state was changed in place while the fragment was
        // away.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint may arrive before the view exists; the rootView check leaves that case to
        // onViewCreated.
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true;
            showCachedData();
            requestData(true);
        }
    }

    private void findRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler);
    }

    private void showCachedData() {

        ShortVideoBean cache = RecommendCache.get();
        if (cache != null) {
            bindData(cache);
        }
    }

    private void requestData(final boolean isRefresh) {
        // an automatic refresh is skipped while the last load is recent enough
        if (isRefresh && adapter != null && System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS) {
            return;
        }
        // Any earlier placeholder is finished and the earlier call cancelled, so only one response
        // at a time updates this fragment.
        if (loadHolder != null) {
            loadHolder.finishLoad();
            loadHolder = null;
        }
        if (apiCall != null) {
            apiCall.cancel();
            apiCall = null;
        }
        // The adapter's last sort number is passed to the task; it is null before the first bind.
        Long lastSort = adapter != null ? adapter.getLastSortNumber() : null;
        // The full loading placeholder is used only when the cache has nothing to show meanwhile.
        boolean showNews = isRefresh && !hasCachedArticles();
        APIBaseTask task = (APIBaseTask) new RecommendTask(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean result) {
                // an answer without data leaves the shown list as it is
                if (result == null) {
                    return;
                }
                ShortVideoBean cache = RecommendCache.get();
                List<ArticleBean> articles = new ArrayList<>();
                if (result != null) {
                    articles.addAll(result.getArticle_list());
                }
                // top up a short page with cached articles, at most pageSize in total
                if (articles.size() < pageSize && cache != null) {
                    articles.addAll(cache.getArticle_list());
                    if (articles.size() > pageSize) {
                        articles = articles.subList(0, pageSize);
                    }
                }
                result.setArticle_list(articles);
                for (ArticleBean articleBean : articles) {
                    // Every kept article is flagged before the result is saved to the cache and
                    // bound.
                    articleBean.set_red_packet_video(true);
                }
                RecommendCache.save(result);
                bindData(result);
                loadHolder = null;
            }

            @Override
            public void onAfter() {
                // Runs after success or error. Each pull refresh ends with loading disabled on the
                // helper.
                if (!isRefresh && refreshHelper != null) {
                    refreshHelper.setLoadingEnabled(false);
                }
                apiCall = null;
            }

            @Override
            public void onError(String msg, int code) {
                // Errors from automatic loads are silent, since cached data is usually already on
                // screen; only pull refreshes reach the default error handling.
                if (!isRefresh) {
                    super.onError(msg, code);
                }
            }
        }).setTag(FashionSelectRecommendFragment.this).setShortestTime(isRefresh ? 0 : 1000).cacheMode("force_network");

        // Cleared so a call without a placeholder binds null instead of a holder from a previous
        // request.
        loadHolder = null;
        if (showNews) {
            loadHolder = replaceLoad(recyclerView, LoadViewHolder.LOADING_TYPE.NEWS);
        }
        apiCall = task.bindLoadViewHolder(loadHolder).exe(channelId, lastSort);
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Updates pageSize, registers analytics when there are articles, and builds the grid on the
     * first call or refreshes the adapter data on later ones.
     */
    private void bindData(ShortVideoBean result) {
        if (result != null) {
            if (result.save_size > 0) {
                pageSize = result.save_size;
            }
        }



        if (result != null && ((result.getArticle_list() != null && result.getArticle_list().size() > 0) || (result.getTop_article_list() != null && result.getTop_article_list().size() > 0))) {
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Returning false cancels this draw pass until rows exist. The listener then
                    // removes itself, so exposure analytics run once per bind.
                    if (recyclerView.getChildCount() > 0) {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        onExposureAnalystic();
                        // exposureHelper is non-null here because onExposureAnalystic creates it.
                        exposureHelper.doAnalytics();
                        return true;
                    }
                    return false;
                }
            });
        }

        // The adapter and refresh helper exist only after the first bind, so notifyRefresh and
        // setRefreshing do nothing until then.
        if (adapter == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new TwoLineFashionDivider());
            adapter = new FashionSelectRecommendAdapter(result, recyclerView, channelId);
            recyclerView.setAdapter(adapter);
            refreshHelper = new RecyclerRefreshHelper(recyclerView, this);
            adapter.setHeaderRefresh(refreshHelper.getHeaderRefresh());
            adapter.setEmptyView(new EmptyPageHolder(recyclerView,
                    EmptyPageHolder.Builder.create().icon(R.mipmap.module_fashion_same_city_status_icon).text("")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.refreshData(result);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        // Has no effect before the first bind has created the helper.
        if (refreshHelper != null) {
            refreshHelper.setRefreshing(isRefreshing);
        }
    }

    @Override
    public ApiCall getApiCall() {
        return apiCall;
    }
}

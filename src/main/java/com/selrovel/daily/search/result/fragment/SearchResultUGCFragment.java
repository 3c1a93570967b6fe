/*
 * Shows short-video search results in a two-column staggered grid and opens a player screen for
 * the tapped item, passing the whole loaded list. onCreate reads the keyword, sort order and
 * channel from the arguments and fixes the layout style. onViewCreated starts the request and
 * registers a follow listener, which onDestroyView removes. The pending request is held in a
 * field, cleared by each of its callbacks, and exposed through getApiCall. A follow change for an
 * account rewrites the status of every item from that account and refreshes those rows.
 */
package com.selrovel.daily.search.result.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.core.network.api.ApiCall;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.api.task.SearchUgcRequest;
import com.selrovel.daily.search.result.adapter.ArticleUGCAdapter;
import com.selrovel.daily.search.result.model.SearchUGCResponse;

import zjol.com.cn.list.api.ApiFragment;
import zjol.com.cn.list.widget.StaggerSpaceItemDecoration;

public class SearchResultUGCFragment extends DailyFragment implements OnItemClickListener, ApiFragment, LocalFollowChangeManager.OnFollowChangeListener {

    private RecyclerView recyclerView;
    private String keyword;
    private ArticleUGCAdapter adapter;
    private String channelName;

    private int sortBy;
    /**
     * 适配器布局样式
     */
    private int adapterStyle = 0;
    /**
     * Holds the search call that is in flight. It is null when none is pending, because success,
     * cancel and error all clear it.
     */
    private ApiCall request;

    public static Fragment newInstance(String channelName, String keyWord, int sort) {
        Fragment fragment = new SearchResultUGCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channelName + "");
        bundle.putString("keyword", keyWord);
        bundle.putInt("sort_by", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_search_fragment_ugc, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            sortBy = bundle.getInt("sort_by");
            channelName = bundle.getString("channel_name");
        }
        // This value is set whatever the arguments hold. The same value goes to both the request
        // and the adapter, so they agree on the layout.
        adapterStyle = 8;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        loadUgc(keyword, sortBy, adapterStyle);
        LocalFollowChangeManager.getInstance().addFollowListener(this);
    }

    /**
     * 加载短视频
     */
    public void loadUgc(String keyword, int sortBy, int adapterStyle) {
        // Three cancels run before a new search: by tag, through the adapter, and on the held
        // call. Only the latest search can then deliver results.
        APICallManager.get().cancel(this);
        if (adapter != null) {
            adapter.cancelRequest();
        }
        if (request != null) {
            request.cancel();
            request = null;
        }

        request = new SearchUgcRequest(new APICallBack<SearchUGCResponse>() {
            @Override
            public void onSuccess(SearchUGCResponse response) {
                showUgc(response);

                // The field is cleared after showing results so that getApiCall reports no pending
                // call.
                request = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                request = null;
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                request = null;
            }
        })
                .setTag(this)
                .bindLoadViewHolder(replaceLoad(recyclerView))
                .exe(keyword, sortBy, 0, adapterStyle);


    }

    /**
     * A new layout manager and a new adapter are built for each response, and the list scrolls to
     * the top, so results from an earlier search are not mixed in.
     */
    private void showUgc(SearchUGCResponse response) {
        //显示新闻数据
        recyclerView.setVisibility(View.VISIBLE);
        //瀑布布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggerSpaceItemDecoration(13));

        adapter = new ArticleUGCAdapter(response, recyclerView, sortBy, adapterStyle);
        //设置无数据时view
        adapter.setEmptyView(new a(recyclerView, a.a_2.e().d("暂无搜索结果").f(R.mipmap.module_biz_ic_no_search_result)).itemView);
        adapter.setKeyword(getArguments().getString("keyword"));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that come too soon after the previous one are ignored, so the player screen is not
        // opened twice.
        if (ClickUtils.isFastClick()) return;

        //短视频详情页
        Bundle bundle = new Bundle();
        // The player screen gets what it needs to continue the same search: the keyword, the
        // adapter's timestamp, the sort order, the channel, and the tapped position within the
        // passed list.
        bundle.putString("key_word", keyword);
        bundle.putLong("time_stamp", adapter.getTimeStamp());
        bundle.putInt("sort_by", sortBy);
        bundle.putInt("position", position);
        bundle.putString("channel_name", channelName);
        // The whole loaded list goes in as a binder wrapper rather than as parceled items.
        bundle.putBinder("data", new BigDataWrapper<>(adapter.getData()));
        Nav.with(getContext()).setExtras(bundle).toPath(getString(R.string.router_path_short_video_search_play_activity));

    }

    /**
     * 关注状态事件分发
     */
    @Override
    public void onFollowChanged(String userId, int followStatus) {

        if (adapter == null || adapter.getDataSize() == 0)
            return;
        for (int i = 0; i < adapter.getDataSize(); i++) {
            ArticleBean item = (ArticleBean) adapter.getData(i);
            // Every item by the matching account is updated, since the loop has no break. Example:
            // with one header, a change for an account whose items sit at data 1 and 4 refreshes
            // rows 2 and 5.
            if (TextUtils.equals(item.getAccount_id(), userId)) {
                if ((followStatus != item.getFollow_status())) {
                    //赋值 关注状态
                    if (UserBiz.get().isLoginUser()) {
                        item.setFollow_status(followStatus);
                    } else {
                        item.setFollow_status(0);
                    }
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                }

            }
        }
    }

    @Override
    public ApiCall getApiCall() {
        return request;
    }

    @Override
    public void onDestroy() {
        // Requests the adapter may have started are cancelled before the fragment is destroyed.
        if (adapter != null) {
            adapter.cancelRequest();
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        super.onDestroyView();
    }
}

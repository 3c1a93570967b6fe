/*
 * Shows one list of search results for a keyword, with sort order and search type read from the
 * arguments in onCreate. When the view is created, it installs an adapter over an empty response,
 * starts the request and registers for follow changes, which it drops in onDestroyView. A
 * successful response replaces the adapter's data only when isResponseEmpty returns false, so
 * subclasses widen what counts as a result by overriding that one check. Taps hand the item to
 * NewsUtils and, for articles, send an analytics event.
 */
package com.selrovel.daily.search.result.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.listen.ListenManager;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.api.task.SearchRequest;
import com.selrovel.daily.search.result.adapter.ArticleAdapter;
import com.selrovel.daily.search.result.model.SearchResponse;

import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.widget.CommonNewsDivider;

public class SearchResultFragment extends AbsSyncLocalStatusFragment implements OnItemClickListener {
    protected RecyclerView recyclerView;
    private ArticleAdapter adapter;
    private String channelName, keyword;
    private int sortBy;
    private int searchType = 0;

    public static Fragment newInstanceWithType(String channelName, int searchType, String keyword, int sort_by) {
        Fragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("channel_name", "" + channelName);
        args.putString("keyword", keyword);
        args.putInt("sort_by", sort_by);
        args.putInt("search_type", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(String channelName,  String keyword, int sort_by) {
        return newInstanceWithType(channelName, 0, keyword, sort_by);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_search_fragment_result, container, false);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.cancelRequest();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This pairs with addFollowListener in onViewCreated, so the listener is held only while
        // the view exists.
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Positions at or past getDataSize are not data rows and are ignored.
        if (adapter == null || position >= adapter.getDataSize()) {
            return;
        }
        NewsUtils.itemClick(this, adapter.getData(position));
        //打点
        if (adapter.getData(position) instanceof ArticleBean) {
            ListenManager.reset(null, null);
            ArticleBean dataBean = (ArticleBean) adapter.getData(position);
            // When the name contains ';', only the part after the first ';' is logged. For
            // example, "a;b" logs "b", while a name without ';' is logged whole.
            String[] names = channelName.split(";");
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setColumnName(names.length > 1 ? names[1] : channelName)
                    .setMlfId(String.valueOf(dataBean.getMlf_id()))
                    .setArticleId(String.valueOf(dataBean.getId()))
                    .setArticleTitle(dataBean.getDoc_title())
                    .setUrl(dataBean.getUrl())
                    .setAccountId(dataBean.getAccount_id())
                    .setAccountName(dataBean.getAccount_nick_name())
                    .setObjectType("")
                    .build().send();
        }
    }

    /**
     * Gives the base class this fragment's adapter and list; both are null until onViewCreated.
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // An adapter over an empty response exists before the request starts, so showResults later
        // refreshes it instead of building a new one.
        setupAdapter(new SearchResponse());
        loadData(keyword, sortBy, searchType);
        LocalFollowChangeManager.getInstance().addFollowListener(this);
    }

    //初始化adapter
    private void setupAdapter(SearchResponse pageResponse) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CommonNewsDivider(getContext(), 0.5f, 15, 15, R.color.color_ececec));
        adapter = new ArticleAdapter(pageResponse, recyclerView, sortBy, searchType);
        adapter.setEmptyView(new a(recyclerView, a.a.e().d("暂无搜索结果").f(R.mipmap.module_biz_ic_no_search_result)).itemView);
        adapter.setKeyword(getArguments().getString("keyword"));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showResults(SearchResponse result) {
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            setupAdapter(result);
        } else {
            // The sort and keyword are reread from the arguments, which hold the same values that
            // onCreate copied into the fields.
            adapter.refreshData(result, getArguments().getInt("sort_by"));
            adapter.setKeyword(getArguments().getString("keyword"));
            adapter.notifyDataSetChanged();
        }

        // Each new result set starts at the top of the list.
        recyclerView.scrollToPosition(0);
    }

    protected boolean isResponseEmpty(SearchResponse response) {
        // Returns true for a null response or one without articles. In that case onSuccess stops
        // early and the adapter keeps its current data.
        return response == null || (response.article_list == null || response.article_list.isEmpty());
    }

    //加载数据
    public void loadData(String keyword, int sortBy, int searchType) {
        // Earlier calls tagged with this fragment, and the adapter's own request, are cancelled
        // before the new request goes out. The new request is tagged the same way, so the next
        // load can cancel it in turn.
        APICallManager.get().cancel(this);
        if (adapter != null) {
            adapter.cancelRequest();
        }
        new SearchRequest(new APICallBack<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse result) {
                if (isResponseEmpty(result)) {
                    return;
                }
                showResults(result);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(recyclerView)).exe(keyword, sortBy, 0, searchType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int keys read as 0, so a fragment built without search_type keeps type 0.
        Bundle args = getArguments();
        if (args != null) {
            channelName = args.getString("channel_name");
            keyword = args.getString("keyword");
            sortBy = args.getInt("sort_by");
            searchType = args.getInt("search_type");
        }
        if (channelName.contains("")) {
            searchType = 10;
        } else if (channelName.contains("")) {
            searchType = 9;
        } else if (channelName.contains("")) {
            searchType = 3;
        }
    }
}

/*
 * Runs a friend search and shows the results in a paged list. onViewCreated reads the search word,
 * search type and page type from the arguments and starts a SearchFriendsCall only when the word
 * is non-empty. Each successful response goes to renderResults. The first response builds a
 * FriendsAdapter whose load-more hook issues further calls using the number of loaded items. Later
 * responses only replace the adapter's data. The adapter is registered with
 * LocalFollowChangeManager while it is in use and unregistered in onDestroy or when it is
 * replaced.
 */
package cn.com.jalvimex.me.fragment.friends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.FriendsAdapter;
import cn.com.jalvimex.me.bean.friends.SearchFriendsResponse;
import cn.com.jalvimex.me.task.SearchFriendsCall;

import com.obribex.adapter.LoadMoreCallback;
import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.LoadMore;
import com.core.network.api.ApiCall;

import core.loading.state.LoadingStateManager;

/**
 * desc:搜索我的朋友
 */
public class SearchFriendsFragment extends DailyFragment {

    /**
     * Created in initRecyclerView, which runs before any search, so renderResults can rely on it
     * being set.
     */
    private RecyclerView recyclerView;
    private ApiCall searchCall;
    private String searchWord;
    private int searchType;
    private FriendsAdapter friendsAdapter;
    /**
     * Passed unchanged to the adapter's setUserId when the adapter is built.
     */
    private String searchPageType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_user_search_friends_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        // With no arguments nothing is requested and the list keeps its layout state.
        if (getArguments() != null) {
            searchWord = getArguments().getString("search_word");
            searchType = getArguments().getInt("search_type");
            searchPageType = getArguments().getString("search_page_type");
            if (!TextUtils.isEmpty(searchWord)) {
                requestSearch();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The current adapter is registered as a follow listener when a result creates it. This
        // removes that registration.
        LocalFollowChangeManager.getInstance().removeFollowListener(friendsAdapter);
        super.onDestroy();
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    private void requestSearch() {
        // Cancels an unfinished earlier search so only the newest call stays active and an older
        // response cannot land after a newer one.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        searchCall = new SearchFriendsCall(new AbsCallback<SearchFriendsResponse>() {
            @Override
            public void onSuccess(SearchFriendsResponse bean) {
                renderResults(bean);
            }
        }).setTag(this).exe(searchWord, searchType);
    }


    /**
     * The first response for a view builds the adapter, empty view and follow registration. Later responses
     * only replace the data, so none of these are set up twice.
     */
    private void renderResults(SearchFriendsResponse response) {
        // Makes the list visible on the first result in case the layout starts with it hidden.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        LoadingStateManager.getInstance().onLoaded(this);
        // Fragment fields outlive a rebuilt view, so an adapter may remain that is not on the
        // current RecyclerView. It is unregistered and dropped here, and the branch below builds a
        // new one for this view.
        if (friendsAdapter != null && recyclerView.getAdapter() != friendsAdapter) {
            LocalFollowChangeManager.getInstance().removeFollowListener(friendsAdapter);
            friendsAdapter = null;
        }
        if (friendsAdapter == null) {
            friendsAdapter = new FriendsAdapter<>(recyclerView, response != null ? response.list : null,
                    new LoadMoreListener<SearchFriendsResponse>() {
                        @Override
                        public void onLoadMoreSuccess(SearchFriendsResponse listNewsBean,
                                                      LoadMore loadMore) {
                            // Sets load-more state 0 when the page reports has_more and 2
                            // otherwise, including when the page is null.
                            loadMore.setState(
                                    (listNewsBean != null && listNewsBean.has_more) ? 0 :
                                            2);
                            // Appends the new page to the end of the existing items; a null page
                            // passes a null list.
                            friendsAdapter.addData(listNewsBean != null ? listNewsBean.list : null,
                                    true);
                        }

                        @Override
                        public void onLoadMore(LoadMoreCallback<SearchFriendsResponse> callback) {
                            // Sends the current item count as the third argument, for example 20
                            // after a first page of 20 items.
                            new SearchFriendsCall(callback).setTag(SearchFriendsFragment.this)
                                    .exe(searchWord, searchType, friendsAdapter.getDataSize());
                        }
                    });

            friendsAdapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create().text("暂无搜索结果")
                    .icon(R.mipmap.module_biz_ic_no_search_result)).getItemView());

            friendsAdapter.setUserId(searchPageType);

            // A null response is treated as having no more pages, so load-more is not offered.
            friendsAdapter.setHasMore(response != null && response.has_more);
            recyclerView.setAdapter(friendsAdapter);

            // Registered only here, once per adapter; onDestroy and the replacement branch above
            // remove the same instance.
            LocalFollowChangeManager.getInstance().addFollowListener(friendsAdapter);
        } else {
            // Replaces the whole list instead of appending, because a new search starts over from
            // its first page.
            friendsAdapter.setData(response != null ? response.list : null, true);
            friendsAdapter.setHasMore(response != null && response.has_more);
        }
    }
}

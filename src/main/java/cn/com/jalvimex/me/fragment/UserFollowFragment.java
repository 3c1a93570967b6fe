/*
 * Shows a user's follow list in one FriendsAdapter with load-more paging, a pull-to-refresh header
 * and an empty page whose button opens a friends screen. A fans request comes first and its label
 * list is paged with FollowFansRequest. Once that list runs out, paging switches to
 * FollowPageRequest. onViewCreated sets up the list and page loader, reads account_id, then
 * fetches. The request field keeps one request in flight: canLoadMore allows a new one only when
 * request is null or cancelled, and each completion path clears it. listType decides which request
 * a load-more sends and which part of its response is appended.
 */
package cn.com.jalvimex.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowTopicChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.FriendsAdapter;
import cn.com.jalvimex.me.bean.UserFollowFansResponse;
import cn.com.jalvimex.me.task.FollowFansRequest;
import cn.com.jalvimex.me.task.FollowPageRequest;

import com.obribex.adapter.c;
import com.obribex.adapter.d;
import com.obribex.adapter.page.b;
import com.obribex.adapter.page.e;
import com.core.network.api.a;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.click.ClickUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

public class UserFollowFragment extends BaseFragment implements b.e {
    /**
     * onActivityResult re-fetches only for this code; EmptyPage navigates with the same value, 0.
     */
    private static final int REQUEST_CODE = 0;

    FriendsAdapter friendsAdapter;
    b pageLoader;
    /**
     * Set to 1 while the fans request's label list is being paged, and to 0 once paging has moved
     * to follow pages.
     */
    private int listType;
    /**
     * The request in flight; null means idle. FollowListCallback and FinishLoadRunnable clear it
     * from outside this class.
     */
    a request;

    private Button addFollowButton;
    RecyclerView recyclerView;
    private View emptyView;

    private String accountId;

    /**
     * The add button is shown only when the viewed account is the logged-in user's own;
     * TextUtils.equals treats two nulls as equal.
     */
    final void updateAddButton() {
        if (addFollowButton == null) {
            return;
        }
        if (TextUtils.equals(UserBiz.get().getAccountID(), accountId)) {
            addFollowButton.setVisibility(View.VISIBLE);
        } else {
            addFollowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches listType to 0 and starts the first follow page. loading becomes the callback's
     * initialLoad, which decides whether finishing stops the refresh header.
     */
    private void requestLabelPage(boolean loading) {
        listType = 0;
        request = new FollowPageRequest(
                new FollowListCallback(this, loading)
        )
                .setTag(this)
                .exe(accountId);
    }

    private void showResponse(UserFollowFansResponse response) {
        if (friendsAdapter == null) {
            friendsAdapter = new FriendsAdapter(recyclerView, (response != null) ? response.topic_label_favorite_list : null, new c<UserFollowFansResponse>() {
                @Override
                public void onLoadMore(d<UserFollowFansResponse> loadCallback) {
                    // While another request is running, the footer state is set to 0 and no second
                    // request starts.
                    if (!canLoadMore()) {
                        friendsAdapter.setFooterState(0);
                        return;
                    }
                    switch (listType) {
                        case 0:
                            // Both request types continue from the adapter's last sort number.
                            request = new FollowPageRequest(loadCallback).setTag(UserFollowFragment.this).exe(accountId, friendsAdapter.getLastSortNumber());
                            break;
                        case 1:
                            request = new FollowFansRequest(loadCallback).setTag(UserFollowFragment.this).exe(accountId, friendsAdapter.getLastSortNumber());
                            break;
                    }
                }

                @Override
                public void onLoadMoreSuccess(UserFollowFansResponse response, com.obribex.adapter.page.c pageState) {
                    switch (listType) {
                        case 0://关注列表
                            // Page state 2 is used when the response is null or has no more pages,
                            // otherwise 0; for example, has_more false gives 2.
                            pageState.c((response == null || !response.has_more) ? 2 : 0);
                            friendsAdapter.addData(response != null ? response.elements : null, true);
                            request = null;
                            break;
                        case 1://标签页面
                            // Label pages are appended, then handlePageResult switches to follow
                            // pages once the labels run out.
                            friendsAdapter.addData(response != null ? response.topic_label_favorite_list : null, true);
                            handlePageResult(response, false);
                            break;
                    }
                }
            });

            // The EmptyPage constructor also stores addFollowButton and emptyView on the fragment,
            // so this assignment keeps the same view.
            emptyView = new EmptyPage(recyclerView).itemView;
            friendsAdapter.setEmptyView(emptyView);

            // The empty page starts hidden; FollowListCallback shows it when a follow page
            // arrives.
            setEmptyVisible(false);

            friendsAdapter.setHeaderRefresh(pageLoader.getItemView());
            friendsAdapter.setUserId("");
            recyclerView.setAdapter(friendsAdapter);

            //添加本地关注\取消关注监听
            handlePageResult(response, true);
            // Registered once, when the adapter is created, and removed in onDestroy.
            LocalFollowChangeManager.getInstance().addFollowListener(friendsAdapter);
            LocalFollowTopicChangeManager.getInstance().addFollowListener(friendsAdapter);
        } else {
            setEmptyVisible(false);
            // A later fans response, for example from a refresh, replaces the label list instead
            // of appending to it.
            friendsAdapter.setData(response != null ? response.topic_label_favorite_list : null, true);
            handlePageResult(response, true);
        }
    }

    /**
     * With no further label pages, or a null result, paging moves on to follow pages. Otherwise
     * the load ends: request is cleared, and when loading is true the refresh header is also
     * stopped. For example, has_more true with loading false only clears request.
     */
    private void handlePageResult(UserFollowFansResponse result, boolean loading) {
        if((result == null) || !result.has_more) {
            requestLabelPage(loading);
        } else if(loading) {
            if(pageLoader != null) {
                pageLoader.z(false);
            }
            request = null;
        } else {
            request = null;
        }
    }

    private void fetchFollowList(boolean loading) {
        // While a request is running, a refresh only stops the header and starts nothing.
        if (!canLoadMore()) {
            if (pageLoader != null) {
                pageLoader.z(false);
            }
            return;
        }

        // A loading placeholder is bound only for the initial fetch.
        LoadViewHolder holder = loading ? new LoadViewHolder(recyclerView) : null;

        request = new FollowFansRequest(new APIExpandCallBack<UserFollowFansResponse>() {
            @Override
            public void onSuccess(UserFollowFansResponse response) {
                // listType is set before showResponse, so load-more pages the fans request until
                // handlePageResult switches it.
                listType = 1;
                showResponse(response);
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                if (pageLoader != null) {
                    pageLoader.z(false);
                }
                request = null;
            }
        })
                .bindLoadViewHolder(holder)
                .setTag(this)
                .exe(accountId);
    }

    /**
     * The visibility change applies only once the empty view is attached to a parent; before that
     * the call does nothing.
     */
    final void setEmptyVisible(boolean visible) {
        if(emptyView != null && emptyView.getParent() != null) {
            emptyView.setVisibility(visible ? View.VISIBLE: View.GONE);
        }
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            accountId = arguments.getString("account_id");
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // pageLoader is created before any fetch, so showResponse can take its header view.
        pageLoader = new b(recyclerView, this);
    }

    public boolean canLoadMore() {
        // A cancelled request counts as idle, so a new load may replace it.
        return (request == null) || request.isCanceled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            fetchFollowList(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_follow, container, false);
    }

    @Override
    public void onDestroy() {
        LocalFollowTopicChangeManager.getInstance().removeFollowListener(friendsAdapter);
        LocalFollowChangeManager.getInstance().removeFollowListener(friendsAdapter);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        fetchFollowList(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initArgs runs before fetchFollowList because the fetch sends accountId.
        initArgs();
        fetchFollowList(true);
    }

    class EmptyPage extends e implements View.OnClickListener {

        public EmptyPage(ViewGroup parent) {
            super(parent, R.layout.module_me_user_follow_empty_layout);
            // These fragment fields are filled here so that updateAddButton and setEmptyVisible
            // can act on this page.
            addFollowButton = itemView.findViewById(R.id.btn_add_follow);
            emptyView = itemView;
            updateAddButton();
            addFollowButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat clicks are ignored.
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (v.getId() == R.id.btn_add_follow) {
                Bundle bundle = new Bundle();
                // Opens the friends screen with friends_tab_item set to 1, passing 0 so that
                // onActivityResult re-fetches on return.
                bundle.putInt("friends_tab_item", 1);
                Nav.with(UserFollowFragment.this).setExtras(bundle).toPath(UserFollowFragment.this.getString(R.string.router_path_native_my_friends), 0);
                AnalyticsTracker.create("", "", false).build().send();
            }
        }
    }

}

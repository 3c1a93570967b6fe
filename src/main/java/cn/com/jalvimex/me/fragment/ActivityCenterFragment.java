/*
 * Shows the activity-centre entries fetched from the network in a RecyclerView, with a
 * pull-to-refresh header and an empty page. onCreateView inflates the layout, sets up the list and
 * registers a local login/logout receiver, then starts the first load with a loading placeholder.
 * loadData sends ActivityCenterRequest. On success, showList builds the adapter once and
 * afterwards updates it in place, and onAfter stops the refresh header. Refreshes and login
 * changes reload without a placeholder, add a no_cache header and report errors as a toast.
 * onDestroyView unregisters the receiver and drops the adapter so a recreated view builds a fresh
 * one.
 */
package cn.com.jalvimex.me.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.ActivityCenterListAdapter;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;
import cn.com.jalvimex.me.task.ActivityCenterRequest;

import com.obribex.adapter.page.a;
import com.obribex.adapter.page.b;

import j.d.a.e;

public class ActivityCenterFragment extends DailyFragment implements b.e {

    RelativeLayout titleLayout;

    RecyclerView recyclerView;
    private ActivityCenterListAdapter adapter;
    private b pageLoader;
    private LoadViewHolder loadViewHolder;

    /**
     * Reloads quietly, with no placeholder, when the user logs in or out; intents without an
     * action are ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("cn.zjol.action.USER_LOGIN") || action.equals("cn.zjol.action.USER_LOGOUT")) {// 监听登录登出广播
                loadData((false));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_me_fragment_activity_center, container, false);
        initView(view);
        loadData(true);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.module_me_rv_activity);
        titleLayout = view.findViewById(R.id.module_me_activity_title);

        Activity activity = getActivity();
        // The title bar is shown only when the host activity implements MainActivityInterface;
        // otherwise it takes no space.
        if (activity instanceof MainActivityInterface) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Registered once per created view and unregistered in onDestroyView, which keeps the two
        // calls paired.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(loginReceiver, buildLoginFilter());

    }

    private void showList(ActivityCenterListResponse.DataBean response) {
        // The first response creates the adapter, page loader, refresh header and empty page.
        // Later responses reuse the adapter, and onDestroyView nulls it so a new view goes through
        // this branch again.
        if (adapter == null) {
            adapter = new ActivityCenterListAdapter(recyclerView, response);

            // pageLoader exists only after the first successful response, so the callers that use
            // it check pageLoader or adapter for null first.
            pageLoader = new b(recyclerView, this);
            adapter.setHeaderRefresh(pageLoader.getItemView());
            adapter.setEmptyView(new a(recyclerView, a.a.e().f(R.mipmap.module_biz_ic_empty_content)
                    .d("")).itemView);
            recyclerView.setAdapter(adapter);
            // For the first page, the footer is set to no-more directly when the response already
            // has no further data.
            if (adapter.isNoMoreData(response)) {
                adapter.setFooterNoMore();
            }
        } else {
            // The footer state is updated from the new response before the data is rebound and the
            // whole list is redrawn.
            adapter.updateFooterState(response);
            adapter.bindData(response);
            adapter.notifyDataSetChanged();
        }

    }

    private IntentFilter buildLoginFilter() {
        IntentFilter systemMessageFilter = new IntentFilter();
        // 登录、退出广播
        systemMessageFilter.addAction("cn.zjol.action.USER_LOGIN");
        systemMessageFilter.addAction("cn.zjol.action.USER_LOGOUT");
        return systemMessageFilter;
    }

    private void loadData(boolean onLoading) {
        // Any earlier placeholder is finished and dropped first, so two loads never leave
        // overlapping placeholders.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }

        if (onLoading) {
            // Only the initial load shows a placeholder. Its retry repeats loadData with the same
            // captured flag, which is true here, so a retry shows the placeholder again.
            loadViewHolder = replaceLoad(recyclerView);
            loadViewHolder.showLoading();
            loadViewHolder.setOnRetryListener(new LoadViewHolder.OnRetryListener() {
                @Override
                public void onRetry() {
                    loadData(onLoading);
                }
            });
        }

        e request = new ActivityCenterRequest(new AbsProCallback<ActivityCenterListResponse.DataBean>() {
            @Override
            public void onSuccess(ActivityCenterListResponse.DataBean response) {
                // A successful response removes the placeholder before the list is shown; a null
                // response leaves the list unchanged.
                if (loadViewHolder != null) {
                    loadViewHolder.finishLoad();
                    loadViewHolder = null;
                }
                if (response != null) {
                    showList(response);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh header after the request; pageLoader is null until the first
                // list has been shown.
                if (pageLoader != null) {
                    pageLoader.z(false);
                }
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                // Quiet reloads report the error as a toast. The initial load shows it in the
                // placeholder instead, since loadViewHolder is non-null only for that case.
                if (!onLoading) {
                    ZBToast.showShort(msg);
                }
                if (loadViewHolder != null) {
                    loadViewHolder.showFailed(code);
                }
            }

        }).setTag(this);

        // Refreshes and login changes send a no_cache header so they get fresh data; the initial
        // load does not.
        if (!onLoading) {
            request.addHeader(j.d.a.g.b.b(), "no_cache");
        }

        request.exe();

    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public void notifyRefresh() {
        super.notifyRefresh();
        // Acts only once a list has been shown; a non-null adapter also means pageLoader was
        // created in showList.
        if (recyclerView != null && adapter != null) {
            recyclerView.scrollToPosition(0);
            pageLoader.m();
        }

    }

    @Override
    public void onDestroyView() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        // 新建的列表需要重新创建 adapter
        adapter = null;
        super.onDestroyView();
    }

}

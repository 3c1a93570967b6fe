package cn.com.jalvimex.me.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.MessageManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.message.UserMsgNoticeAdapter;
import cn.com.jalvimex.me.bean.AppealStatusBean;
import cn.com.jalvimex.me.bean.UserMsgNoticeBean;
import cn.com.jalvimex.me.bean.UserMsgNoticeResponse;
import cn.com.jalvimex.me.databinding.ModuleMeActivitySystemNoticeBinding;
import cn.com.jalvimex.me.fragment.CommentAppealDialogFragment;
import cn.com.jalvimex.me.task.CheckAppealStatusTask;
import cn.com.jalvimex.me.task.UserMsgNoticeTask;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.obribex.adapter.page.RefreshHeader;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MessageSystemNoticeActivity extends LifecycleActivity implements MakeLogin, RefreshHeader.OnRefreshListener, LoadMoreListener<UserMsgNoticeResponse> {
    public ModuleMeActivitySystemNoticeBinding binding;
    public RefreshHeader refreshHeader;
    public UserMsgNoticeAdapter adapter;
    public long unreadNoticeCount;
    public long lastTimestamp;
    public FooterLoadMoreV2<UserMsgNoticeResponse> footerLoadMore;
    public ApiCall loadMoreCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivitySystemNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        loadData(LoadType.Init.INSTANCE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        refreshOrRetry();
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
            binding.loadPlaceholder.showLoading();
        }
        new UserMsgNoticeTask(new APIExpandCallBack<UserMsgNoticeResponse>() {
            @Override
            public void onSuccess(@Nullable UserMsgNoticeResponse data) {
                if (!UIExtKt.isAlive(MessageSystemNoticeActivity.this)) {
                    return;
                }
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }
                binding.loadPlaceholder.hide();
                bindResponse(data);
            }

            @Override
            public void onError(int errCode, @Nullable String errorMessage) {
                super.onError(errCode, errorMessage);
                if (!UIExtKt.isAlive(MessageSystemNoticeActivity.this)) {
                    return;
                }
                if (refreshHeader != null && refreshHeader.isRefreshing()) {
                    refreshHeader.finishRefresh();
                }
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
                    binding.loadPlaceholder.showError();
                } else {
                    ZBToast.showShortTextToast(MessageSystemNoticeActivity.this, errorMessage);
                }
            }
        }).exe();
    }

    public final void bindResponse(@Nullable UserMsgNoticeResponse data) {
        // clear unread red point
        unreadNoticeCount = MessageManager.getInstance().getUnreadNoticeCount();
        MessageManager.getInstance().setUnreadNoticeCount(0);
        SettingManager.getInstance().setLatestReadingMsgNoticeTime(this, System.currentTimeMillis());
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("update_message_count"));

        updateLastTimestamp(data);
        if (adapter == null) {
            adapter = new UserMsgNoticeAdapter(flattenNotices(data));
            footerLoadMore = new FooterLoadMoreV2<>(binding.noticeListView, this);
            adapter.setFooterLoadMore(footerLoadMore.itemView);
            updateLoadMoreState(data);
            // empty
            EmptyPageHolder emptyPage = new EmptyPageHolder(binding.noticeListView,
                    new EmptyPageHolder.ArgsBuilder()
                            .withContent("暂无系统通知")
                            .withIconRes(R.mipmap.module_core_ic_empty_content));
            adapter.setEmptyView(emptyPage.getItemView());
            // header
            refreshHeader = new RefreshHeader(binding.noticeListView, this);
            adapter.setHeaderRefresh(refreshHeader.getItemView());
            adapter.setOnItemClickListener(MessageSystemNoticeActivity.this::onItemClick);
            binding.noticeListView.setAdapter(adapter);
        } else {
            updateLoadMoreState(data);
            adapter.setData(flattenNotices(data), true);
        }
    }

    private void onItemClick(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        UserMsgNoticeBean item = adapter.getData(position);
        if (item.red_flag) {
            item.red_flag = false;
            adapter.notifyItemChanged(adapter.getHeaderCount() + position);
        }
        String linkUrl = item.link_url;
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (item.type == 3000) {
            Uri uri = Uri.parse(linkUrl);
            String complainId = uri.getQueryParameter("complain_id");
            if (TextUtils.isEmpty(complainId)) {
                return;
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new CommentAppealDialogFragment(complainId), CommentAppealDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
            return;
        }
        if (item.type == 5001) {
            openAppealLink(linkUrl);
            return;
        }
        Nav.with(view.getContext()).to(linkUrl);
        Analytics.createBuilderWithPageAndTrack("200007", "消息通知页", false)
                .eventName("消息通知模块系统通知消息查看详情点击")
                .eventLinkUrl(linkUrl)
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }

    public final void openAppealLink(String linkUrl) {
        Long id = null;
        try {
            Uri uri = Uri.parse(linkUrl);
            String idStr = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(idStr)) {
                id = Long.parseLong(idStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null) {
            return;
        }
        new CheckAppealStatusTask(new APIExpandCallBack<AppealStatusBean>() {
            @Override
            public void onSuccess(@Nullable AppealStatusBean data) {
                if (!UIExtKt.isAlive(MessageSystemNoticeActivity.this)) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (Boolean.TRUE.equals(data.getHas_appealed())) {
                    ZBToast.showShortTextToast(MessageSystemNoticeActivity.this, "你已经申诉过了哦~");
                    return;
                }
                Nav.with(MessageSystemNoticeActivity.this).to(linkUrl);
            }

            @Override
            public void onError(int errCode, @Nullable String errorMessage) {
                super.onError(errCode, errorMessage);
                if (!UIExtKt.isAlive(MessageSystemNoticeActivity.this)) {
                    return;
                }
                ZBToast.showShortTextToast(MessageSystemNoticeActivity.this, errorMessage);
            }
        }).cacheMode("force_network").cacheAge(0).exe(id);
    }

    private Unit retryLoad() {
        loadData(LoadType.Retry.INSTANCE);
        return Unit.INSTANCE;
    }

    private void refreshOrRetry() {
        if (binding == null || isRefreshing()) {
            return;
        }
        if (binding.loadPlaceholder.isShowError()) {
            loadData(LoadType.Retry.INSTANCE);
        } else if (refreshHeader != null) {
            binding.noticeListView.scrollToPosition(0);
            refreshHeader.startRefresh();
        }
    }

    private void initView() {
        binding.noticeListView.setLayoutManager(new LinearLayoutManager(this));
        binding.noticeListView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_30))
                .build());
        binding.loadPlaceholder.setOnRetryClickListener(this::retryLoad);
    }

    private boolean isRefreshing() {
        return refreshHeader != null && refreshHeader.isRefreshing() || binding.loadPlaceholder.isLoading();
    }

    @Override
    public void onRefresh() {
        cancelLoadMore();
        loadData(LoadType.Refresh.INSTANCE);
    }

    public void cancelLoadMore() {
        if (footerLoadMore != null && footerLoadMore.isLoading()) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            if (loadMoreCall != null) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    @Override
    public void onLoadMore(ApiCallback<UserMsgNoticeResponse> callback) {
        if (isRefreshing()) {
            if (footerLoadMore != null && footerLoadMore.isLoading()) {
                footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            }
            return;
        }
        UserMsgNoticeTask userMsgNoticeTask = new UserMsgNoticeTask(callback);
        userMsgNoticeTask.cacheMode("force_network").cacheAge(0).exe(lastTimestamp);
    }

    @Override
    public void onLoadMoreSuccess(UserMsgNoticeResponse data, ILoadMore iLoadMore) {
        if (!UIExtKt.isAlive(this)) {
            return;
        }
        loadMoreCall = null;
        if (isRefreshing()) {
            if (footerLoadMore != null) {
                footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
            }
            return;
        }
        updateLoadMoreState(data);
        updateLastTimestamp(data);
        if (data != null && data.notice_list != null && !data.notice_list.isEmpty()) {
            adapter.addData(flattenNotices(data), true);
        }
    }

    public void updateLoadMoreState(@Nullable UserMsgNoticeResponse data) {
        if (footerLoadMore == null) {
            return;
        }
        if (data != null && data.has_more) {
            footerLoadMore.onStateChanged(LoadMoreState.Idle.INSTANCE);
        } else {
            footerLoadMore.onStateChanged(LoadMoreState.NoMore.INSTANCE);
        }
    }

    public final void updateLastTimestamp(@Nullable UserMsgNoticeResponse data) {
        if (data != null && data.notice_list != null && !data.notice_list.isEmpty()) {
            lastTimestamp = data.notice_list.get(data.notice_list.size() - 1).timestamp;
        }
    }

    public List<UserMsgNoticeBean> flattenNotices(@Nullable UserMsgNoticeResponse data) {
        if (data == null || data.notice_list == null || data.notice_list.isEmpty()) {
            return null;
        }
        List<UserMsgNoticeBean> result = new ArrayList<>();
        for (UserMsgNoticeResponse.NoticeGroup group : data.notice_list) {
            if (group.notice_list == null || group.notice_list.isEmpty()) {
                continue;
            }
            for (UserMsgNoticeBean item : group.notice_list) {
                if (unreadNoticeCount > 0) {
                    item.red_flag = true;
                    unreadNoticeCount -= 1;
                }
                result.add(item);
            }
        }
        return result;
    }
}

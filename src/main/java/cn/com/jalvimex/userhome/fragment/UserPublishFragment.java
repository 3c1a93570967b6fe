/*
 * Shows the works an account has published in a list with video auto-play, plus a draft header
 * when the viewed account is the logged-in one. onViewCreated reads the account id, observes the
 * activity-scoped view model and registers a local broadcast receiver. onResume then loads the
 * list: the first time with a load view holder and a full bind, later only to update the parent's
 * header. bindResponse builds the adapter on the first bind and refreshes it afterwards; it also
 * keeps the draft header current, reports exposure after the next draw and schedules auto-play.
 * Login, top-works and draft-delete broadcasts, onRefresh and article deletion all reload through
 * loadVideos.
 */
package cn.com.jalvimex.userhome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.type.PublishType;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectDialog;
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.adapter.UserPublishAdapter;
import cn.com.jalvimex.userhome.network.task.UserPublishListTask;
import cn.com.jalvimex.userhome.bean.UserVideoResponse;
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel;
import cn.com.jalvimex.userhome.widget.EmptyHolder;
import cn.com.jalvimex.userhome.widget.PublishDraftHeader;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.bean.StoreBean;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;

/**
 * Fields are filled in stages: recyclerView and pageHelper in onCreateView, accountId in
 * onViewCreated, and adapter on the first bound response. Code that runs earlier sees nulls.
 */
public class UserPublishFragment extends AbsAutoPlayVideoFragment implements com.obribex.adapter.page.b.e, OnItemClickListener {
    private String accountId;
    private com.obribex.adapter.page.b pageHelper;
    private RecyclerView recyclerView;
    /**
     * Boxed, so null means no login state has been observed yet.
     */
    private Boolean loginState;
    private UserPublishAdapter adapter;
    private BroadcastReceiver loginReceiver;
    /**
     * Set on the first onResume, so only that call does the first load with a load view holder.
     */
    private boolean loaded;
    /**
     * Non-null only while the list shows a draft header; bindResponse adds, updates or removes it
     * to match the draft count.
     */
    private PublishDraftHeader draftHeader;
    /**
     * Author name from the latest response, passed on when exposure is reported.
     */
    private String author;
    private ExposureAnalysticHelper exposureHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.module_userhome_fragment_user_publish, container, false);
        initView(rootView);
        return rootView;

    }

    @Override
    public void onDestroy() {
        // The adapter exists only after the first successful bind.
        if (adapter != null) {
            adapter.cancelRequests();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        // Cancels pending list tasks, which loadVideos tags with this fragment.
        APICallManager.get().cancel(this);
        super.onDestroy();
    }

    private void bindResponse(UserVideoResponse data, boolean refresh) {
        // The listener runs before the next draw after the new data, so exposure is reported once
        // rows are laid out. It removes itself first, so later draws do not report again.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (recyclerView.getChildCount() > 0) {
                    reportExposure();
                }
                return true;
            }
        });
        // First bind: builds the adapter, empty view, refresh header and an optional draft header,
        // then attaches the adapter to the recycler view.
        if (adapter == null) {
            adapter = new UserPublishAdapter(recyclerView, data);
            adapter.setUserId(accountId);
            // The empty view's self flag compares the response's account id with the logged-in id.
            // Its click opens the publish-type dialog and routes SHORT_NEWS to moments publishing
            // and SHORT_VIDEO to video publishing; other types do nothing.
            adapter.setEmptyView(new EmptyHolder(recyclerView, EmptyHolder.Builder.builder().text("暂无作品").setSelf(TextUtils.equals(data.account_id, UserBiz.get().getAccountID())).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunitySelectDialog.showCommunitySelectDialog(requireActivity(), new Function1<PublishType, Unit>() {
                        @Override
                        public Unit invoke(PublishType publishType) {
                            if (publishType == PublishType.SHORT_NEWS) {
                                Nav.with(v.getContext()).toPath(getString(R.string.router_path_native_community_publish_moments));
                            } else if (publishType == PublishType.SHORT_VIDEO) {
                                Nav.with(v.getContext()).toPath(getString(R.string.router_path_native_publish_video));
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            })
                    .setImage(R.mipmap.module_biz_ic_empty_content)).getItemView());
            // pageHelper's item view becomes the adapter's header refresh view.
            adapter.setHeaderRefresh(pageHelper.getItemView());
            int draftCount = getDraftCount();
            // The null check keeps a second draft header from being added if one already exists.
            if (draftCount > 0 && draftHeader == null) {
                draftHeader = new PublishDraftHeader(recyclerView, draftCount);
                adapter.addHeader(draftHeader);
            }
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Later binds: the enter-video view in the empty state is shown only when the viewed
            // account is the logged-in one.
            View emptyView = adapter.getEmptyView();
            if (emptyView != null) {
                TextView tvEnterVideo = emptyView.findViewById(R.id.tv_empty_enter_video);
                if (tvEnterVideo != null) {
                    tvEnterVideo.setVisibility(TextUtils.equals(accountId, UserBiz.get().getAccountID()) ? View.VISIBLE : View.GONE);
                }
            }

            final int draftCount = getDraftCount();
            // The draft header follows the current count: it is updated when drafts exist and a
            // header exists, added when drafts appear, and removed and cleared when the count is
            // 0.
            if (draftCount > 0) {
                if (draftHeader != null) {
                    draftHeader.setDraftCount(draftCount);
                } else {
                    draftHeader = new PublishDraftHeader(recyclerView, draftCount);
                    adapter.addHeader(draftHeader);
                }
            } else {
                if (draftHeader != null) {
                    adapter.removePageItem(draftHeader);
                    draftHeader = null;
                }
            }
            adapter.refreshData(data);
            adapter.notifyDataSetChanged();
        }
        if (data != null) {
            author = data.author;
        }

        // Auto-play is scheduled only when this page is visible and resumed; the check is repeated
        // after the delay, since either state may change in the meantime.
        if (getUserVisibleHint() && isResumed()) {
            if (refresh) {
                // On a refresh the shared list player is released before auto-play starts again.
                zjol.com.cn.player.manager.list.ListPlayerManager.get().release();
            }
            // Refreshes wait 500 ms before auto-play and other binds wait 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed() && getUserVisibleHint()) {
                        autoPlayVideo();
                    }
                }
            }, refresh ? 500 : 200);
        }
    }

    /**
     * Drafts count only on the logged-in user's own page; another user's page, or a null draft
     * list, gives 0.
     */
    private int getDraftCount() {
        if (TextUtils.equals(UserBiz.get().getAccountID(), accountId)) {
            List<StoreBean> draftStores = DraftStore.getDrafts();
            if (draftStores != null) {
                return draftStores.size();
            }
        }
        return 0;
    }

    private void registerReceivers() {
        {
            // Any earlier receiver is unregistered first, so a recreated view does not leave two
            // receivers registered.
            if (loginReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
            }
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Login reloads any page, while the top-works and draft-delete actions reload
                    // only the logged-in user's own page. Each one scrolls to the top first.
                    if (TextUtils.equals(action, "cn.zjol.action.USER_LOGIN")) {
                        recyclerView.scrollToPosition(0);
                        loadVideos(false, true);
                    } else if (TextUtils.equals(action, "action_top_user_home_works") || TextUtils.equals(action, "delete_draft_video")) {
                        if (TextUtils.equals(UserBiz.get().getAccountID(), accountId)) {
                            recyclerView.scrollToPosition(0);
                            loadVideos(false, true);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.zjol.action.USER_LOGIN");
            filter.addAction("action_top_user_home_works");
            filter.addAction("delete_draft_video");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
        }
    }

    private void observeViewModel() {
        if (getActivity() == null) {
            return;
        }
        // The view model is scoped to the activity, so its state is shared across that activity,
        // while the observers are tied to this fragment's view lifecycle.
        UserHomeViewModel viewModel = ViewModelProviders.of(getActivity()).get(UserHomeViewModel.class);
        viewModel.getLoginState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean isLogin) {
                // Only changed values are forwarded, and a null state is passed to pageHelper as
                // false.
                if (loginState != isLogin) {
                    loginState = isLogin;
                    pageHelper.u(loginState == null ? false : loginState);
                }
            }
        });
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean refresh) {
                // A true refresh event clears the adapter's data and scrolls to the top; it starts
                // no load here.
                if (refresh == null || !refresh || adapter == null || recyclerView == null) {
                    return;
                }
                recyclerView.scrollToPosition(0);
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * refresh decides whether the list is rebound at all, and isFirstLoad decides whether a
     * LoadViewHolder is bound, its negation becoming bindResponse's refresh flag. The first
     * onResume call (true, true) binds with a 200 ms delay and no player release. onRefresh
     * (false, true) releases the player and waits 500 ms. The parent UserHomeFragment's header is
     * updated on every success.
     */
    private void loadVideos(final boolean isFirstLoad, final boolean refresh) {
        new UserPublishListTask(new APIExpandCallBack<UserVideoResponse>() {
            @Override
            public void onSuccess(UserVideoResponse data) {
                if (refresh) {
                    bindResponse(data, !isFirstLoad);
                }

                if (getParentFragment() instanceof UserHomeFragment) {
                    ((UserHomeFragment) getParentFragment()).updateVideoHeader(data);
                }
            }

            @Override
            public void onAfter() {

                // Runs after both success and failure, whenever the helper exists.
                if (pageHelper != null) {
                    pageHelper.z(false);
                }
            }
        })
                .bindLoadViewHolder(isFirstLoad ? new LoadViewHolder(recyclerView) : null)
                .setTag(this)
                .exe(accountId, "3");
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to the logged-in account id when no account_id argument is given.
            accountId = arguments.getString("account_id", UserBiz.get().getAccountID());
        } else {
            accountId = UserBiz.get().getAccountID();
        }
    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListSpaceDivider spaceDivider = new ListSpaceDivider(0.5, R.color.color_ececec, 15, 15, true, false, true);
        recyclerView.addItemDecoration(spaceDivider);
        pageHelper = new com.obribex.adapter.page.b(recyclerView);
        pageHelper.x(this);
    }

    @Override
    protected void onArticleDeleted(Intent intent) {
        // Deletion is applied locally; nothing happens when the list is empty or the "id" extra is
        // missing.
        if (recyclerView == null || adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List data = adapter.getData();
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            ArticleBean bean = (ArticleBean) data.get(i);
            if (bean != null && TextUtils.equals(id, bean.getId())) {
                // When the deleted item is the only one, the list is reloaded instead of removing
                // it locally.
                if (data.size() == 1) {
                    loadVideos(false, true);
                } else {
                    data.remove(i);
                    // Positions are shifted by the header count. With one header, deleting index 2
                    // of 5 removes position 3, then marks 2 rows (new size 4 minus 2) from
                    // position 3 as changed.
                    adapter.notifyItemRemoved(adapter.getHeaderCount() + i);
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount() + i, data.size() - i);
                }
                // The parent's header is refreshed only on the user's own page.
                if (TextUtils.equals(accountId, UserBiz.get().getAccountID())) {
                    if (getParentFragment() instanceof UserHomeFragment) {
                        ((UserHomeFragment) getParentFragment()).refreshHeader();
                    }
                }
                return;
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Repeated fast taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        Object data = adapter.getData(position);
        if (!(data instanceof ArticleBean)) {
            return;
        }
        ArticleBean bean = (ArticleBean) data;
        // short video items open in the video player with all short videos of the list
        if (bean.getDoc_type() == 10) {
            List data1 = adapter.getData();
            if (data1 == null || data1.size() < 1) {
                return;
            }
            // Each short video is marked for exposure and given the channel name before the list
            // is passed on. The tapped item's index within this filtered list is sent as
            // "position", not its adapter index. For example, tapping the second video when an
            // article sits before it sends 1.
            List<ArticleBean> videos = new ArrayList<>();
            for (Object obj : data1) {
                if (obj instanceof ArticleBean && (((ArticleBean) obj).getDoc_type() == 10)) {
                    ArticleBean article = (ArticleBean) obj;
                    article.setNeedExposure(true);
                    article.setChannel_name("个人主页");
                    videos.add(article);
                }

            }
            if (videos.size() > 0) {
                Bundle extras = new Bundle();
                extras.putInt("position", videos.indexOf(bean));
                extras.putString("account_id", accountId);
                extras.putBinder("data", new BigDataWrapper<>(videos));
                Nav.with(view.getContext()).setExtras(extras).toPath(DisplayUtils.getString(R.string.router_path_player_mine_short_video_play_activity));
            }
        } else {
            // Items of any other doc type open through NewsUtils.itemClick.
            NewsUtils.itemClick(this, bean);
        }

    }

    @Override
    public void onRefresh() {
        // Scrolls to the top and reloads with a full rebind, which also releases the player.
        recyclerView.scrollToPosition(0);
        loadVideos(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload without rebinding, so only the parent's header is updated.
        if (loaded) {
            loadVideos(false, false);
        } else {
            loaded = true;
            loadVideos(true, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArgs runs here, before onResume's first load, because loadVideos sends accountId.
        initArgs();
        observeViewModel();
        registerReceivers();
    }

    /**
     * Called from bindResponse's pre-draw listener. The helper is created once and reused, and its
     * fields are set again on each call so the latest author and account are reported.
     */
    public void reportExposure() {
        if (exposureHelper == null) {
            exposureHelper = new ExposureAnalysticHelper();
        }
        exposureHelper.setRecyclerView(recyclerView);
        exposureHelper.setAccountId(accountId);
        exposureHelper.setAccountName(author);
        exposureHelper.setPageType("个人主页");
        exposureHelper.collectAnalytics();
        exposureHelper.doAnalytics();
    }

}

/*
 * Hosts the news channel tabs: a SlidingTabLayout over a ViewPager backed by ChannelPagerAdapter.
 * When the view is created it loads cached tabs from TabRepository and also requests the channel
 * list from the network. Both paths end in applyTabs, which builds the adapter once and afterwards
 * only updates it from ChannelManager's tab list. Returns from the channel management page
 * (request code 1000) can reorder tabs, report the new selection and jump to a chosen channel.
 * Local broadcasts reload channels after login or clear unread counts in the header. Page
 * selection, pause/resume and hiding start and stop a per-channel duration analytics object.
 */
package zjol.com.cn.news.channel;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.torvavel.news.analytics.Analytics;

import com.core.network.api.ApiCall;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.model.TabBean;
import com.selrovel.daily.db.dao.TabRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.R2;
import zjol.com.cn.news.channel.adapter.ChannelPagerAdapter;
import zjol.com.cn.news.channel.task.ChannelListTask;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.news.common.widget.OnLineHeader;
import zjol.com.cn.news.data.manager.ChannelManager;
import zjol.com.cn.news.home.bean.DataChannelList;
import zjol.com.cn.news.home.task.ChannelSubmitTask;
import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tianmu.fragment.TianMuContainerFragment;

/**
 * 新闻栏目页
 */
public class ChannelFragment extends DailyFragment {
    @BindView(R2.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    @BindView(R2.id.rl_top)
    OnLineHeader rlTop;

    TabBean currentTab;

    private PageChangeListener pageListener;
    private Disposable loadDisposable;
    private ChannelPagerAdapter pagerAdapter;

    /**
     * The channel list request in flight. Each success callback sets it back to null, and
     * fetchChannels, reloadChannels and onViewClicked cancel it while it is still pending.
     */
    private ApiCall channelRequest;
    /**
     * The duration tracker for the current tab. startTracking creates it and stopTracking finishes
     * it and sets it back to null.
     */
    Analytics analytics;

    private BroadcastReceiver channelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            // Each action is first mapped to a key, and any action not listed leaves the key at
            // -1, so the second switch does nothing. Login reloads the channel list; the other
            // actions clear one unread counter in the header.
            int key = -1;
            switch (action) {
                case "cn.torvavel.intent.action.LOGIN":
                    key = 0x0;
                    break;
                case "clear_msg_comment_unread_count":
                    key = 0x1;
                    break;
                case "clear_msg_follow_unread_count":
                    key = 0x2;
                    break;
                case "clear_msg_notice_unread_count":
                    key = 0x3;
                    break;
                case "clear_msg_hot_push_unread_count":
                    key = 0x4;
                    break;
            }
            switch (key) {
                case 0x0:
                    reloadChannels();
                    break;
                case 0x1:
                    rlTop.clearUnreadCount(1);
                    break;
                case 0x2:
                    rlTop.clearUnreadCount(2);
                    break;
                case 0x3:
                    rlTop.clearUnreadCount(3);
                    break;
                case 0x4:
                    rlTop.clearHotPushUnreadCount();
                    break;
            }
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the receiver on the view's creation; onDestroy unregisters it.
        ButterKnife.bind(this, view);
        /*注册登录广播*/
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(channelReceiver, createChannelFilter());
        pageListener = new PageChangeListener();
        // Reads the cached tabs through TabRepository and hands them to the consumer. The consumer
        // applies them only while the fragment is still added. applyTabs disposes this
        // subscription, so if the network result is applied first, the cache is never applied
        // afterwards.
        loadDisposable = Observable.create(new ObservableOnSubscribe<List<TabBean>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<TabBean>> emitter) throws Exception {
                List<TabBean> cacheData = new TabRepository().queryTabs();
                emitter.onNext(cacheData);
                emitter.onComplete();
            }
        }).g5(Schedulers.c()).y3(AndroidSchedulers.mainThread()).b5(new Consumer<List<TabBean>>() {
            @Override
            public void accept(List<TabBean> tabBeans) throws Exception {
                //加载缓存
                if (isAdded()) {
                    applyTabs(tabBeans, true);
                }
            }
        });


        // The network request binds a load view holder built from the pager. A successful result
        // saves the tabs to ChannelManager before applyTabs runs, because applyTabs builds from
        // ChannelManager's tab list.
        channelRequest = new ChannelListTask(new APIExpandCallBack<DataChannelList>() {
            @Override
            public void onError(String errCode, int s) {

            }

            @Override
            public void onSuccess(DataChannelList channelList) {
                if (channelList != null) {
                    ChannelManager.getInstance().saveTabs(channelList.getNav());
                    applyTabs(channelList.getNav(), false);
                    ChannelManager.getInstance().saveChannelData(channelList);
                }
                channelRequest = null;
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(mViewPager)).exe();
        mViewPager.addOnPageChangeListener(pageListener);

        if (savedInstanceState != null) {
            // A saved index is restored only when it is nonzero and the pager already has an
            // adapter with more pages than that index. For example, index 3 needs a count of at
            // least 4.
            int cacheIndex = savedInstanceState.getInt("cache_index", 0);
            if (cacheIndex != 0 && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > cacheIndex) {
                if (mViewPager.getCurrentItem() != cacheIndex) {
                    mViewPager.setCurrentItem(cacheIndex);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current page under the same key that onViewCreated reads back.
        outState.putInt("cache_index", mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*将结果分发给子页面*/
        if (pagerAdapter != null) {
            // Every result is passed to the child pages first. Only request code 1000, which
            // onViewClicked uses for the channel management page, is handled here, and only with
            // RESULT_OK and non-null data.
            pagerAdapter.dispatchActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        handleChannelResult(data);
                    }
                }
                break;
        }
    }

    /**
     * 处理频道管理的结果
     *
     * @param data 数据
     */
    private void handleChannelResult(Intent data) {
        // When the channel set changed, the adapter is created if it does not exist yet, or
        // otherwise updated. The channel list is then saved and the change is reported to the
        // server.
        if (data.getBooleanExtra("channel_changed", false)) {
            ChannelManager channelManager = ChannelManager.getInstance();
            if (pagerAdapter == null) {
                applyTabs(channelManager.getTabList(), false);
            } else {
                pagerAdapter.updateTabs(channelManager.getTabList());
            }
            ChannelManager.saveChannels(channelManager.getAllChannels());

            //需要上报
            reportChannelChange(channelManager);
        }
        //栏目管理页中有选择
        int channelId = data.getIntExtra("channel_click_id", Integer.MIN_VALUE);
        // Integer.MIN_VALUE is the default meaning no channel was picked. The jump is posted with
        // a 100ms delay and animates only between neighbours: from 2 to 3 it scrolls smoothly,
        // while from 0 to 4 it jumps directly.
        if (Integer.MIN_VALUE != channelId) {
            if (pagerAdapter != null) {
                final int position = pagerAdapter.indexOfChannel(channelId);
                final int current = mViewPager.getCurrentItem();
                if (position >= 0 && current != position && position < pagerAdapter.getCount()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(position, Math.abs(current - position) == 1);
                        }
                    }, 100);
                }

            }
        }
    }

    //请求当前用户栏目列表（联网）
    private void fetchChannels() {
        // A request that was started and not yet cancelled is cancelled first, so that only the
        // newest request can apply tabs.
        if (channelRequest != null && channelRequest.isExecuted() && !channelRequest.isCanceled()) {
            channelRequest.cancel();
            channelRequest = null;
        }

        // Called from applyTabs when building the tabs throws. Its callback follows the same
        // order: save the tabs, apply them, save the channel data, then clear the field.
        channelRequest = new ChannelListTask(new APICallBack<DataChannelList>() {
            @Override
            public void onSuccess(DataChannelList data) {
                if (data != null) {
                    ChannelManager.getInstance().saveTabs(data.getNav());
                    applyTabs(data.getNav(), false);
                    ChannelManager.getInstance().saveChannelData(data);
                }
                channelRequest = null;
            }
        }).setTag(this).exe();
    }

    /**
     * Triggered by the login broadcast. It cancels any pending request the same way fetchChannels
     * does before it starts a new one.
     */
    private void reloadChannels() {
        if (channelRequest != null && channelRequest.isExecuted() && !channelRequest.isCanceled()) {
            channelRequest.cancel();
            channelRequest = null;
        }
        channelRequest = new ChannelListTask(new APIExpandCallBack<DataChannelList>() {
            @Override
            public void onSuccess(DataChannelList data) {
                if (data != null) {
                    ChannelManager.getInstance().saveTabs(data.getNav());
                    applyTabs(data.getNav(), false);
                    ChannelManager.getInstance().saveChannelData(data);
                }
                channelRequest = null;
            }
        }).setTag(this).exe();
    }

    private void applyTabs(List<TabBean> data, boolean fromCache) {
        // Disposing the cache subscription here stops a slower cache read from re-applying older
        // tabs after this call.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }

        // The tabs come from ChannelManager's list, not from the data argument, so callers store
        // their list there first. An empty or null list leaves the pager unchanged.
        List<TabBean> nav = ChannelManager.getInstance().getTabList();
        if (nav != null) {
            try {
                if (!nav.isEmpty()) {
                    // The adapter and tab layout are bound once per view. Later lists only go
                    // through updateTabs.
                    if (pagerAdapter == null) {
                        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), nav);
                        mViewPager.setAdapter(pagerAdapter);
                        mTabLayout.setViewPager(mViewPager);
                        pagerAdapter.bindTabLayout(mTabLayout);
                        // After the tabs are bound or updated, the listener is called by hand for
                        // the page already showing. This starts tracking and sends the selection
                        // event for that page. The index check guards against a current item
                        // beyond a shorter new list.
                        if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
                            pageListener.fromCache = fromCache;
                            pageListener.onPageSelected(mViewPager.getCurrentItem());
                        }
                    } else {
                        pagerAdapter.updateTabs(nav);
                        if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
                            pageListener.fromCache = fromCache;
                            pageListener.onPageSelected(mViewPager.getCurrentItem());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while building or updating the tabs falls back to a fresh network
                // request.
                fetchChannels();
            }
        }
    }

    @OnClick(R2.id.tab_more)
    public void onViewClicked() {
        // Fast repeated taps are ignored. All channels are passed as a Serializable extra only
        // when the list is non-empty.
        if (ClickUtils.isFastClick()) return;
        Bundle bundle = new Bundle();
        if (!ChannelManager.getInstance().getAllChannels().isEmpty()) {
            bundle.putSerializable("data", (Serializable) ChannelManager.getInstance().getAllChannels());
        }
        cn.torvavel.news.analytics.Analytics.create(getContext(), "200002", "频道模块页面", false).build().send();
        Nav.with(this)
                .setExtras(bundle)
                .toPath("/news/ManageChannelActivity", 1000);
        /*防null  网络请求正常结束就不用再给网络请求做处理了*/
        if (pagerAdapter != null && channelRequest != null && !channelRequest.isCanceled()) {
            channelRequest.cancel();
            channelRequest = null;
        }
    }

    private void startTracking() {
        if (currentTab == null) {
            return;
        }
        // Builds a duration tracker for the current tab using its nav parameter and name. Nothing
        // happens while no tab is selected.
        if (currentTab instanceof TabBean) {
            analytics = Analytics.create(getContext(), "APS0031", "频道模块页面", true)
                    .setColumnId(currentTab.getNav_parameter()) //子栏目ID（必选）
                    .setColumnName(currentTab.getName()) //子栏目名称（必选）
                    .setPageCode("C90")
                    .build();
        }

    }

    private void stopTracking() {
        if (analytics != null) {
            // Finishes the open tracker and clears it, so repeated calls are harmless.
            analytics.finish();
            analytics = null;
        }
    }

    class PageChangeListener extends AbsOnPageChangeListener {

        public boolean fromCache;
        int selectedPosition = -1;

        @Override
        public void onPageSelected(int position) {
            // Tracking for the previous tab always stops first. If the adapter has no tab at this
            // position, tracking stays stopped. Otherwise a new tracker starts and a one-time
            // selection event is sent for the tab.
            stopTracking();
            currentTab = (TabBean) pagerAdapter.getTab(position);
            if (currentTab == null) return;
            selectedPosition = position;
            startTracking();
            if (currentTab instanceof TabBean) {
                cn.torvavel.news.analytics.Analytics.create(getContext(), "200001", "频道模块页面", false)
                        .setColumnId(currentTab.getNav_parameter())
                        .setColumnName(currentTab.getName())
                        .build().send();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens until tabs exist. After that, the header, the tracker and the current
        // child page all follow the hidden state, and the header is refreshed each time it is
        // shown again.
        if (pagerAdapter == null || mViewPager == null || pagerAdapter.getCount() == 0) {
            return;
        }
        rlTop.setVisibleToUser(!hidden);
        if (hidden) {
            stopTracking();
        } else {
            startTracking();
            rlTop.refresh();
        }

        pagerAdapter.getItem(mViewPager.getCurrentItem()).setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pagerAdapter == null) return;

        // When this page becomes visible, only the child page at the current pager position is
        // told it is visible. When it is hidden, every child page is told it is not.
        if (isVisibleToUser) {
            //进入该页面时，获取当前频道回调
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(i == mViewPager.getCurrentItem());
            }
        } else {
            //离开该页面时，将其子页面通知到
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTracking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (channelReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(channelReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes a cache read still pending, so its consumer cannot touch views that are being
        // destroyed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        // A recreated view binds a new adapter to its new pager and tab layout.
        pagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_news_fragment_channel,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * 注册登录广播
     */
    private IntentFilter createChannelFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_action_login_receiver));
        filter.addAction("clear_msg_comment_unread_count");
        filter.addAction("clear_msg_follow_unread_count");
        filter.addAction("clear_msg_notice_unread_count");
        filter.addAction("clear_msg_hot_push_unread_count");
        return filter;
    }


    private void reportChannelChange(final ChannelManager channelManager) {
        new ChannelSubmitTask(new AbsCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The version is bumped only after the server accepts the submission. For example,
                // version 5 is sent and becomes 6 on success.
                channelManager.setVersion(channelManager.getVersion() + 1);
            }
        }).setTag(this).exe(channelManager.getSelectedChannels(), channelManager.getUnselectedChannels(), channelManager.getVersion());
    }

    /*刷新当前显示的频道页*/
    @Override
    public void notifyRefresh() {
        // Only the current page is refreshed, and only if it is a NewsFragment or a
        // TianMuContainerFragment; other page types are left alone.
        if (mViewPager != null && pagerAdapter != null) {
            int currentItem = mViewPager.getCurrentItem();
            Fragment item = pagerAdapter.getItem(currentItem);
            if (item instanceof NewsFragment) {
                NewsFragment fragment = (NewsFragment) item;
                fragment.refreshPage();
            } else if (item instanceof TianMuContainerFragment) {
                ((TianMuContainerFragment) item).refreshContent();
            }
        }
    }

}

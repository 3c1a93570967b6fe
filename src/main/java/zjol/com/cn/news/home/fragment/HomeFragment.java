/*
 * Hosts the home screen's channel tabs: it loads the channel list and the per-channel ad codes
 * together, fills one tab list that backs both the view pager adapter and the tab strip, and keeps
 * the header colours, status bar, floating items, pull-to-refresh and a pull-down "second floor"
 * panel matched to the selected tab. Loading starts in onViewCreated as an Init load, sometimes
 * after a short GPS attempt. That load reads caches and chains a network Refresh load when either
 * result came from cache or the channel list was empty. Requests to open a nav type that arrive
 * before any tabs exist are parked in pendingNavType and pendingSubNavType and used once channels
 * arrive. Login and logout broadcasts, channel-editing results, city checks and a dismissible top
 * ad also feed into the same tab list and selection. Stay-time analytics run for the visible
 * channel and are reported when it is hidden, paused or switched away from.
 */
package zjol.com.cn.news.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.location.utils.CityCache;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.DataHomeChannelList;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.ThemeGlobalConfig;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.ChannelTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.shortcut.ShortcutUtils;
import cn.com.jalvimex.biz.core.ui.dialog.CheckLocationDialog;
import cn.com.jalvimex.biz.core.ui.dialog.ShortcutGuideDialog;
import cn.com.jalvimex.biz.core.utils.AdTypeManager;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.SideFloatHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.network.callback.ApiCacheResultCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.LogUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Unit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.fragment.CityFragment;
import zjol.com.cn.news.common.fragment.FirstLevelFragment;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.news.common.fragment.VideoChannelFragment;
import zjol.com.cn.news.databinding.ModuleNewsFragmentHomeBinding;
import zjol.com.cn.news.home.activity.ChannelListActivity;
import zjol.com.cn.news.home.adapter.HomePagerAdapter;
import zjol.com.cn.news.home.bean.AdvertiseBean;
import zjol.com.cn.news.home.bean.BusinessAdCodeBean;
import zjol.com.cn.news.home.bean.FloatWindowResponse;
import zjol.com.cn.news.home.bean.LocationCityBean;
import zjol.com.cn.news.home.dialog.ShareNavPopupWindow;
import zjol.com.cn.news.home.holder.HomeFloatHolder;
import zjol.com.cn.news.home.task.BusinessAdCodeTask;
import zjol.com.cn.news.home.task.FloatWindowTask;
import zjol.com.cn.news.home.task.LocationCityNavTask;
import zjol.com.cn.player.manager.list.ListVideoPlayerManager;
import zjol.com.cn.tab_layout.OnTabSelectListener;

/**
 * 模块-首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeFragmentInterface, OnTabSelectListener {
    /* 1000：频道增删 */
    public static final int CHANNEL_REQUEST_CODE = 1000;

    /**
     * Set in onCreateView. Most methods dereference it without a check, so they must run only
     * while the view exists; the public entry points that check it return early instead.
     */
    @Nullable
    private ModuleNewsFragmentHomeBinding binding;
    /**
     * Built in initView over the same tabs list object, so tab changes are made by mutating tabs
     * in place and then calling notifyDataSetChanged.
     */
    @Nullable
    private HomePagerAdapter pagerAdapter;

    /**
     * Nav type of the last selected tab that is not "video". restoreLastTab returns to it, and
     * onTabSelect compares against it to decide whether to report a channel switch.
     */
    private String lastNavType;

    /**
     * The ad views are found lazily the first time showAd inflates the stub. They stay null until
     * then.
     */
    private ConstraintLayout adContainer;
    private ImageView adCloseView, adImage;

    /**
     * Nulled in onDestroyView after disposing, and recreated in onViewCreated when the view comes
     * back, so subscriptions added before that are guarded with a null check.
     */
    @Nullable
    private CompositeDisposable disposables = new CompositeDisposable();

    private BroadcastReceiver loginReceiver;
    /**
     * Cleared to null by the holder's own callback, so every use checks for null first.
     */
    private HomeFloatHolder floatHolder;

    /**
     * Shared with the pager adapter and the tab layout. Replacing the reference would detach them,
     * so the code only clears and refills this list.
     */
    private List<TabBean> tabs = new ArrayList<>();

    /**
     * Name of the "area" tab, recorded by selectDefaultTab. checkCityChannel does nothing while it
     * is empty.
     */
    private String cityName;
    /**
     * Makes checkCityChannel run its location check at most once per fragment instance.
     */
    private boolean cityChannelVisited;

    /**
     * Timer that auto-hides the current ad. It is cancelled before a new ad is shown and when the
     * view is destroyed, so an old timer cannot hide a newer ad.
     */
    private Disposable closeTimer;

    /**
     * Nav types requested before tabs were available. onChannelsLoaded uses them to choose the
     * tab, and clears them only after the final load of the Init chain.
     */
    private String pendingNavType;
    private String pendingSubNavType;

    /**
     * Stay-time event started for the visible channel. releaseAnalytics reports it once and clears
     * it, so each start is reported at most once.
     */
    private Analytics analytics;

    /**
     * The "area" tab from the last channel load, or as rewritten by updateCityTab. It is compared
     * with the next load to decide whether the city page must be repointed.
     */
    private TabBean areaTab;//地区频道

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ModuleNewsFragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The order matters: initView creates the adapter and listeners that the channel load and the
     * login receiver later rely on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        initView();
        loadInitialChannels();
        registerLoginReceiver();
    }


    @SuppressLint("CheckResult")
    private void loadInitialChannels() {
        // Without location services on and either location permission granted, no GPS attempt is
        // made and channels load at once with whatever city the location manager already has.
        if (!AppUtils.isLocationEnabled(getActivity()) || !XXPermissions.isGrantedPermissions(getActivity(), PermissionUtils.asArrayList(new IPermission[]{PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()}))) {
            fetchChannels(-1L, LoadType.Init.INSTANCE, false);
            return;
        }

        // If a city is already known there is nothing to wait for, so the load starts immediately.
        if (!TextUtils.isEmpty(OnLineLocationManager.getInstance().getCity())) {
            fetchChannels(-1L, LoadType.Init.INSTANCE, false);
            return;
        }
        // Gives GPS at most 500 ms. The emitted value is ignored, and both the success and the
        // timeout/error paths issue the same Init load, so the only effect is a possible city
        // being available when fetchChannelList reads it.
        Disposable disposable = Observable.<String>create(emitter -> requestGpsLocation(emitter))
                .timeout(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        city -> onLocationSuccess(city),
                        throwable -> onLocationError(throwable));
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Emits once when the location callback fires, whatever it reports. The disposed check stops
     * emission after the 500 ms timeout has already cancelled the stream.
     */
    private void requestGpsLocation(ObservableEmitter<String> emitter) throws Exception {
        OnLineLocationManager.getInstance().locationUseGPS(getActivity(), aMapLocation -> {
            if (emitter.isDisposed()) {
                return;
            }

            emitter.onNext("");
            emitter.onComplete();
        });
    }

    private void onLocationSuccess(String city) throws Exception {
        fetchChannels(-1L, LoadType.Init.INSTANCE, false);
    }

    private void onLocationError(Throwable throwable) throws Exception {
        fetchChannels(-1L, LoadType.Init.INSTANCE, false);
    }

    /**
     * Starts the channel request and the ad-code request in parallel and zips them, so
     * onChannelsLoaded runs only after both have emitted. With loadAd true each side is cut off
     * after 500 ms and a timeout ends in the error handler, which only prints the stack trace.
     */
    @SuppressLint("CheckResult")
    private void fetchChannels(Long navId, LoadType loadType, boolean loadAd) {
        // Only Init and Retry loads cover the screen with the loading placeholder. Refresh loads
        // keep the current tabs visible.
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
            binding.loadPlaceholder.showLoading();
        }
        Flowable<Pair<DataHomeChannelList, Boolean>> source = fetchChannelsFlowable(loadType);
        if (loadAd) {
            source = source.timeout(500L, TimeUnit.MILLISECONDS);
        }

        Flowable<Pair<String, Boolean>> flowable = loadAdCodesFlowable(loadType);
        if (loadAd) {
            flowable = flowable.timeout(500L, TimeUnit.MILLISECONDS);
        }

        // The zip runs the requests on the io scheduler and delivers the combined pair on the main
        // thread, where tabs and views are touched.
        Disposable disposable = Flowable.zip(source, flowable, (pair, pair2) -> combineChannelResults(pair, pair2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> onChannelsLoaded(navId, loadType, pair),
                        Throwable::printStackTrace);
        if (disposables != null) {
            disposables.add(disposable);
        }

        // Float windows are fetched with each load that does not have loadAd set. The chained
        // Refresh after a cached Init passes true, so float windows are not fetched a second time.
        if (!loadAd) {
            fetchFloatWindows();
        }
    }

    /**
     * BUFFER backpressure holds the single emitted pair until the zip requests it.
     */
    private Flowable<Pair<String, Boolean>> loadAdCodesFlowable(LoadType loadType) {
        return Flowable.create(emitter -> loadAdCodes(loadType, emitter), BackpressureStrategy.BUFFER);
    }

    private void loadAdCodes(LoadType loadType, FlowableEmitter<Pair<String, Boolean>> emitter) throws Exception {
        // The shared ad-code maps are emptied when a response is stored. Codes from an earlier load
        // never mix with new ones, and after a failed or timed-out request they stay as they were.
        // Init reads the cache first, and every other load goes to the network. cacheAge
        // Integer.MAX_VALUE means a cached copy is never rejected for its age.
        new BusinessAdCodeTask(new ApiCacheResultCallback<BusinessAdCodeBean>() {
            // A cancelled emitter (after a timeout or disposal) skips the whole update, so the
            // ad-code maps are left as they were.
            @Override
            public void onSuccess(BusinessAdCodeBean result, boolean isCache) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                if (!emitter.isCancelled()) {
                    AdTypeManager.channelAdCodeListMap.clear();
                    AdTypeManager.channelHZAdCodeListMap.clear();
                    // Only records whose space_type is 0 and that have a non-empty code list are
                    // stored. For example, a space holding {ad_type 0, code "a1"} and {ad_type 1,
                    // position 3, code "77"} stores ["a1"] in the plain map and {3: 77} in the
                    // second map.
                    if (result != null && result.getRecords() != null && !result.getRecords().isEmpty()) {
                        //保存广告编码
                        for (BusinessAdCodeBean.BusinessItemBean itemBean : result.getRecords()) {
                            List<BusinessAdCodeBean.AdCodeInfoBean> adCodeInfoBeanList = itemBean.getCode_list();
                            if (itemBean.getSpace_type() == 0 && adCodeInfoBeanList != null && !adCodeInfoBeanList.isEmpty()) {
                                List<String> adCodeList = new ArrayList<>();
                                HashMap<Integer, Integer> hzAdMaps = new HashMap<>();
                                for (BusinessAdCodeBean.AdCodeInfoBean codeInfoBean : adCodeInfoBeanList) {
                                    if (codeInfoBean.getAd_type() == 0) {
                                        //非汇众广告
                                        adCodeList.add(codeInfoBean.getCode());
                                    } else {
                                        //汇众广告
                                        try {
                                            // Codes of this kind must be integers. One that does
                                            // not parse is logged and skipped, and the rest of the
                                            // list is still stored.
                                            int adId = Integer.parseInt(codeInfoBean.getCode());
                                            hzAdMaps.put(codeInfoBean.getPosition(), adId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                                // Empty results are not put in the maps, so a space with no codes
                                // of a kind has no entry at all rather than an empty one.
                                if (!adCodeList.isEmpty()) {
                                    AdTypeManager.channelAdCodeListMap.put(itemBean.getSpace(), adCodeList);
                                }
                                if (!hzAdMaps.isEmpty()) {
                                    AdTypeManager.channelHZAdCodeListMap.put(itemBean.getSpace(), hzAdMaps);
                                }
                            }
                        }
                    }

                    // The string is unused. Only isCache matters, and it feeds the decision to
                    // chain a network Refresh.
                    emitter.onNext(new Pair<>("", isCache));
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                // A failed ad-code request still emits, with isCache false, so a failure here
                // never blocks the zip with the channel list.
                if (!emitter.isCancelled()) {
                    emitter.onNext(new Pair<>("", false));
                    emitter.onComplete();
                }
            }
        }).cacheMode(loadType == LoadType.Init.INSTANCE ? "cache_first" : "force_network")
                .cacheAge(Integer.MAX_VALUE)
                .exe();
    }

    private Flowable<Pair<DataHomeChannelList, Boolean>> fetchChannelsFlowable(LoadType loadType) {
        return Flowable.create(emitter -> fetchChannelList(loadType, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Sends both the located city and the user-selected city with the request. Init reads the
     * cache first and other loads force the network, matching the ad-code request.
     */
    private void fetchChannelList(LoadType loadType, FlowableEmitter<Pair<DataHomeChannelList, Boolean>> emitter) throws Exception {
        new ChannelTask(new ApiCacheResultCallback<DataHomeChannelList>() {
            @Override
            public void onSuccess(DataHomeChannelList result, boolean isCache) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                if (!emitter.isCancelled()) {
                    // The flag asks for a follow-up network Refresh. It is true only on Init, and
                    // only when the data came from cache or had no nav entries. For example, a
                    // cached Init result gives true, while a fresh network Init with tabs gives
                    // false.
                    emitter.onNext(new Pair<>(result, loadType == LoadType.Init.INSTANCE && (isCache || result == null || result.getNav() == null || result.getNav().isEmpty())));
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                // Only Init and Retry show the error state, whose retry button starts a Retry
                // load. A failed Refresh leaves the current tabs on screen.
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
                    binding.loadPlaceholder.showError();
                }
            }
        }).cacheMode(loadType == LoadType.Init.INSTANCE ? "cache_first" : "force_network")
                .cacheAge(Integer.MAX_VALUE)
                .exe(OnLineLocationManager.getInstance().getCity(), CityCache.get().getUserSelectCity());
    }

    /**
     * The Boolean results are ORed, so a cached ad-code response alone is enough to trigger the
     * follow-up Refresh.
     */
    private static Pair<DataHomeChannelList, Boolean> combineChannelResults(
            Pair<DataHomeChannelList, Boolean> channels,
            Pair<String, Boolean> adCodes) {
        return new Pair<>(channels.first, channels.second || adCodes.second);
    }

    /**
     * Rebuilds tabs from the response and then picks the selected tab. A navId match wins over
     * pendingNavType, and with neither the saved default is used. A null channel list returns
     * before the pending nav types are cleared, so they survive to a later load.
     */
    private void onChannelsLoaded(Long navId, LoadType loadType, Pair<DataHomeChannelList, Boolean> result) throws Exception {
        binding.loadPlaceholder.hide();

        DataHomeChannelList data = result.first;
        if (data == null) {
            return;
        }

        if (data.getNav() != null && !data.getNav().isEmpty()) {
            tabs.clear();

            // The saved default channel is taken from the server's preference only when the user
            // has none saved yet, and it is persisted at once so later loads keep it.
            String selectDefChannel = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
            //如果服务端说应该使用选项,并且客户端之前没有选择过,强制修改选中状态
            if (TextUtils.isEmpty(selectDefChannel) && !TextUtils.isEmpty(data.getPreference_nav_type())) {
                selectDefChannel = data.getPreference_nav_type();
                SPHelper.getInstance().put("sp_key_select_default_channel", selectDefChannel);
            }

            // The saved default counts only if some tab with that nav type has
            // account_set_default_status 1. Otherwise selectDefChannel is nulled below and no
            // tab's defaultable flag is touched.
            TabBean defaultNav = null;
            if (!TextUtils.isEmpty(selectDefChannel)) {
                for (TabBean tabBean : data.getNav()) {
                    if (TextUtils.equals(tabBean.getNav_type(), selectDefChannel) && tabBean.getAccount_set_default_status() == 1) {
                        defaultNav = tabBean;
                        break;
                    }
                }
            }
            // 没有可设为默认的频道时不更新默认状态
            if (defaultNav == null) {
                selectDefChannel = null;
            }

            // Replaced on every successful load, so the channel list screen only sees nav heads
            // from the current response. Only tabs with a bottom background image are added to it.
            ChannelListActivity.navHeadMap = new HashMap<>();

            TabBean newAreaTab = null;//地区频道
            // Each nav head image is preloaded into Glide's disk cache through the application
            // context, so the images are ready when a tab is selected or the channel list opens.
            for (TabBean tabBean : data.getNav()) {
                // 预加载标头样式图片
                TabBean.NavHeadBean navHeadSetTwo = tabBean.getNav_head_set_two();
                if (navHeadSetTwo != null) {
                    if (!TextUtils.isEmpty(navHeadSetTwo.getBg_up_image_url())) {
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getBg_up_image_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }
                    if (!TextUtils.isEmpty(navHeadSetTwo.getBg_down_image_url())) {
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getBg_down_image_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                        ChannelListActivity.navHeadMap.put(tabBean.getNav_parameter(), navHeadSetTwo);
                    }
                    if (!TextUtils.isEmpty(navHeadSetTwo.getSelected_pic_url())) {
                        // The selected-state icon is copied onto the tab itself. applyNavHeadStyle
                        // sets it again later together with the unselected icon.
                        tabBean.setSelected_pic_url(navHeadSetTwo.getSelected_pic_url());
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getSelected_pic_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }
                    if (!TextUtils.isEmpty(navHeadSetTwo.getUnselected_high_pic_url())) {
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getUnselected_high_pic_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }
                    if (!TextUtils.isEmpty(navHeadSetTwo.getUnselected_low_pic_url())) {
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getUnselected_low_pic_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }
                    if (!TextUtils.isEmpty(navHeadSetTwo.getService_pic_url())) {
                        GlideApp.with(getActivity().getApplicationContext())
                                .load(navHeadSetTwo.getService_pic_url())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload();
                    }
                }
                tabs.add(tabBean);

                // Exactly one tab, the one matching the saved default, is marked defaultable. When
                // no valid default exists the flags from the response are left alone.
                if (!TextUtils.isEmpty(selectDefChannel)) {
                    tabBean.setDefaultable(TextUtils.equals(selectDefChannel, tabBean.getNav_type()));
                }

                if (TextUtils.equals(tabBean.getNav_type(), "area")) {
                    newAreaTab = tabBean;
                }
            }
            // Tabs were mutated in place above, so the adapter and the tab strip must be refreshed
            // before any index is selected.
            pagerAdapter.notifyDataSetChanged();

            binding.tabLayout.populateTabs();

            // The order sets the priority. A pendingNavType match is found first, but a later
            // navId match overwrites it. Init and Retry pass -1L.
            int targetIndex = -1;
            if (!TextUtils.isEmpty(pendingNavType)) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (TextUtils.equals(pendingNavType, tabs.get(i).getNav_type())) {
                        targetIndex = i;
                        break;
                    }
                }
            }
            for (int i = 0; i < tabs.size(); i++) {
                if (navId.equals(tabs.get(i).getId())) {
                    targetIndex = i;
                    break;
                }
            }

            // With no target, selectDefaultTab picks the saved default, then the defaultable tab,
            // then index 0. It also records cityName.
            if (targetIndex < 0) {
                selectDefaultTab();
            } else {
                selectTab(targetIndex);
            }

            // The sub channel is applied after selectTab, because the sub channel is looked up in
            // the current page. selectTab also consumes pendingSubNavType for a "video" tab, in
            // which case this block is skipped.
            if (!TextUtils.isEmpty(pendingSubNavType)) {
                selectSubChannel(pendingSubNavType);
                pendingSubNavType = null;
            }

            // The existing city page is repointed only when both the nav parameter and the name of
            // the "area" tab changed. A change in just one of them leaves the page as it was.
            if (newAreaTab != null && areaTab != null && pagerAdapter != null) {
                //直接更新区域频道
                if (!TextUtils.equals(areaTab.getNav_parameter(), newAreaTab.getNav_parameter())
                        && !TextUtils.equals(areaTab.getName(), newAreaTab.getName())) {
                    for (int i = 0; i < tabs.size(); i++) {
                        if (TextUtils.equals(tabs.get(i).getNav_type(), "area")) {
                            Fragment fragment = pagerAdapter.getItem(i);
                            if (fragment instanceof CityFragment) {
                                ((CityFragment) fragment).updateChannel(newAreaTab.getNav_parameter(), newAreaTab.getName());
                            }
                            break;
                        }
                    }
                }
            }

            areaTab = newAreaTab;

        }

        // An Init result marked for follow-up chains a network Refresh with ad timeouts and keeps
        // the pending nav types for that second pass. Any other load clears them, so they are
        // applied at most through the end of the chain.
        if (loadType == LoadType.Init.INSTANCE && result.second) {
            fetchChannels(-1L, LoadType.Refresh.INSTANCE, true);
        } else {
            pendingNavType = null;
            pendingSubNavType = null;
        }
    }

    private void initView() {
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        // The theme's header image is used only if its file is already on disk. Otherwise the
        // bundled header resource is loaded as a GIF.
        if (themeBean != null && !TextUtils.isEmpty(themeBean.getTop_navigation_above_bg_image_path())
                && new File(themeBean.getTop_navigation_above_bg_image_path()).exists()) {//判断是否下载好图片，没下好，用默认主题
            GlideApp.with(this)
                    .load(themeBean.getTop_navigation_above_bg_image_path())
                    .error(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(binding.moduleNewsIvHeader);
        } else {
            GlideApp.with(this)
                    .asGif()
                    .load(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(binding.moduleNewsIvHeader);
        }
        // With channel_text_style 2 the "more" icon is tinted dark. A main_color that fails to
        // parse is logged and the indicator keeps its colour.
        if (themeBean != null && themeBean.getGlobal_config() != null) {
            ThemeGlobalConfig globalConfig = themeBean.getGlobal_config();
            if (globalConfig.getChannel_text_style() == 2) {
                binding.moduleNewsIvHeaderMore.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_151515));
                if (globalConfig.getChannel_selected_style() == 1 && !TextUtils.isEmpty(globalConfig.getMain_color())) {
                    try {
                        int mainColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                        binding.tabLayout.setIndicatorColor(mainColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The image indicator replaces the colour indicator only when the selected style is
            // not 1 and the indicator image file exists.
            if (globalConfig.getChannel_selected_style() != 1 &&
                    !TextUtils.isEmpty(themeBean.getChannel_indicator_image_path())
                    && new File(themeBean.getChannel_indicator_image_path()).exists()) {
                int index = globalConfig.getChannel_selected_style() != 2 ? 3 : 2;
                binding.tabLayout.setIndicatorGravity(index);
                binding.tabLayout.setIndicatorWidth(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_20));
                binding.tabLayout.setIndicatorStyle(3);
                binding.tabLayout.setIndicatorFile(themeBean.getChannel_indicator_image_path());
            }
        }

        // The adapter and the tab layout are bound to the same tabs list, which is empty until
        // onChannelsLoaded fills it.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabs);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setOnTabSelectListener(this);
        binding.tabLayout.setViewPager(binding.viewPager, tabs);
        // The holder's callback nulls floatHolder. After that every float-window update is
        // skipped.
        floatHolder = new HomeFloatHolder(binding.homeFloatStub, view -> floatHolder = null);
        binding.moduleNewsIvHeaderMore.setOnClickListener(this);
        //二楼处理
        if (binding.secondFloorHeader.getHeight() > 0) {
            // The floor rate is the dp_60 size divided by the header height. When the header is
            // not yet laid out its height is 0, so the calculation is posted to run after layout.
            binding.secondFloorHeader.setFloorRate((float) UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_60) / binding.secondFloorHeader.getHeight());
        } else {
            binding.secondFloorHeader.post(() -> adjustSecondFloorHeader());
        }
        // The second-floor status area is sized at a 138:375 ratio of the screen width. For
        // example, a 1080 px wide screen gives 1080 * 138 / 375 = 397 px after integer division.
        int floorHeight = UIUtils.getScreenWidth(getActivity()) * 138 / 375;
        UIExtKt.setHeight(binding.refreshHeaderStatus, floorHeight);
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                          int headerHeight, int extendHeight) {
                // The offset is converted into a translation that keeps the panel above the
                // visible area. For example, with a 2000 px layout and a 300 px pull, transY is
                // -1700. In the other states the panel is also shifted down by floorHeight minus
                // dp_45.
                int transY = Math.min(offset - binding.refreshLayout.getHeight(), 0);
                RefreshState state = binding.refreshLayout.getState();
                if (state == RefreshState.TwoLevelReleased ||
                        state == RefreshState.TwoLevel ||
                        state == RefreshState.TwoLevelFinish ||
                        state == RefreshState.None) {
                    binding.secondFloorContainer.setTranslationY(transY);
                } else {
                    binding.secondFloorContainer.setTranslationY(transY + floorHeight - UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_45));
                }
                UIExtKt.setHeight(binding.refreshHeaderStatus, floorHeight + offset);
                // The pull percent can exceed 1 during an over-pull, so it is capped before being
                // used as the mask and panel alpha.
                float alpha = Math.min(1, percent);
                binding.refreshHeaderStatus.setMaskAlpha(alpha);
                binding.secondFloorContainer.setAlpha(alpha);
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Returning to None resets the status height and hides the panel one layout height
                // above. Entering TwoLevel pins the panel at 0.
                if (newState == RefreshState.None) {
                    UIExtKt.setHeight(binding.refreshHeaderStatus, floorHeight);
                    binding.secondFloorContainer.setTranslationY(-binding.refreshLayout.getHeight());
                } else if (newState == RefreshState.TwoLevel) {
                    binding.secondFloorContainer.setTranslationY(0F);
                }
                if (newState == RefreshState.PullDownToRefresh) {
                    //开始下拉
                    binding.refreshHeaderStatus.setVisibility(View.VISIBLE);
                } else if (newState == RefreshState.None || newState == RefreshState.TwoLevel) {
                    //下拉取消回弹
                    binding.refreshHeaderStatus.setVisibility(View.GONE);
                }
                binding.refreshHeaderStatus.showRefreshState(newState);
                binding.secondFloorContainer.onRefreshStateChanged(oldState, newState);
                // The panel counts as opened either after release into the two-level state or on a
                // jump straight from None to TwoLevel. The only closing transition handled is
                // TwoLevel to TwoLevelFinish.
                if (oldState == RefreshState.ReleaseToTwoLevel && newState == RefreshState.TwoLevelReleased
                        || oldState == RefreshState.None && newState == RefreshState.TwoLevel) {
                    // 二楼/播视打开
                    if (getActivity() instanceof MainActivityInterface) {
                        ((MainActivityInterface) getActivity()).onSecondFloorStateChanged(true);
                    }
                    // While the panel is open, the list video player is shut down and any current
                    // audio is paused and its side float detached, not stopped. The close branch
                    // reattaches the float only if audio is still current and the fragment is
                    // visible.
                    SystemBarUtils.setLightStatusBar(requireActivity().getWindow(), true);
                    ListVideoPlayerManager.getInstance().onDestroy();//停止视频

                    if (AudioPlayer.getInstance().getCurrentAudio() != null) {
                        //关掉悬浮的音频，暂停，不能干掉
                        AudioPlayer.getInstance().pause();
                        SideFloatHelper.getSideFloat().attachToActivity(getActivity(), false);
                        AudioPlayer.getInstance().setFloatEnabled(false);
                    }
                } else if (oldState == RefreshState.TwoLevel && newState == RefreshState.TwoLevelFinish) {
                    // 二楼/播视关闭
                    if (getActivity() instanceof MainActivityInterface) {
                        ((MainActivityInterface) getActivity()).onSecondFloorStateChanged(false);
                    }
                    if (!isHidden()) {
                        updateStatusBar();
                        if (AudioPlayer.getInstance().getCurrentAudio() != null) {
                            SideFloatHelper.getSideFloat().attachToActivity(getActivity(), true);
                            AudioPlayer.getInstance().setFloatEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only a NewsFragment page performs the refresh itself. Other pages end it at once
                // so the header does not stay in the refreshing state.
                Fragment fragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());
                if (fragment instanceof NewsFragment) {
                    ((NewsFragment) fragment).onRefresh();
                } else {
                    finishRefreshIfNeeded();
                }
            }
        });
        // The panel's back action closes it through the header, which moves the state to
        // TwoLevelFinish and runs the close branch above.
        binding.secondFloorContainer.setOnBackListener(() -> {
            closeSecondFloor();
            return Unit.INSTANCE;
        });
        binding.viewCloseSecondFloor.setOnClickListener(this);
        // A hidden fragment must not change the status bar or the activity's page style.
        // onHiddenChanged applies them when it is shown.
        if (!isHidden()) {
            updateStatusBar();
            notifyActivityPageStyle();
        }
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            fetchChannels(-1L, LoadType.Retry.INSTANCE, false);
            return Unit.INSTANCE;
        });
    }

    /**
     * Goes back to the last non-video tab, or to the default tab if none has been selected yet.
     */
    public void restoreLastTab() {
        if (TextUtils.isEmpty(lastNavType)) {
            selectDefaultTab();
            return;
        }

        selectTabByNavType(lastNavType);
    }

    /**
     * Always forces the network with cacheAge 0 and passes null to the holder when the response is
     * null. Errors are not handled here, so a failed request leaves the current float items alone.
     */
    private void fetchFloatWindows() {
        new FloatWindowTask(new APIExpandCallBack<FloatWindowResponse>() {
            @Override
            public void onSuccess(FloatWindowResponse result) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                if (floatHolder != null) {
                    floatHolder.show(result != null ? result.getFloating_windows() : null);
                }
            }
        }).cacheMode("force_network")
                .cacheAge(0)
                .exe();
    }

    /**
     * The receiver is registered with the local broadcast manager and unregistered in
     * onDestroyView.
     */
    private void registerLoginReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "user_logout":
                    case "user_login":
                        // A login change reloads from the network with the current tab's id, so
                        // onChannelsLoaded reselects that same tab by navId once the list arrives.
                        if (tabs != null && !tabs.isEmpty()) {
                            fetchChannels(tabs.get(binding.viewPager.getCurrentItem()).getId(), LoadType.Refresh.INSTANCE, false);
                        } else {
                            fetchChannels(-1L, LoadType.Refresh.INSTANCE, false);

                        }
                        break;
                }
            }
        };

        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(loginReceiver, buildLoginIntentFilter());
    }

    /**
     * Offers at most one switch to the located city. It runs only after the user has visited the
     * city channel, once cityName is known from selectDefaultTab, and while a tab other than
     * "area" is showing.
     */
    public void checkCityChannel() {
        if (binding == null || cityChannelVisited) {
            return;
        }

        if (!SPHelper.getInstance().getBoolean("sp_key_visited_city_channel", false)) {
            return;
        }

        if (TextUtils.isEmpty(cityName) || tabs.isEmpty() || TextUtils.equals(tabs.get(binding.tabLayout.getCurrentTab()).getNav_type(), "area")) {
            return;
        }

        // The flag is set before the asynchronous check, so a second call during the lookup does
        // nothing.
        cityChannelVisited = true;

        locateCity(cityName);
    }

    /**
     * Without location or permission it stops silently. It uses the location manager's known city
     * if there is one, and otherwise waits for a GPS fix, ignoring a fix that has no city.
     */
    private void locateCity(String cityName) {
        if (!AppUtils.isLocationEnabled(getActivity()) || !XXPermissions.isGrantedPermissions(getActivity(), PermissionUtils.asArrayList(new IPermission[]{PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()}))) {
            return;
        }

        if (!TextUtils.isEmpty(OnLineLocationManager.getInstance().getCity())) {
            checkLocatedCity(OnLineLocationManager.getInstance().getCity(), cityName);
            return;
        }

        OnLineLocationManager.getInstance().locationUseGPS(getActivity(), aMapLocation -> {
            if (aMapLocation == null || TextUtils.isEmpty(aMapLocation.getCity())) {
                return;
            }
            checkLocatedCity(aMapLocation.getCity(), cityName);
        });
    }

    /**
     * Asks the server for the nav entry of the located city and offers a switch dialog only when
     * that city differs from the current one. The display name is show_name, falling back to name.
     */
    private void checkLocatedCity(String locatedCity, String currentCity) {
        new LocationCityNavTask(new APIExpandCallBack<LocationCityBean>() {
            @Override
            public void onSuccess(LocationCityBean result) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                if (result == null || result.getLocation_city_nav() == null) {
                    return;
                }
                TabBean locationCityNav = result.getLocation_city_nav();

                String newCity = !TextUtils.isEmpty(locationCityNav.getShow_name()) ? locationCityNav.getShow_name() : locationCityNav.getName();
                if (TextUtils.equals(newCity, currentCity)) {
                    return;
                }

                //特殊处理定位 金华-》义乌
                if (TextUtils.equals(newCity, "金华") && TextUtils.equals(currentCity, "义乌")) {
                    // This one located/current pair is treated as already matching, so no dialog
                    // is shown for it.
                    return;
                }

                // No dialog is shown while the visible page is a CityFragment.
                if (pagerAdapter != null) {
                    if (pagerAdapter.getItem(binding.viewPager.getCurrentItem()) instanceof CityFragment) {
                        return;
                    }
                }

                //这里已定位城市为准
                CheckLocationDialog dialog = new CheckLocationDialog(newCity, locationCityNav.getName(), locationCityNav.getShow_name(), false, v -> {
                    // When the user confirms, the city choice is stored first so later channel
                    // loads send it. The city page is then repointed, the "area" tab selected and
                    // its title, share flag and share data updated.
                    CityCache.get().setUserSelectCity(result.getLocation_city_nav().getName());

                    // 把已定位城市频道设置为地区频道
                    for (int i = 0; i < HomeFragment.this.tabs.size(); i++) {
                        if (TextUtils.equals(HomeFragment.this.tabs.get(i).getNav_type(), "area")) {
                            Fragment fragment = pagerAdapter.getItem(i);
                            if (fragment instanceof CityFragment) {
                                ((CityFragment) fragment).updateChannel(locationCityNav.getNav_parameter(), locationCityNav.getName());
                            }
                            break;
                        }
                    }
                    selectTabByNavType("area");
                    updateCityTab(locationCityNav.getNav_parameter(), locationCityNav.getName(), locationCityNav.isNav_share_flag(), locationCityNav.getAndroid_icon(), locationCityNav.getNav_share_url(), locationCityNav.getNav_share_name());
                });

                // The dialog is added as a child fragment with commitAllowingStateLoss, because
                // this callback can arrive after the state has been saved.
                getChildFragmentManager().beginTransaction()
                        .add(dialog, CheckLocationDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        }).exe(locatedCity);
    }

    private IntentFilter buildLoginIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_login");
        intentFilter.addAction("user_logout");
        return intentFilter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the channel manager with data attached updates the tabs. A
        // cancelled edit keeps them as they are.
        if (requestCode == CHANNEL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            onChannelsEdited(data);
        }
    }

    /**
     * 频道管理页返回后更新频道列表并重新选中频道
     */
    @SuppressWarnings("unchecked")
    private void onChannelsEdited(Intent intent) {
        // The edited list is carried inside a BigDataWrapper binder under "data". A missing
        // bundle, wrapper or list ends the update with no change.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        BigDataWrapper wrapper = (BigDataWrapper) extras.getBinder("data");
        List<TabBean> data = wrapper != null ? (List<TabBean>) wrapper.getData() : null;
        if (data == null) {
            return;
        }
        // The current nav type is read before tabs may be replaced, so the same channel can be
        // reselected afterwards.
        String currentNavType = tabs.get(binding.viewPager.getCurrentItem()).getNav_type();
        String clickNavType = extras.getString("channel_click_nav_type", null);
        String defaultNavType = null;
        boolean changed = true;
        // The list counts as changed when its size differs or any id differs at the same position.
        // In both branches defaultNavType ends up as the last defaultable tab in the edited list.
        if (data.size() == tabs.size()) {
            changed = false;
            for (int i = 0; i < data.size(); i++) {
                TabBean tabBean = data.get(i);
                if (!Objects.equals(tabBean.getId(), tabs.get(i).getId())) {
                    changed = true;
                }
                if (tabBean.isDefaultable()) {
                    defaultNavType = tabBean.getNav_type();
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isDefaultable()) {
                    defaultNavType = data.get(i).getNav_type();
                }
            }
        }

        // A changed list replaces the tabs and rebinds the strip. An unchanged list keeps the tab
        // objects and only moves the defaultable flag, clearing it on every tab when
        // defaultNavType is null.
        if (changed) {
            tabs.clear();
            tabs.addAll(data);
            pagerAdapter.notifyDataSetChanged();
            binding.tabLayout.populateTabs();
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                TabBean tabBean = tabs.get(i);
                tabBean.setDefaultable(TextUtils.equals(defaultNavType, tabBean.getNav_type()));
            }
        }

        String selectNavType = defaultNavType;
        // Selection is posted until after the tab strip has processed populateTabs.
        binding.tabLayout.post(() -> selectTabByPriority(clickNavType, currentNavType, selectNavType));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (binding == null) {
            return;
        }
        // The top banner flips only while the fragment is both shown and resumed.
        binding.moduleNewsRlTop.setFlipping(!hidden && isResumed());
        refreshFloatHolder();

        // Hiding reports the current stay-time event. Showing fetches float windows again,
        // restores the status bar and page style, and starts a new event if resumed.
        if (hidden) {
            releaseAnalytics();
        } else {
            fetchFloatWindows();
            updateStatusBar();
            notifyActivityPageStyle();
            if (isResumed()) {
                startChannelStayTracking();
            }
        }

        // Only the current child page is marked user-visible, and none are while this fragment is
        // hidden.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getItem(i).setUserVisibleHint(!hidden && i == binding.viewPager.getCurrentItem());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshFloatHolder();
        if (!isHidden()) {
            //不被隐藏重启analytics
            startChannelStayTracking();
        }
        // Uses binding without a null check, so onResume relies on the view existing.
        binding.moduleNewsRlTop.setFlipping(!isHidden());
    }

    /**
     * Pausing reports the stay-time event and stops banner flipping. onResume restarts both when
     * the fragment is not hidden.
     */
    @Override
    public void onPause() {
        super.onPause();

        refreshFloatHolder();
        releaseAnalytics();                       //释放统计埋点
        binding.moduleNewsRlTop.setFlipping(false);

    }

    /**
     * The receiver is unregistered and the disposables are disposed and nulled before super, so no
     * load result or login event reaches a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }

        cancelCloseTimer();
        super.onDestroyView();
    }

    /**
     * Rewrites the first "area" tab whose name differs from latestCity. If the name already
     * matches, nothing changes, not even the share data. The right-hand arrow is shown in the
     * header's text colour when sharing is on; Integer.MIN_VALUE removes it.
     */
    public void updateCityTab(String navId, String latestCity, boolean showShareIcon, String shareBitmap, String url, String shareTitle) {
        if (binding == null || tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabBean tabBean = tabs.get(i);
            if (TextUtils.equals(tabBean.getNav_type(), "area") && !TextUtils.equals(tabBean.getName(), latestCity)) {
                tabBean.setNav_parameter(navId);
                tabBean.setName(latestCity);
                tabBean.setNav_share_flag(showShareIcon);
                tabBean.setAndroid_icon(shareBitmap);
                tabBean.setNav_share_url(url);
                tabBean.setNav_share_name(shareTitle);
                binding.tabLayout.setTabTitle(i, latestCity);
                areaTab = tabBean;
                if (showShareIcon) {
                    int textColor = ContextCompat.getColor(getActivity(), isDarkHeaderStyle() ? R.color.color_151515 : R.color.color_ffffff);
                    binding.tabLayout.setTabRightPic(i, R.mipmap.module_news_ic_arrow_down_white, textColor);
                } else {
                    binding.tabLayout.setTabRightPic(i, Integer.MIN_VALUE);
                }

                binding.tabLayout.updateTabStyles();
                break;
            }
        }
    }

    /**
     * The header style follows the current page's nav head. When the index is outside tabs, for
     * example before channels load, null is passed.
     */
    public void bindTopBanner(ResourceBiz resourceBiz) {
        if (binding != null) {
            binding.moduleNewsRlTop.bindResources(getActivity(), resourceBiz);

            TabBean.NavHeadBean navHeadBean = null;
            int page = binding.viewPager.getCurrentItem();
            if (page >= 0 && page < tabs.size()) {
                navHeadBean = tabs.get(page).getNav_head_set_two();
            }

            binding.moduleNewsRlTop.applyHeaderStyle(getActivity(), navHeadBean);
        }
    }

    private void notifyActivityPageStyle() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivityInterface) {
            ((MainActivityInterface) fragmentActivity).updatePageStyle(false);
        }
    }

    /**
     * Same rate as the direct branch in initView, computed after layout so the header height is no
     * longer 0.
     */
    private void adjustSecondFloorHeader() {
        binding.secondFloorHeader.setFloorRate((float) UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_60) / binding.secondFloorHeader.getHeight());
    }

    /**
     * Float items are hidden only while the "jizhebang" tab is selected.
     */
    private void updateFloatVisibility(TabBean tabBean) {
        if (floatHolder != null) {
            floatHolder.setFloatVisible(!TextUtils.equals(tabBean.getNav_type(), "jizhebang"));
        }
    }

    /**
     * Float items are enabled only while the fragment is both resumed and not hidden.
     */
    private void refreshFloatHolder() {
        if (floatHolder != null) {
            floatHolder.setFloatItemEnabled(isResumed() && !isHidden());
        }
    }

    /**
     * Marks the child whose nav type matches as selected and the others as not. The matching child
     * also passes the sub type to a VideoChannelFragment page.
     */
    private void selectChildChannel(TabBean tabBean, int i, String subNavType) {
        if (tabBean.getChild() == null || tabBean.getChild().isEmpty()) {
            return;
        }
        for (TabBean child : tabBean.getChild()) {
            if (TextUtils.equals(child.getNav_type(), subNavType)) {
                child.setSelected(true);
                Fragment fragment = pagerAdapter.getItem(i);
                if (fragment instanceof VideoChannelFragment) {
                    ((VideoChannelFragment) fragment).setSubNavType(subNavType);
                }
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Forwards the sub channel to the current page when it is a FirstLevelFragment. Other pages
     * ignore it.
     */
    private void selectSubChannel(String subNavType) {
        Fragment fragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());
        if (fragment instanceof FirstLevelFragment) {
            ((FirstLevelFragment) fragment).setChannelSelection(subNavType);
        }
    }

    /**
     * A dark header style gets a light status bar on a white background. Otherwise the status bar
     * uses the dark colour resource.
     */
    private void updateStatusBar() {
        boolean isDarkTheme = isDarkHeaderStyle();
        SystemBarUtils.setLightStatusBar(requireActivity().getWindow(), isDarkTheme);
        int statusBgColor = isDarkTheme ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.color_161616);
        SystemBarUtils.setStatusBarAppearance(requireActivity().getWindow(), isDarkTheme, statusBgColor);

    }

    /**
     * Pull-to-refresh is enabled only on a NewsFragment page whose nav type is "daguan".
     */
    private void updateRefreshEnabled(int position) {
        Fragment fragment = pagerAdapter.getItem(position);
        TabBean tabBean = tabs.get(position);
        binding.refreshLayout.setEnableRefresh(fragment instanceof NewsFragment
                && TextUtils.equals(tabBean.getNav_type(), "daguan"));
    }

    /**
     * For a "video" tab, a pending sub type is applied to its children first and cleared, so
     * onChannelsLoaded does not apply it again. Header style, tab strip, float visibility and
     * refresh state are then updated for the new position.
     */
    private void selectTab(int position) {
        TabBean tabBean = tabs.get(position);
        if (!TextUtils.isEmpty(pendingSubNavType) && TextUtils.equals(tabBean.getNav_type(), "video")) {
            selectChildChannel(tabBean, position, pendingSubNavType);
            pendingSubNavType = null;
        }

        applyNavHeadStyle(tabBean.getNav_head_set_two(), position);
        binding.tabLayout.setCurrentTab(position);
        LogUtils.debug("tabdebug", "setCurrentTab:" + position);
        binding.tabLayout.updateTabStyles();
        updateFloatVisibility(tabBean);
        updateRefreshEnabled(position);

        if (!TextUtils.equals(tabBean.getNav_type(), "video")) {
            lastNavType = tabBean.getNav_type();
        }
    }

    /**
     * Dark style comes from the tab's nav head font style 1 when present, and otherwise from the
     * global channel_text_style 2. isDarkHeaderStyle applies the same rule to the current page.
     */
    private void applyNavHeadStyle(TabBean.NavHeadBean navHeadSetTwo, int position) {
        binding.moduleNewsRlTop.applyHeaderStyle(getActivity(), navHeadSetTwo);
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        boolean isDarkStyle = false;
        if (navHeadSetTwo != null) {
            isDarkStyle = navHeadSetTwo.getOther_font_style() == 1;
        } else if (themeBean != null && themeBean.getGlobal_config() != null) {
            isDarkStyle = themeBean.getGlobal_config().getChannel_text_style() == 2;
        }
        binding.moduleNewsIvHeaderMore.setColorFilter(ContextCompat.getColor(getActivity(), isDarkStyle ? R.color.color_151515 : R.color.color_ffffff));
        binding.tabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(), isDarkStyle ? R.color.color_151515 : R.color.color_ffffff));
        binding.tabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), isDarkStyle ? R.color.color_787878 : R.color.color_p70ffffff));

        if (!isHidden()) {
            updateStatusBar();
        }

        // Every tab gets its icons for the current style: the high unselected icon in dark style
        // and the low one otherwise. Only the selected tab, and only if its share flag is set,
        // keeps the arrow.
        for (int i = 0, size = tabs.size(); i < size; i++) {
            TabBean tabBean = tabs.get(i);
            if (tabBean.getNav_head_set_two() != null) {
                TabBean.NavHeadBean bean = tabBean.getNav_head_set_two();
                tabBean.setUnselected_pic_url(isDarkStyle ? bean.getUnselected_high_pic_url() : bean.getUnselected_low_pic_url());
                tabBean.setSelected_pic_url(bean.getSelected_pic_url());
            } else {
                tabBean.setUnselected_pic_url(null);
                tabBean.setSelected_pic_url(null);
            }
            if (tabBean.isNav_share_flag() && i == position) {
                int textColor = ContextCompat.getColor(getActivity(), isDarkStyle ? R.color.color_151515 : R.color.color_ffffff);
                binding.tabLayout.setTabRightPic(position, R.mipmap.module_news_ic_arrow_down_white, textColor);
            } else {
                binding.tabLayout.setTabRightPic(i, Integer.MIN_VALUE);
            }
        }
        binding.tabLayout.updateTabStyles();
    }

    /**
     * Reads the nav head of the current page rather than a given position, so after a tab change
     * it matches only once the pager has moved.
     */
    private boolean isDarkHeaderStyle() {
        TabBean.NavHeadBean navHeadSetTwo = null;
        TabBean tabBean;
        if (binding != null
                && !tabs.isEmpty()
                && binding.viewPager.getCurrentItem() >= 0
                && (tabBean = tabs.get(binding.viewPager.getCurrentItem())) != null) {
            navHeadSetTwo = tabBean.getNav_head_set_two();
        }
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        boolean isDarkTheme = false;
        if (navHeadSetTwo != null) {
            isDarkTheme = navHeadSetTwo.getOther_font_style() == 1;
        } else if (themeBean != null && themeBean.getGlobal_config() != null) {
            isDarkTheme = themeBean.getGlobal_config().getChannel_text_style() == 2;
        }

        return isDarkTheme;
    }

    /**
     * The switch event is reported only when the nav type differs from lastNavType. For example,
     * going from news to video reports, and lastNavType stays news; going back from video to news
     * does not report.
     */
    @Override
    public void onTabSelect(int position) {
        updateRefreshEnabled(position);
        TabBean tabBean = tabs.get(position);
        applyNavHeadStyle(tabBean.getNav_head_set_two(), position);
        updateFloatVisibility(tabBean);
        if (!TextUtils.equals(tabBean.getNav_type(), lastNavType)) {
            Analytics.createBuilderWithPageAndTrack("200001", "首页", false)
                    .eventName("频道切换")
                    .eventChannelClassId(tabBean.getNav_parameter())
                    .eventChannelClassName(tabBean.getName())
                    .build()
                    .report();
        }

        if (!TextUtils.equals(tabBean.getNav_type(), "video")) {
            lastNavType = tabBean.getNav_type();
        }

        // The previous channel's stay time is reported before a new event starts for this tab,
        // which happens only while resumed and shown.
        releaseAnalytics();

        if (isResumed() && !isHidden()) {
            startChannelStayTracking();
        }
    }

    @Override
    public void onTabReselect(int position) {
        if (binding == null || pagerAdapter == null || position >= pagerAdapter.getCount()) {
            return;
        }

        TabBean tabBean = tabs.get(position);
        // A shareable tab opens the share popup with an up arrow on reselect. Any other tab
        // refreshes its page.
        if (tabBean.isNav_share_flag()) {
            int textColor = ContextCompat.getColor(getActivity(), isDarkHeaderStyle() ? R.color.color_151515 : R.color.color_ffffff);
            binding.tabLayout.setTabRightPic(position, R.mipmap.module_news_ic_arrow_up_white, textColor);
            showSharePopup(tabBean, position);
        } else {
            refreshPage(position);
        }

    }

    private void showSharePopup(TabBean tabBean, int index) {
        PopupWindow popupWindow = new ShareNavPopupWindow(getActivity(), index1 -> {
            // Choice 0 shares the channel. Any other choice adds a shortcut, and the very first
            // time shows the guide dialog instead. The flag is written before the dialog appears,
            // so the guide is shown only once even if it is dismissed.
            if (index1 == 0) {
                shareChannel(tabBean);
            } else {
                if (SPHelper.getInstance().getBoolean("sp_key_first_shortcut", true)) {
                    SPHelper.getInstance().put("sp_key_first_shortcut", false);
                    showShortcutGuide(tabBean);
                } else {
                    Analytics.createBuilderWithPageAndTrack("T0001", "频道", false)
                            .eventName("添加桌面频道")
                            .eventChannelClassId(tabBean.getNav_parameter())
                            .eventChannelClassName(tabBean.getName())
                            .eventObjectType(EventObjectType.C90.getCode())
                            .build()
                            .report();

                    createShortcut(tabBean);
                }
            }
            return Unit.INSTANCE;
        });

        // The same intent is broadcast with show_dialog true when the popup opens and false when
        // it is dismissed. Dismissal also flips the tab's arrow back down.
        Intent intent = new Intent("action.shortcut.pop.window");
        popupWindow.setOnDismissListener(() -> {
            intent.putExtra("show_dialog", false);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            int textColor = ContextCompat.getColor(getActivity(), isDarkHeaderStyle() ? R.color.color_151515 : R.color.color_ffffff);
            binding.tabLayout.setTabRightPic(index, R.mipmap.module_news_ic_arrow_down_white, textColor);
        });
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAsDropDown(binding.tabLayout, 0, 20);

        intent.putExtra("show_dialog", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Shares the channel's share URL, with the app name and channel name as the title and copy
     * link as the only custom target.
     */
    private void shareChannel(TabBean tabBean) {
        UmengShareBean umengShareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack()
                        .pageType("频道")
                        .eventChannelClassId(tabBean.getNav_parameter())
                        .eventChannelClassName(tabBean.getName())
                        .eventObjectType(EventObjectType.C90.getCode()))
                .setCustomShareMediaList(java.util.Collections.singletonList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setShowChatIM(false)
                .setTitle(String.format("%s·%s", getString(R.string.app_name), tabBean.getName() + "频道"))
                .setTargetUrl(tabBean.getNav_share_url())
                .build();
        UmengShareUtils.getInstance().startShare(getActivity(), umengShareBean);
    }

    private void showShortcutGuide(TabBean tabBean) {
        new ShortcutGuideDialog(getActivity(), "将喜欢的频道添加成功后\n可从桌面快速访问", () -> {
            createShortcut(tabBean);
            return Unit.INSTANCE;
        }).show();

    }

    /**
     * 创建频道快捷方式,频道快捷方式是关于资讯频道图标，点击直接跳转
     */
    private void createShortcut(TabBean tabBean) {
        String name = tabBean.getName();
        String shareName = !TextUtils.isEmpty(tabBean.getNav_share_name()) ? tabBean.getNav_share_name() : name;

        // The shortcut id joins nav_type and nav_parameter. The label is nav_share_name, falling
        // back to the tab name. The target is a router URI carrying nav_type, nav_name and
        // channel_id as query parameters.
        ShortcutUtils.createShortcut(getActivity(), tabBean.getNav_type() + tabBean.getNav_parameter(), shareName, tabBean.getAndroid_icon(), new Uri.Builder()
                .scheme(APIManager.scheme(getActivity()))
                .authority(APIManager.routerHost(getActivity()))
                .path(getString(R.string.router_path_native_homepage_common))
                .appendQueryParameter("nav_type", tabBean.getNav_type())
                .appendQueryParameter("nav_name", tabBean.getName())
                .appendQueryParameter("channel_id", tabBean.getNav_parameter())
                .build()
                .toString(), String.format("已为%s频道创建快捷方式", tabBean.getName()));
    }

    /**
     * Reports open only in the TwoLevel state. The opening and closing transition states count as
     * closed.
     */
    @Override
    public boolean isSecondFloorOpen() {
        return binding.refreshLayout.getState() == RefreshState.TwoLevel;
    }

    public void closeSecondFloor() {
        binding.secondFloorHeader.finishTwoLevel();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until tabs exist, because the channel manager needs the current tab's
        // nav type.
        if (ClickTracker.isFastClick() || tabs.isEmpty()) {
            return;
        }
        if (view == binding.moduleNewsIvHeaderMore) {
            Bundle bundle = new Bundle();
            bundle.putString("nav_type", tabs.get(binding.viewPager.getCurrentItem()).getNav_type());
            // The manager is opened for a result under CHANNEL_REQUEST_CODE, which
            // onActivityResult routes to onChannelsEdited.
            Nav.with(this)
                    .setExtras(bundle)
                    .to(getString(R.string.router_path_news_manage_channel_activity), CHANNEL_REQUEST_CODE);
        } else if (view == binding.viewCloseSecondFloor) {
            closeSecondFloor();
        }
    }

    /**
     * Any auto-close timer of the previous ad is cancelled first. The stub is inflated only once,
     * and later ads reuse its views by making the container visible again.
     */
    public void showAd(AdvertiseBean advertiseBean) {
        if (binding == null || advertiseBean == null) {
            return;
        }
        cancelCloseTimer();
        if (adContainer == null) {
            View view = binding.moduleNewsAdContainer.inflate();
            adContainer = view.findViewById(R.id.module_news_ad_container);
            adCloseView = view.findViewById(R.id.module_news_iv_close_ad);
            adImage = view.findViewById(R.id.module_news_iv_ad);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
        // 非默认比例时按广告图比例调整图片尺寸
        if (!TextUtils.isEmpty(advertiseBean.getAdvert_pic_ratio())
                && !TextUtils.equals(advertiseBean.getAdvert_pic_ratio(), "1125:240")
                && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", advertiseBean.getAdvert_pic_ratio())) {
            // Only a ratio other than "1125:240" made of two positive integers passes. "750:300"
            // is applied, while "0:3" or "3.5:1" keeps the layout ratio. A failure while applying
            // it is logged.
            try {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(adContainer);
                constraintSet.setDimensionRatio(adImage.getId(), advertiseBean.getAdvert_pic_ratio());
                constraintSet.applyTo(adContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a ratio change the image load waits for the next layout pass and then checks
            // the fragment is still alive.
            adImage.post(() -> showAdIfVisible(advertiseBean));
        } else {
            showAdImage(advertiseBean);
        }
    }

    private void showAdIfVisible(AdvertiseBean advertiseBean) {
        if (UIExtKt.isAlive(this)) {
            showAdImage(advertiseBean);
        }
    }

    /**
     * A failed load hides the whole container. Both listener methods return false, so Glide still
     * handles the result and sets the drawable into adImage itself.
     */
    private void showAdImage(AdvertiseBean advertiseBean) {
        GlideApp.with(this)
                .load(advertiseBean.getPic_url())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                @Nullable Target<Drawable> target, boolean isFirstResource) {
                        adContainer.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        // The close button, and the click-through when a URL exists, are wired
                        // only after the image has loaded, so neither works on an ad that never
                        // appears.
                        adCloseView.setVisibility(View.VISIBLE);
                        adCloseView.setOnClickListener(v -> {
                            if (ClickTracker.isFastClick()) {
                                return;
                            }
                            cancelCloseTimer();
                            adContainer.setVisibility(View.GONE);
                            Analytics.createBuilderWithPageAndTrack("310012", "首页", false)
                                    .eventName("点击关掉弹窗")
                                    .build()
                                    .report();
                        });
                        if (!TextUtils.isEmpty(advertiseBean.getUrl())) {
                            adImage.setOnClickListener(v -> {
                                if (ClickTracker.isFastClick()) {
                                    return;
                                }
                                Nav.with(getActivity()).to(advertiseBean.getUrl());

                                String extraStr = new Analytics.AnalyticsExtBuilder()
                                        .showPosition(advertiseBean.getShow_position())
                                        .build();
                                Analytics.createBuilderWithPageAndTrack("310011", "首页", false)
                                        .eventName("点击打开霸屏广告")
                                        .eventLinkUrl(advertiseBean.getUrl())
                                        .ext(extraStr)
                                        .build()
                                        .report();
                            });
                        }
                        // A close type of 1 with a positive close_second hides the ad after that
                        // many seconds. For example, 5 hides it 5 s after the image is ready.
                        if (advertiseBean.getClose_type() == 1 && advertiseBean.getClose_second() > 0) {
                            closeTimer = Observable.timer(advertiseBean.getClose_second(), TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> adContainer.setVisibility(View.GONE));
                        }
                        return false;
                    }

                })
                .into(adImage);
    }

    /**
     * Starts a stay-time event for the current tab. Any event it replaces is not reported here, so
     * callers call releaseAnalytics first.
     */
    private void startChannelStayTracking() {
        if (binding == null || tabs == null || tabs.isEmpty()) {
            return;
        }
        TabBean tabBean = tabs.get(binding.viewPager.getCurrentItem());
        if (tabBean == null) {
            return;
        }
        analytics = Analytics.createBuilderWithPageAndTrack("APS0021", "首页", true)
                .eventName("频道停留时长")
                .eventChannelClassId(tabBean.getNav_parameter())
                .eventChannelClassName(tabBean.getName())
                .eventObjectType(EventObjectType.C90.getCode())
                .build();
    }

    private void releaseAnalytics() {
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
    }

    /**
     * Disposes the ad timer if it is still running and drops the reference either way.
     */
    private void cancelCloseTimer() {
        if (closeTimer != null) {
            if (!closeTimer.isDisposed()) {
                closeTimer.dispose();
            }
            closeTimer = null;
        }
    }

    public void setNestedScrollListener(RecyclerView views) {
        binding.nestedFrame.setScrollListener(views);
    }

    /**
     * Refreshes the current page. Before the view and adapter exist it does nothing.
     */
    @Override
    public void notifyRefresh() {
        if (binding == null || pagerAdapter == null) {
            return;
        }

        refreshPage(binding.viewPager.getCurrentItem());
    }

    /**
     * Out-of-range positions are ignored. Pages that are not BaseFragment are skipped, and so are
     * calls when ClickTracker.isFastClick() returns true.
     */
    private void refreshPage(int position) {
        if (binding == null || pagerAdapter == null || position >= pagerAdapter.getCount()) {
            return;
        }
        if (!ClickTracker.isFastClick()) {
            Fragment fragment = pagerAdapter.getItem(position);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).notifyRefresh();
            }
        }
    }

    /**
     * Selects the tab with the given nav type and optional sub type. Before tabs exist both are
     * parked and applied by onChannelsLoaded. A city given with "area" is stored as the user's
     * choice first, so it also applies to a later load.
     */
    public void switchToNavType(String navType, String cityName, String subNavType) {
        if (TextUtils.equals(navType, "area") && !TextUtils.isEmpty(cityName)) {
            CityCache.get().setUserSelectCity(cityName);
        }

        if (pagerAdapter == null || binding == null || tabs.isEmpty()) {
            pendingNavType = navType;
            pendingSubNavType = subNavType;
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                TabBean tabBean = tabs.get(i);
                if (TextUtils.equals(tabBean.getNav_type(), navType)) {
                    // For a "video" tab the child selection is made before selectTab switches to
                    // it.
                    if (!TextUtils.isEmpty(subNavType) && TextUtils.equals(navType, "video")) {
                        selectChildChannel(tabBean, i, subNavType);
                    }
                    selectTab(i);
                    if (!TextUtils.isEmpty(subNavType)) {
                        selectSubChannel(subNavType);
                    }
                    // If the "area" tab shows a different city than the one requested, the city's
                    // nav entry is fetched and the tab and page are repointed when it arrives.
                    if (TextUtils.equals(navType, "area")
                            && !TextUtils.isEmpty(cityName)
                            && !TextUtils.equals(cityName, tabBean.getName())) {
                        fetchLocationCityNav(cityName);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same repointing as the dialog path in checkLocatedCity, but without asking the user. A null
     * result or one with no city nav changes nothing.
     */
    private void fetchLocationCityNav(String cityName) {
        new LocationCityNavTask(new APIExpandCallBack<LocationCityBean>() {
            @Override
            public void onSuccess(LocationCityBean result) {
                if (!UIExtKt.isAlive(HomeFragment.this)) {
                    return;
                }
                if (result == null || result.getLocation_city_nav() == null) {
                    return;
                }
                TabBean locationCityNav = result.getLocation_city_nav();
                for (int i = 0; i < HomeFragment.this.tabs.size(); i++) {
                    if (TextUtils.equals(HomeFragment.this.tabs.get(i).getNav_type(), "area")) {
                        Fragment fragment = pagerAdapter.getItem(i);
                        if (fragment instanceof CityFragment) {
                            ((CityFragment) fragment).updateChannel(locationCityNav.getNav_parameter(), locationCityNav.getName());
                        }
                        break;
                    }
                }
                updateCityTab(locationCityNav.getNav_parameter(), locationCityNav.getName(),
                        locationCityNav.isNav_share_flag(), locationCityNav.getAndroid_icon(), locationCityNav.getNav_share_url(), locationCityNav.getNav_share_name());
            }
        }).exe(cityName);
    }

    /**
     * An empty nav type is ignored. Before tabs exist it is parked for onChannelsLoaded. An
     * unknown nav type leaves the selection unchanged.
     */
    public void selectTabByNavType(@Nullable String navType) {
        if (TextUtils.isEmpty(navType)) {
            return;
        }

        if (pagerAdapter == null || binding == null || tabs.isEmpty()) {
            pendingNavType = navType;
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getNav_type(), navType)) {
                    selectTab(i);
                    break;
                }
            }
        }
    }

    /**
     * Priority goes to the clicked nav type, then the previously current one, then the default
     * one. A clicked type that is missing falls to index 0 without trying the others. For example,
     * "x" that is not in the list selects tab 0 even when the previous tab still exists.
     */
    private void selectTabByPriority(@Nullable String urlNavType, String lastNavType, String cityTabNavType) {
        int targetIndex = 0;
        if (!TextUtils.isEmpty(urlNavType)) {
            targetIndex = indexOfNavType(urlNavType);
            if (targetIndex < 0) {
                targetIndex = 0;
            }
        } else {
            targetIndex = indexOfNavType(lastNavType);
            if (targetIndex < 0) {
                targetIndex = Math.max(indexOfNavType(cityTabNavType), 0);
            }
        }

        selectTab(targetIndex);
    }

    /**
     * Returns the first tab with that nav type, or -1 for an empty or unknown type.
     */
    private int indexOfNavType(String navType) {
        if (TextUtils.isEmpty(navType)) {
            return -1;
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).getNav_type(), navType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chooses the last tab matching the saved default with account_set_default_status 1, otherwise
     * the last defaultable tab, otherwise 0. The same pass records the "area" tab's name as
     * cityName.
     */
    public void selectDefaultTab() {
        if (binding == null || tabs.isEmpty()) {
            return;
        }

        int index = -1;
        String selectNavType = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
        int defaultableIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            TabBean tabBean = tabs.get(i);
            if (TextUtils.equals(tabBean.getNav_type(), selectNavType) && tabBean.getAccount_set_default_status() == 1) {
                index = i;
            }

            if (tabBean.isDefaultable()) {
                defaultableIndex = i;
            }

            if (TextUtils.equals(tabBean.getNav_type(), "area")) {
                cityName = tabBean.getName();
            }
        }

        if (index <= -1) {
            index = defaultableIndex > -1 ? defaultableIndex : 0;
        }
        selectTab(index);
    }

    public boolean isRefreshing() {
        return binding.refreshLayout.isRefreshing();
    }

    /**
     * A refresh already in progress is left alone. Otherwise one is started with no delay and a
     * 300 ms animation, which runs onRefresh on the multi listener.
     */
    public void autoRefresh() {
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        binding.refreshLayout.autoRefresh(0, 300, 1, false);
    }

    /**
     * Called when a page finishes reloading, and by onRefresh for pages that do not reload
     * themselves. It is a no-op when no refresh is running.
     */
    public void finishRefreshIfNeeded() {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
    }

}

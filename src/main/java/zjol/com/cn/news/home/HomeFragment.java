/*
 * Builds the home screen's channel tabs: a sliding tab strip bound to a ViewPager whose pages
 * follow the `tabs` list. On view creation it binds views, applies banner styling, registers for
 * login and logout broadcasts, builds the pager, then loads channels, possibly after a location
 * lookup, first from cache only and then again from the network. Channel and ad-code requests are
 * wrapped as Flowables and joined by a combining function into one channel list, which refills
 * `tabs` and picks a tab from a pending nav type, a requested id or the stored default. A located
 * city may prompt switching the "area" channel, and channel dwell time is tracked by an analytics
 * event started and sent around page changes, pause, resume and hide.
 */
package zjol.com.cn.news.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;
import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.dialog.CheckLocationDialog;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.AdTypeManager;
import cn.com.jalvimex.biz.core.utils.LocationUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.permission.Permission;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.core.api.ApiTask;
import network.core.api.cache.CacheHeader;
import network.core.api.callback.ApiCallback;
import zjol.com.cn.fashion.fragment.FashionContainerFragment;
import zjol.com.cn.location.LocationService;
import zjol.com.cn.location.helper.LocationStatistics;
import zjol.com.cn.location.task.LocationTask;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.fragment.NewsFirstLevelFragment;
import zjol.com.cn.news.common.fragment.NewsFragment;
import zjol.com.cn.news.common.fragment.NewsLocalFragment;
import zjol.com.cn.news.common.widget.OnLineHeader;
import zjol.com.cn.news.home.activity.ChannelListActivity;
import zjol.com.cn.news.home.adapter.HomePagerAdapter;
import zjol.com.cn.news.home.bean.BusinessAdCodeBean;
import zjol.com.cn.news.home.bean.DataHomeChannelList;
import zjol.com.cn.news.home.bean.LocationCityBean;
import zjol.com.cn.news.home.holder.CityFloatHolder;
import zjol.com.cn.news.home.task.AdCodeRequest;
import zjol.com.cn.news.home.task.ChannelListRequest;
import zjol.com.cn.news.home.task.CityRequest;
import zjol.com.cn.news.home.widget.NestedFrameLayout;
import zjol.com.cn.tab_layout.OnTabSelectListener;
import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.tianmu.fragment.TianMuContainerFragment;

/**
 * Acts as the pager's tab-select and header-click listener and exposes tab selection methods for
 * other screens; most methods return early until the views and adapter exist.
 */
public class HomeFragment extends DailyFragment implements View.OnClickListener, HomeFragmentInterface, OnTabSelectListener {

    private SlidingTabLayout tabLayout;
    private RelativeLayout tabContainer;
    private ViewPager viewPager;
    private OnLineHeader onLineHeader;
    private ImageView headerImage;
    private ImageView headerMoreImage;
    private FrameLayout headerFrame;
    /**
     * Left public so code outside this class can reach the nested frame directly.
     */
    public NestedFrameLayout nestedFrame;
    private CityFloatHolder floatViewHolder;
    private HomePagerAdapter pagerAdapter;
    /**
     * The same list is passed to the pager adapter and the tab layout in setupPager, and later
     * cleared and refilled in place, so each change must be followed by notifying both.
     */
    private List<TabBean> tabs = new ArrayList<>();
    /**
     * Area tab from the last load or city switch; a reload compares it with the new area tab to
     * decide whether the local news page must change channel.
     */
    private TabBean areaTab;
    /**
     * Set on the first styled applyBanner call so later calls are ignored.
     */
    private boolean bannerLoaded;
    /**
     * Set before the city check starts so checkVisitedCity runs that check at most once per
     * fragment instance.
     */
    private boolean locationChecked;
    /**
     * Nav type asked for before tabs were ready; loadTabs honors it and clears it only after a
     * network (non-cache) result.
     */
    private String pendingNavType;
    /**
     * Loading overlay for the current loadTabs run; set to null once the load finishes so a new
     * run starts from a fresh holder.
     */
    private LoadViewHolder loadViewHolder;
    /**
     * Dwell-time event of the current channel; non-null between startPageTimer and endPageTimer.
     */
    private AnalyticsTracker analyticsEvent;
    /**
     * Name of the area tab, captured in selectDefaultTab and compared with the located city in the
     * check dialog flow.
     */
    String areaName = null;
    /**
     * Holds the Rx subscriptions made by loadTabs and locateAndLoad; disposed in onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Refreshes whichever page is current through refreshPage; does nothing before setupPager has
     * run.
     */
    @Override
    public void notifyRefresh() {
        if (viewPager != null && pagerAdapter != null) {
            refreshPage(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onTabReselect(int state) {
    }

    /**
     * 根据定位检查地区频道
     */
    private void checkCityByLocation(String areaName) {

        // 定位权限判断
        boolean checkResult = LocationUtils.get().isLocationEnabled() && com.obribex.permission.d.c(DisplayUtils.getContext(), Permission.Group.LOCATION.getGroup());
        // Continues only when the combined check above passes; a city already known to
        // LocationService starts the dialog flow at once, otherwise a fresh location is requested
        // first.
        if (checkResult) {
            if (!TextUtils.isEmpty(LocationService.get().getCity())) {
                showCityCheckDialog(LocationService.get().getCity(), areaName);
            } else {
                // The listener may complete later; a null location or an empty city ends the flow
                // with no dialog.
                LocationService.get().requestLocation(new LocationService.LocationListener() {
                    @Override
                    public void complete(AMapLocation location) {
                        if (location != null) {
                            if (!TextUtils.isEmpty(location.getCity()))
                                showCityCheckDialog(location.getCity(), areaName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the server which city channel matches the located city and offers a switch dialog only
     * when that channel's display name differs from the area tab the user is viewing.
     */
    private void showCityCheckDialog(String location, String areaName) {
        new CityRequest(new APICallBack<LocationCityBean>() {
            @Override
            public void onSuccess(LocationCityBean bean) {
                if (bean != null && bean.getLocation_city_nav() != null) {
                    // Display name prefers show_name and falls back to name; the dialog also
                    // receives both raw values.
                    String name = !TextUtils.isEmpty(bean.getLocation_city_nav().getShow_name()) ? bean.getLocation_city_nav().getShow_name() : bean.getLocation_city_nav().getName();
                    // 当定位城市和浏览城市相同以後不在出现弹框
                    if (TextUtils.equals(name, areaName)) {
                        // Example: the located city maps to a channel shown as "X" and the area
                        // tab is already "X", so no dialog appears.
                        return;
                    } else if (TextUtils.equals(name, "") && TextUtils.equals(areaName, "")) {
                        return;
                    }
                    // Confirming the dialog records the city, points the attached area page at the
                    // new channel, selects the area tab and renames it, in that order.
                    CheckLocationDialog checkLocationDialog = new CheckLocationDialog(name, bean.getLocation_city_nav().getName(), bean.getLocation_city_nav().getShow_name(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 切换地区
                            LocationStatistics.get().recordCity(bean.getLocation_city_nav().getName());
                            // 选中频道
                            for (int i = 0; i < tabs.size(); i++) {
                                // Only the first tab with nav type "area" is updated.
                                if (TextUtils.equals(tabs.get(i).getNav_type(), "area")) {
                                    // 先设置切换频道
                                    Fragment fragment = pagerAdapter.getItem(i);
                                    // The page is switched only when it is a NewsLocalFragment
                                    // already added to its manager, so a page not yet created is
                                    // left alone.
                                    if (fragment instanceof NewsLocalFragment && fragment.isAdded())
                                        ((NewsLocalFragment) fragment).setChannel(bean.getLocation_city_nav().getNav_parameter(), bean.getLocation_city_nav().getName());
                                    break;
                                }
                            }
                            // If the tabs are not ready this only stores "area" as pendingNavType
                            // for the next load.
                            selectTabByNavType("area");
                            // 修改频道栏
                            updateAreaTab(bean.getLocation_city_nav().getNav_parameter(), bean.getLocation_city_nav().getName());
                        }
                    });
                    // commitAllowingStateLoss lets the dialog be added after the state is saved,
                    // where a plain commit would throw.
                    getChildFragmentManager().beginTransaction().add(checkLocationDialog, CheckLocationDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
            }
        }).setTag(this).exe(location);


    }

    /**
     * Linear search returning the first tab whose nav type equals the argument, or -1; a null
     * argument matches a tab whose nav type is also null.
     */
    private int indexOfNavType(String navType) {
        for (int index = 0; index < tabs.size(); index++) {
            if (TextUtils.equals(tabs.get(index).getNav_type(), navType)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Login and logout both reload channels from the network, since the channel list can depend on
     * the account.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            switch (action) {
                case "cn.zjol.action.USER_LOGIN":
                case "cn.zjol.action.USER_LOGOUT":
                    // With a pager and tabs, the current tab's id is passed so the same channel is
                    // reselected after reload; example: current tab id 42 gives loadTabs(42,
                    // false). Before tabs exist, a cache-only load with -1 is started instead.
                    if (viewPager != null && tabs.size() != 0)
                        loadTabs(tabs.get(viewPager.getCurrentItem()).getId(), false);
                    else
                        loadTabs(-1L, true);
                    break;
            }
        }
    };

    /**
     * Registered on the local broadcast manager; onDestroyView unregisters it.
     */
    private void registerLoginReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, createLoginFilter());
    }

    private IntentFilter createLoginFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.zjol.action.USER_LOGIN");
        intentFilter.addAction("cn.zjol.action.USER_LOGOUT");
        return intentFilter;
    }

    /**
     * Wraps the channel list request as a Flowable that emits one (result, isCache) pair and then
     * completes.
     */
    private Flowable<Pair<DataHomeChannelList, Boolean>> loadChannels(boolean isOnlyCache) {
        return Flowable.create(new FlowableOnSubscribe<Pair<DataHomeChannelList, Boolean>>() {
            @Override
            public void subscribe(FlowableEmitter<Pair<DataHomeChannelList, Boolean>> emitter) throws Exception {
                ApiTask request = new ChannelListRequest(new ApiCallback<DataHomeChannelList>() {

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(DataHomeChannelList result) {

                    }

                    @Override
                    public void onLoaded(DataHomeChannelList result, boolean isCache) {
                        // A cancelled subscriber gets nothing, so a late response after disposal
                        // is dropped.
                        if (emitter.isCancelled())
                            return;
                        emitter.onNext(new Pair<>(result, isCache));
                        emitter.onComplete();
                    }

                    // Only the loading view shows the failure and offers retry; no item is emitted
                    // here.
                    @Override
                    public void onError(String error_msg, int error_code) {
                        if (loadViewHolder != null) {
                            loadViewHolder.showFailed(error_code);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }).setTag(this);
                // Cache-only runs add the cache header so the request is answered from cache.
                if (isOnlyCache)
                    request.addHeader(CacheHeader.key(), "cache_only");
                request.exe();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Rebuilds the static ad-code maps in AdTypeManager from the ad-code response and emits one
     * pair whose string is always empty; only its cache flag is read downstream.
     */
    private Flowable<Pair<String, Boolean>> loadAdCodes(boolean isOnlyCache) {
        return Flowable.create(new FlowableOnSubscribe<Pair<String, Boolean>>() {
            @Override
            public void subscribe(FlowableEmitter<Pair<String, Boolean>> emitter) throws Exception {
                // Both maps are cleared on subscribe, so they stay empty until a response arrives
                // and stay empty if it has no records.
                AdTypeManager.channelAdCodeListMap.clear();
                AdTypeManager.channelHZAdCodeListMap.clear();
                ApiTask request = new AdCodeRequest(new ApiCallback<BusinessAdCodeBean>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(BusinessAdCodeBean result) {

                    }

                    @Override
                    public void onLoaded(BusinessAdCodeBean result, boolean isCache) {
                        // Only records with space_type 0 and a non-empty code list are used.
                        if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
                            for (BusinessAdCodeBean.BusinessItemBean item : result.getRecords()) {
                                List<BusinessAdCodeBean.AdCodeInfoBean> code_list = item.getCode_list();
                                if (item.getSpace_type() == 0) {
                                    if (code_list != null && code_list.size() > 0) {
                                        List<String> adCodeList = new ArrayList<>();
                                        HashMap<Integer, String> adCodeHZMap = new HashMap<>();
                                        for (BusinessAdCodeBean.AdCodeInfoBean codeInfoBean : code_list) {
                                            // Codes with ad_type 0 go into an ordered list, others
                                            // into a map keyed by position. Example: codes (type
                                            // 0,"a"), (type 1, position 2,"b"), (type 0,"c") for
                                            // space S give S→["a","c"] and S→{2:"b"}; a repeated
                                            // position keeps the later code.
                                            if (codeInfoBean.getAd_type() == 0) {
                                                adCodeList.add(codeInfoBean.getCode());
                                            } else {
                                                adCodeHZMap.put(codeInfoBean.getPosition(), codeInfoBean.getCode());
                                            }
                                        }
                                        // A space is put into a map only if that map would get at
                                        // least one code.
                                        if (adCodeList.size() > 0) {
                                            AdTypeManager.channelAdCodeListMap.put(item.getSpace(), adCodeList);
                                        }
                                        if (adCodeHZMap.size() > 0) {
                                            AdTypeManager.channelHZAdCodeListMap.put(item.getSpace(), adCodeHZMap);
                                        }
                                    }
                                }
                            }
                        }
                        if (emitter.isCancelled())
                            return;
                        emitter.onNext(new Pair<>("", isCache));
                        emitter.onComplete();
                    }

                    // An ad-code failure still emits, flagged not cached, so the channel load is
                    // not held up by it.
                    @Override
                    public void onError(String error_msg, int error_code) {
                        if (emitter.isCancelled())
                            return;
                        emitter.onNext(new Pair<>("", false));
                        emitter.onComplete();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }).setTag(this);
                if (isOnlyCache)
                    request.addHeader(CacheHeader.key(), "cache_only");
                request.exe();

            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Loads channels and ad codes together, refills the tabs, chooses the tab to show, and after a
     * cached result starts a network reload; defaultNavId is the id of the tab to restore, -1 when
     * there is none.
     */
    @SuppressLint("CheckResult")
    private void loadTabs(final Long defaultNavId, final boolean isOnlyCache) {
        // An overlay left by an earlier run is finished before a new one replaces it.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }
        loadViewHolder = replaceLoad(viewPager);
        loadViewHolder.showLoading();
        // Retry always goes to the network, keeping the requested tab id.
        loadViewHolder.setOnRetryListener(() -> loadTabs(defaultNavId, false));
        // The combining function takes one item from each source and marks the channel result as
        // cached if either side was cached. Example: channels from network (false) and ad codes
        // from cache (true) give isFromCache true, so a network reload follows.
        Disposable disposable = Flowable.D7(loadChannels(isOnlyCache), loadAdCodes(isOnlyCache), new BiFunction<Pair<DataHomeChannelList, Boolean>, Pair<String, Boolean>, DataHomeChannelList>() {
            @Override
            public DataHomeChannelList apply(Pair<DataHomeChannelList, Boolean> dataHomeChannelListBooleanPair, Pair<String, Boolean> stringBooleanPair) throws Exception {
                DataHomeChannelList dataChannelInfoXianJi = null;
                if (dataHomeChannelListBooleanPair != null) {
                    dataChannelInfoXianJi = dataHomeChannelListBooleanPair.first;
                    dataChannelInfoXianJi.isFromCache = dataHomeChannelListBooleanPair.second || stringBooleanPair.second;
                }

                return dataChannelInfoXianJi;
            }
        }).C5(io.reactivex.r0.a.c()).C3(io.reactivex.l0.e.a.b()).subscribe(new Consumer<DataHomeChannelList>() {
            @Override
            public void accept(DataHomeChannelList dataChannelInfoXianJi) throws Exception {
                // A null combined result skips the rebuild, but the float holder and loading
                // overlay below are still handled.
                if (dataChannelInfoXianJi != null) {
                    // Cleared before refilling so the adapter and tab layout, notified below, see
                    // only the new list.
                    tabs.clear();

                    if (dataChannelInfoXianJi.getNav() != null && dataChannelInfoXianJi.getNav().size() > 0) {
                        //频道管理默认选中
                        String selectedDefaultChannel = PreferenceHelper.get().getString("sp_key_select_default_channel", "");
                        if (TextUtils.isEmpty(selectedDefaultChannel) && !TextUtils.isEmpty(dataChannelInfoXianJi.getPreference_nav_type())) {
                            selectedDefaultChannel = dataChannelInfoXianJi.getPreference_nav_type();
                            PreferenceHelper.get().put("sp_key_select_default_channel", selectedDefaultChannel).commit();
                        }
                        // The stored type is kept only if some tab of that type has
                        // account_set_default_status 1; otherwise it becomes null. Example: stored
                        // "sports" with that tab's status 0 gives null, so no tab's defaultable
                        // flag is touched below.
                        boolean selectedDefaultOfficialChannel = !TextUtils.isEmpty(selectedDefaultChannel);
                        if (selectedDefaultOfficialChannel) {
                            selectedDefaultOfficialChannel = false;
                            for (TabBean tab : dataChannelInfoXianJi.getNav()) {
                                if (TextUtils.equals(tab.getNav_type(), selectedDefaultChannel)) {
                                    if (tab.getAccount_set_default_status() == 1) {
                                        selectedDefaultOfficialChannel = true;
                                        break;
                                    }
                                }
                            }
                        }
                        selectedDefaultChannel = selectedDefaultOfficialChannel ? selectedDefaultChannel : null;

                        TabBean localTab = null;
                        for (int i = 0; i < dataChannelInfoXianJi.getNav().size(); i++) {
                            TabBean tabBean = dataChannelInfoXianJi.getNav().get(i);
                            // Header styling is removed for "proposal", "area" and tabs with child
                            // channels; for the others its background and tab images are preloaded
                            // so they are ready when the tab is shown.
                            if (tabBean.getNav_head_set() != null) {
                                if (TextUtils.equals(tabBean.getNav_type(), "proposal") || TextUtils.equals(tabBean.getNav_type(), "area") || (tabBean.getChild() != null && !tabBean.getChild().isEmpty())) {
                                    tabBean.setNav_head_set(null);
                                } else {
                                    if (!TextUtils.isEmpty(tabBean.getNav_head_set().getBg_up_image_url())) {
                                        GlideApp.with(DisplayUtils.getContext()).load(tabBean.getNav_head_set().getBg_up_image_url()).diskCacheStrategy(DiskCacheStrategy.a).preload();
                                    }
                                    if (!TextUtils.isEmpty(tabBean.getNav_head_set().getBg_down_image_url())) {
                                        GlideApp.with(DisplayUtils.getContext()).load(tabBean.getNav_head_set().getBg_down_image_url()).diskCacheStrategy(DiskCacheStrategy.a).preload();
                                        if (TextUtils.equals(tabBean.getNav_type(), "")) {
                                            ChannelListActivity.cachedHeadSet = new Pair<>(tabBean.getNav_parameter(), tabBean.getNav_head_set());
                                        }
                                    }
                                    // Selected and unselected images are typed loosely, so they
                                    // are preloaded only when the value is a non-empty String.
                                    if (tabBean.getNav_head_set() != null && tabBean.getNav_head_set().getSelected_pic_url() != null && tabBean.getNav_head_set().getSelected_pic_url() instanceof String && !TextUtils.isEmpty(String.valueOf(tabBean.getNav_head_set().getSelected_pic_url()))) {
                                        GlideApp.with(DisplayUtils.getContext()).load(tabBean.getNav_head_set().getSelected_pic_url()).diskCacheStrategy(DiskCacheStrategy.a).preload();
                                    }
                                    if (tabBean.getNav_head_set() != null && tabBean.getNav_head_set().getUnselected_pic_url() != null && tabBean.getNav_head_set().getUnselected_pic_url() instanceof String && !TextUtils.isEmpty(String.valueOf(tabBean.getNav_head_set().getUnselected_pic_url()))) {
                                        GlideApp.with(DisplayUtils.getContext()).load(tabBean.getNav_head_set().getUnselected_pic_url()).diskCacheStrategy(DiskCacheStrategy.a).preload();
                                    }
                                }
                            }

                            // Every nav entry becomes a tab, with or without header styling.
                            tabs.add(tabBean);
                            if (!TextUtils.isEmpty(selectedDefaultChannel)) {
                                // With a confirmed default, exactly the tabs of that nav type
                                // become defaultable and the rest are cleared; without one, the
                                // server's flags stay as they are.
                                tabBean.setDefaultable(TextUtils.equals(selectedDefaultChannel, tabBean.getNav_type()));
                            }
                            // The last "area" entry in the list becomes localTab.
                            if (TextUtils.equals(tabBean.getNav_type(), "area")) {
                                localTab = tabBean;
                            }
                        }
                        pagerAdapter.notifyDataSetChanged();
                        if (tabLayout != null) {
                            tabLayout.notifyDataSetChanged();
                        }

                        // A pending nav type picks the position first, but a matching defaultNavId
                        // below overrides it. Example: pending "video" at index 2 and id 42 at
                        // index 5 select index 5.
                        int position = -1;
                        if (!TextUtils.isEmpty(pendingNavType)) {
                            for (int i = 0; i < tabs.size(); i++) {
                                if (TextUtils.equals(pendingNavType, tabs.get(i).getNav_type())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < tabs.size(); i++) {
                            if (defaultNavId.equals(tabs.get(i).getId())) {
                                position = i;
                                break;
                            }
                        }

                        // With no match, selectDefaultTab chooses the tab, and for cache-only runs
                        // it also triggers the visited-city check.
                        if (position < 0) {
                            selectDefaultTab(isOnlyCache);
                        } else if (tabLayout != null) {
                            tabLayout.setCurrentTab(position);
                            //延遲加载滚动栏
                            tabLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    tabLayout.scrollToCurrentTab();
                                }
                            });
                        }

                        // The attached area page gets the new channel only when both the parameter
                        // and the name differ from the previous area tab. Example: (p1,"A") to
                        // (p2,"B") switches the page; (p1,"B") to (p2,"B") does not.
                        if (localTab != null) {
                            if (areaTab != null && pagerAdapter != null) {
                                if (!TextUtils.equals(areaTab.getNav_parameter(), localTab.getNav_parameter()) && !TextUtils.equals(areaTab.getName(), localTab.getName())) {
                                    for (int i = 0; i < tabs.size(); i++) {
                                        if (TextUtils.equals(tabs.get(i).getNav_type(), "area")) {
                                            Fragment fragment = pagerAdapter.getItem(i);
                                            if (fragment instanceof NewsLocalFragment && fragment.isAdded())
                                                ((NewsLocalFragment) fragment).setChannel(localTab.getNav_parameter(), localTab.getName());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Replaced even with null, so a list without an area tab clears it.
                        areaTab = localTab;
                    }

                    // A cached result triggers a network load that keeps pendingNavType; only the
                    // network result clears it.
                    if (dataChannelInfoXianJi.isFromCache) {
                        loadTabs(-1L, false);
                    } else {
                        pendingNavType = null;
                    }
                }

                // Refreshed after every result, with or without data.
                if (floatViewHolder != null) {
                    floatViewHolder.refresh();
                }
                if (loadViewHolder != null) {
                    loadViewHolder.finishLoad();
                    loadViewHolder = null;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        if (disposables != null) {
            disposables.b(disposable);
        }
    }

    /**
     * Starts the first channel load, waiting for a location only when one is needed and not yet
     * known; each branch ends in a cache-only loadTabs, which then chains its own network reload.
     */
    @SuppressLint("CheckResult")
    private void locateAndLoad() {
        // Same combined check as checkCityByLocation; when it fails, the load starts at once and a
        // LocationTask is run.
        boolean checkResult = LocationUtils.get().isLocationEnabled() && com.obribex.permission.d.c(DisplayUtils.getContext(), Permission.Group.LOCATION.getGroup());
        if (checkResult) {
            if (!TextUtils.isEmpty(LocationService.get().getCity())) {
                loadTabs(-1L, true);
            } else {
                // Emits once when the location request completes, whatever the result, unless the
                // subscription is already disposed.
                Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        LocationService.get().requestLocation(new LocationService.LocationListener() {
                            @Override
                            public void complete(AMapLocation location) {
                                if (emitter.isDisposed())
                                    return;
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        });
                    }
                }).U5(500, TimeUnit.MILLISECONDS).g5(io.reactivex.r0.a.c()).y3(io.reactivex.l0.e.a.b()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        loadTabs(-1L, true);
                    }
                }, new Consumer<Throwable>() {
                    // On error the cache-only load still runs, and a LocationTask is started as in
                    // the branch where the check fails.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadTabs(-1L, true);
                        new LocationTask(null).exe();
                    }
                });
                if (disposables != null) {
                    disposables.b(disposable);
                }

            }
        } else {
            loadTabs(-1L, true);
            new LocationTask(null).exe();
        }
    }

    /**
     * Must run after initView, which sets viewPager and tabLayout, and before any loadTabs, which
     * notifies pagerAdapter.
     */
    private void setupPager() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OnPageChangeListener());
        tabLayout.setViewPager(viewPager, tabs);
    }

    /**
     * On each page change it records the nav type in ActivityTaskManager, closes the previous
     * channel's dwell event, opens one for the new page, and sends a one-off event naming the
     * channel.
     */
    public class OnPageChangeListener extends AbsOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            ActivityTaskManager.mCurrentNavType = tabs.get(position).getNav_type();
            // Ending before starting sends the previous channel's event before startPageTimer
            // replaces it with one for the page now current.
            HomeFragment.this.endPageTimer();
            HomeFragment.this.startPageTimer();
            TabBean tabBean = tabs.get(position);
            AnalyticsTracker.create("", "", false)
                    .setEventName("")
                    .setObjectId(tabBean.getNav_parameter())
                    .setObjectName(tabBean.getName())
                    .build()
                    .send();
        }
    }

    /**
     * Tab selections go through refreshPage, which ignores fast repeats and unknown page types.
     */
    @Override
    public void onTabSelect(int position) {
        refreshPage(position);
    }

    /**
     * Returns the field itself, so changes made by callers affect what the pager and tab strip
     * show.
     */
    public List<TabBean> getTabs() {
        return tabs;
    }

    /**
     * Picks the start tab: a tab of the stored default type with status 1, else a defaultable tab,
     * else index 0; the loop keeps the last match of each kind. Example: stored "news" at index 1
     * with status 1 and a defaultable tab at 4 select index 1.
     */
    public void selectDefaultTab(boolean isOnlyCache) {
        if (tabs.size() == 0 || viewPager == null || tabLayout == null)
            return;
        int defaultableIndex = -1;
        int defaultOfficialIndex = -1;

        String navType = PreferenceHelper.get().getString("sp_key_select_default_channel", "");
        for (int i = 0; i < tabs.size(); i++) {
            TabBean tab = tabs.get(i);
            if (TextUtils.equals(tab.getNav_type(), navType) && tab.getAccount_set_default_status() == 1) {
                defaultOfficialIndex = i;
            }
            if (tab.isDefaultable()) {
                defaultableIndex = i;
            }
            // Records the area tab's name for the later visited-city check.
            if (TextUtils.equals(tab.getNav_type(), "area")) {
                areaName = tab.getName();
            }
        }
        tabLayout.setCurrentTab(defaultOfficialIndex > -1 ? defaultOfficialIndex : defaultableIndex > -1 ? defaultableIndex : 0);
        //延遲加载滚动栏
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.scrollToCurrentTab();
            }
        });
        // Only cache-only loads start the check, so it runs from the first load.
        if (isOnlyCache)
            checkVisitedCity();

    }

    /**
     * Styles the header and tab colors from the resource config once; bannerLoaded is set before
     * styling, so a failed color is not retried.
     */
    public void applyBanner(ResourceBiz resourceBiz) {
        if (resourceBiz == null || bannerLoaded)
            return;
        // Without a tab layout nothing is applied and bannerLoaded stays false, so a later call
        // can still apply it.
        if (tabLayout == null)
            return;
        bannerLoaded = true;

        if (resourceBiz.banner_config != null) {
            // The header image changes only when config_type is 1 and both image URLs are
            // non-empty; the default image stays otherwise.
            if (resourceBiz.banner_config.getConfig_type() == 1
                    && !TextUtils.isEmpty(resourceBiz.banner_config.getConfig_url()) && !TextUtils.isEmpty(resourceBiz.banner_config.getConfig_down_url())) {
                if (headerImage != null) {
                    GlideApp.with(headerImage.getContext()).load(resourceBiz.banner_config.getConfig_url()).placeholder(R.mipmap.module_biz_bg_header_top).apply(AppGlideOptions.topOrBottomCrop(0)).into(headerImage);
                }
            }
            // Color.parseColor throws on malformed strings; each color has its own try so a bad
            // selected color still lets the unselected one apply.
            try {
                String topChannelEditNormalColor = resourceBiz.banner_config.getTop_nav_selected_color_value();
                if (!TextUtils.isEmpty(topChannelEditNormalColor)) {
                    int normalColor = Color.parseColor(topChannelEditNormalColor);
                    tabLayout.setTextSelectColor(normalColor);
                    tabLayout.setIndicatorColor(normalColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The unselected color sets the unselected tab text and tints the channel-management
            // icon.
            try {
                String topChannelEditSelectedColor = resourceBiz.banner_config.getTop_nav_unselected_color_value();
                if (!TextUtils.isEmpty(topChannelEditSelectedColor)) {
                    int selectedColor = Color.parseColor(topChannelEditSelectedColor);
                    tabLayout.setTextUnselectColor(selectedColor);
                    DisplayUtils.tintImage(getActivity(), headerMoreImage, R.drawable.module_news_ic_header_more, selectedColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (onLineHeader != null) {
            onLineHeader.bindResource(resourceBiz);
        }
    }

    /**
     * Offers the city switch once, only when the visited-city preference is set, an area name is
     * known and the current tab is not the area tab.
     */
    public void checkVisitedCity() {
        if (tabLayout == null
                || locationChecked
                || !PreferenceHelper.get().getBoolean("sp_key_visited_city_channel", false)
                || TextUtils.isEmpty(areaName))
            return;
        // Index into tabs by the tab layout's current tab; locationChecked is set before the async
        // check so a second call starts none.
        if (!TextUtils.equals(tabs.get(tabLayout.getCurrentTab()).getNav_type(), "area")) {
            locationChecked = true;
            checkCityByLocation(areaName);
        }
    }

    /**
     * Before the pager and tabs are ready, or for an empty nav type, the request is stored as
     * pendingNavType; otherwise the first matching tab is selected and an unknown type does
     * nothing.
     */
    public void selectTabByNavType(String navType) {
        if (pagerAdapter == null || viewPager == null || tabs.size() == 0 || tabLayout == null || TextUtils.isEmpty(navType)) {
            pendingNavType = navType;
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).getNav_type(), navType)) {
                tabLayout.setCurrentTab(i);
                return;
            }
        }
    }

    /**
     * Out-of-range indexes and calls before the tabs are ready are ignored.
     */
    public void selectTab(int index) {
        if (pagerAdapter == null || viewPager == null || tabs.size() == 0 || tabLayout == null || index < 0 || index >= tabs.size()) {
            return;
        }
        tabLayout.setCurrentTab(index);
    }

    /**
     * Moves to the first "tianmu" tab, then forwards tabIndex only if the page now current is a
     * TianMuContainerFragment; with no such tab the page already shown is checked instead.
     */
    public void selectTianmuTab(int tabIndex) {
        if (pagerAdapter == null || viewPager == null || tabs.size() == 0 || tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabs.get(i).getNav_type(), "tianmu")) {
                tabLayout.setCurrentTab(i);
                break;
            }
        }
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof TianMuContainerFragment)
            ((TianMuContainerFragment) fragment).selectTab(tabIndex);

    }


    /**
     * Renames the first area tab whose name differs from name and updates its title view directly;
     * a tab already carrying that name is left as it is. areaTab is updated so the next reload
     * compares against the new city.
     */
    public void updateAreaTab(String area, String name) {
        if (tabLayout == null || tabs == null)
            return;
        for (int i = 0; i < tabs.size(); i++) {
            TabBean tabBean = tabs.get(i);
            if (TextUtils.equals(tabBean.getNav_type(), "area") && !TextUtils.equals(tabBean.getName(), name)) {
                tabBean.setNav_parameter(area);
                tabBean.setName(name);
                tabLayout.getTitleView(i).setText(name);
                areaTab = tabBean;
                //延遲加载滚动栏
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        tabLayout.scrollToCurrentTab();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one onClick uses to open the channel management screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            handleChannelResult(data);
        }
    }

    /**
     * Applies the reordered channel list from the management screen and then reselects a tab: the
     * channel clicked there, else the channel being viewed, else the defaultable one, else index
     * 0.
     */
    private void handleChannelResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        //重新排序
        List<TabBean> tabList = (List<TabBean>) bundle.getSerializable("data");
        boolean tabChanged = false;
        // A change counts only for a list of the same size whose id order or defaultable flags
        // differ.
        if (tabList != null && tabList.size() == tabs.size()) {
            for (int i = 0; i < tabList.size(); i++) {
                if (!tabList.get(i).getId().equals(tabs.get(i).getId()) || tabList.get(i).isDefaultable() != tabs.get(i).isDefaultable()) {
                    tabChanged = true;
                    break;
                }
            }
        }
        // Captured before tabs is replaced, so the same channel can be found at its new index.
        String currentNavType = tabs.get(viewPager.getCurrentItem()).getNav_type();
        String navTypeDefaultable = null;
        if (tabChanged) {
            tabs.clear();
            tabs.addAll(tabList);
            // The first defaultable tab becomes the fallback when the viewed channel is gone.
            for (int i = 0; i < tabs.size(); i++) {
                TabBean tabBean = tabs.get(i);
                if (tabBean.isDefaultable()) {
                    navTypeDefaultable = tabBean.getNav_type();
                    break;
                }
            }
            pagerAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
        final String channelClickNavType = bundle.getString("channel_click_nav_type", null);
        final String defaultableNavType = navTypeDefaultable;
        //点击频道，需要定位到频道
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(channelClickNavType)) {
                    int index = indexOfNavType(channelClickNavType);
                    // An unknown clicked channel falls back to index 0; scrolling is delayed 200
                    // ms after the selection.
                    index = index >= 0 ? index : 0;
                    tabLayout.setCurrentTab(index);
                    tabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabLayout.scrollToCurrentTab();
                        }
                    }, 200);
                    return;
                }
                // Example: the viewed "tech" channel was removed and defaultable "news" is now at
                // 0, so index 0 is selected.
                int index = indexOfNavType(currentNavType);
                if (index < 0) {
                    index = indexOfNavType(defaultableNavType);
                    index = Math.max(index, 0);
                    tabLayout.setCurrentTab(index);
                    return;
                }
                tabLayout.setCurrentTab(index);
            }
        });
    }

    /**
     * Asks the page at position to reload, calling only the first matching type in the order
     * below; out-of-range positions, fast repeats and other page types are ignored.
     */
    private void refreshPage(int position) {
        if (viewPager == null || pagerAdapter == null || position >= pagerAdapter.getCount()) {
            return;
        }
        if (!ClickUtils.isFastClick()) {
            Fragment fragment = pagerAdapter.getItem(position);
            if (fragment instanceof NewsFragment) {
                ((NewsFragment) fragment).refreshData();
            } else if (fragment instanceof TianMuContainerFragment) {
                ((TianMuContainerFragment) fragment).refreshCurrentPage();
            } else if (fragment instanceof FashionContainerFragment) {
                ((FashionContainerFragment) fragment).notifyRefresh();
            } else if (fragment instanceof NewsLocalFragment) {
                ((NewsLocalFragment) fragment).refreshCurrentPage();
            } else if (fragment instanceof NewsFirstLevelFragment) {
                ((NewsFirstLevelFragment) fragment).refreshCurrentFragment();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored during fast repeats and before any tabs are loaded.
        if (ClickUtils.isFastClick()) return;
        if (tabs.size() == 0) return;
        if (v.getId() == R.id.module_news_iv_header_more) {
            Bundle bundle = new Bundle();
            // The tab list is sent with request code 1000 so the result returns to
            // onActivityResult.
            bundle.putSerializable("data", (Serializable) tabs);
            Nav.with(this)
                    .setExtras(bundle)
                    .toPath(getString(R.string.router_path_news_manage_channel_activity), 1000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must come first since applyBanner needs tabLayout and setupPager needs the
        // pager; setupPager comes before locateAndLoad because loading notifies its adapter.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        applyBanner(SettingBiz.get().getResourceBiz());
        registerLoginReceiver();
        setupPager();
        locateAndLoad();

        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("cache_index", 0);
            // A saved index of 0, or one outside the adapter's count at this point, is ignored.
            if (index == 0 || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= index) {
                return;
            }
            tabLayout.setCurrentTab(index);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_news_fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // The receiver is set to null after unregistering, so a later call skips it.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();

    }


    /**
     * Updates the header and float for the new visibility, closes or restarts the dwell timer,
     * then marks only the current page visible when shown and every page hidden otherwise.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onLineHeader.onVisibilityChanged(!hidden);
        updateFloatVisibility();
        //上报页面停留时长
        if (hidden) {
            endPageTimer();
        } else {
            if (floatViewHolder != null) {
                floatViewHolder.refresh();
            }
            startPageTimer();
        }
        if (pagerAdapter == null || viewPager == null || pagerAdapter.getCount() == 0)
            return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            pagerAdapter.getItem(i).setUserVisibleHint(!hidden && i == viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is closed only when the fragment is visible, as a hidden fragment already
        // closed it in onHiddenChanged.
        updateFloatVisibility();
        //上报页面停留时长
        if (isVisible()) {
            endPageTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFloatVisibility();
        startPageTimer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Restored in onViewCreated under the same key.
        outState.putInt("cache_index", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    private void initView(View root) {
        tabLayout = (SlidingTabLayout) root.findViewById(R.id.tab_layout);
        tabContainer = (RelativeLayout) root.findViewById(R.id.rl_tab);
        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        onLineHeader = (OnLineHeader) root.findViewById(R.id.module_news_rl_top);
        headerImage = (ImageView) root.findViewById(R.id.module_news_iv_header);
        headerMoreImage = (ImageView) root.findViewById(R.id.module_news_iv_header_more);
        headerFrame = (FrameLayout) root.findViewById(R.id.module_news_fl_header);
        nestedFrame = (NestedFrameLayout) root.findViewById(R.id.nested_frame);

        // Its close callback sets floatViewHolder to null, so later refresh and visibility calls
        // skip it.
        floatViewHolder = new CityFloatHolder((ViewStub) root.findViewById(R.id.home_float_stub), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatViewHolder = null;
            }
        });
        headerMoreImage.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);

        // Shows the default header image; applyBanner may load a configured one over it.
        GlideApp.with(headerImage).load(R.mipmap.module_biz_bg_header_top).apply(AppGlideOptions.topOrBottomCrop(0)).into(headerImage);
    }

    /**
     * 结束页面事件
     */
    private void endPageTimer() {
        // Sends the current dwell event and drops it, so a second call sends nothing.
        if (analyticsEvent != null) {
            analyticsEvent.send();
            analyticsEvent = null;
        }
    }

    /**
     * 开始记录页面事件
     */
    private void startPageTimer() {
        // Builds, but does not send, an event for the current channel; endPageTimer sends it.
        if (viewPager == null || tabs == null || tabs.size() == 0)
            return;
        TabBean tabBean = tabs.get(viewPager.getCurrentItem());
        if (tabBean == null)
            return;
        analyticsEvent = AnalyticsTracker.create("", "", true)
                .setEventName("频道停留时长")
                .setObjectId(tabBean.getNav_parameter())
                .setObjectName(tabBean.getName())
                .setCategory("")
                .build();
    }

    /**
     * The float is visible only while the fragment is resumed and not hidden.
     */
    private void updateFloatVisibility() {
        if (floatViewHolder != null) {
            floatViewHolder.setVisible(isResumed() && !isHidden());
        }
    }

    @Deprecated
    public void legacyReload() {

    }
}

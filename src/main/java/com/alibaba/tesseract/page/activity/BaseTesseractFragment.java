/*
 * Hosts a page rendered by a Tesseract instance inside a pull-to-refresh layout, and handles
 * fetching the page JSON, rendering it and paging in more items. setRequestUrl and the other
 * setters must be called before initViews, because initViews reads the flags and views they store
 * to build the header, body, bottom bar, instance and refresh layout. doRefresh then fetches the
 * first page through a plain or an mgop request, and dealSuccess or dealError update the loading
 * state, title, error view, cache and monitoring. loadMore posts the first page's query
 * parameters, together with the last response's global object, to the show-more endpoint. Event
 * bus events and login broadcasts can trigger refreshes; while the fragment is invisible these are
 * held back through forceRefreshFromEvent until onVisible runs.
 */
package com.alibaba.tesseract.page.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.jupiter.IJupiterRightBtnService;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.api.video.IVideoPlayService;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.foundation.utils.File2JsonUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.navigation.UniversalNavigationBar;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.tesseract.page.R;
import com.alibaba.tesseract.page.PageCache;
import com.alibaba.tesseract.page.events.ModifyDataEvent;
import com.alibaba.tesseract.page.events.RefreshPageEvent;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.manager.BaseSubscribeUtil;
import com.alibaba.tesseract.page.manager.TesseractPageManager;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.alibaba.tesseract.page.utils.UrlParserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基于 Tesseract 的通用 Fragment，实现通用的功能逻辑
 */
public class BaseTesseractFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Container for the top bar. It holds either mHeaderView or the default navigation bar, and
     * initHeaderView sets it to GONE when the header is hidden.
     */
    private FrameLayout mHeaderLayout;
    private FrameLayout mBottomLayout;
    /**
     * Holds the Tesseract instance's root view. initTesseract clears it before adding that view,
     * so only one instance view is ever attached.
     */
    protected FrameLayout mBody;
    /**
     * Refresh layout whose pull and load gestures call back into onRefresh and onLoadMore of this
     * fragment. It stays null until findViews runs, which is why the toggle helpers check it for
     * null.
     */
    protected RefreshLayout mRefreshLayout;
    private ClassicsHeader mRefreshHeader;

    /**
     * Custom header supplied through setHeaderView before initViews. If it is still null at init
     * and the header is not hidden, the default navigation bar view is created and stored here.
     */
    private View mHeaderView;
    /**
     * Custom bottom view supplied through setBottomView. If it is null when initBottomView runs,
     * the bottom container stays GONE.
     */
    private View mBottomView;

    /**
     * Null when the ITesseract service is not registered. doRefresh, refresh(JSONObject),
     * dealSuccess and dealError use it without a null check, so they require initTesseract to have
     * created it.
     */
    public ITesseractInstance mTesseractInstance;

    /**
     * Passed to BaseSubscribeUtil only once, inside initTesseract. A map set after initViews is
     * therefore never bound to the instance.
     */
    private Map<String, ISubscriber> mEventSubscriber;
    /**
     * First-page URL that setRequestUrl builds with siteId and userChannel appended. Channel and
     * site switch events later rewrite it in place, and pull refresh, retry, login and resume
     * refreshes all reuse it.
     */
    protected String mSinglePageRequestUrl;
    /**
     * initMultiReqUrl overwrites this field during initViews. A value from setMultiPageRequestUrl
     * only survives if it is set after initViews.
     */
    protected String mMultiPageRequestUrl;
    /**
     * parseParamsFromUrl reads _load_more_ only while this is still true. A false set earlier
     * through setEnableLoadMore therefore cannot be turned back on by the URL.
     */
    protected boolean mEnableLoadMore = true;
    /**
     * Same one-way rule as mEnableLoadMore: the _pull_refresh_ parameter can switch pull refresh
     * off but never back on.
     */
    protected boolean mEnablePullRefresh = true;
    // 禁止所有滚动（垂直滚动、下拉刷新、上拉加载）
    protected boolean mDisableAllScroll = false;
    // 垂直滚动开关
    protected boolean mEnableScrollVertical = true;
    // 登录成功后，是否刷新当前页面
    protected boolean mEnableLoginReceive = false;
    //回到界面强制刷新
    protected boolean mEnableResumeRefresh = false;
    // 是否使用 mgop 网关请求
    protected boolean mMgopRequest = false;
    // 是否隐藏头部
    protected boolean mHideHeaderBar = false;
    // 是否隐藏默认的 loading
    protected boolean mHideLoading = false;
    // 发起 mgop 是否需要登录态，默认为不需要
    protected boolean mMgopRequestNeedLogin = false;
    // 下拉刷新的颜色
    protected boolean mEnableRefreshColor = true;
    // fragment 可见性
    protected boolean fragmentVisible = false;
    // 强制刷新标示
    protected boolean forceRefreshFromEvent = false;
    // 页面数据缓存，为空时不缓存
    private PageCache mPageCache;
    // 请求 Header
    private Map<String, String> mRequestHeader;
    // 页面 PageId
    private String mPageId;
    // 页面 PageName
    private String mPageName;
    // 页面背景色
    private String mPageBgColor = "#ffffff";
    //场景code
    private String sceneCode;
    // Jupiter 标题
    private String mUrlTitle;
    // Jupiter SiteId
    private String mSiteId;
    // Jupiter channel
    private String mUserChannel;
    // 登录广播
    private LoginStateChangeReceiver mLoginBroadcast;
    // 登录服务
    private ILoginService mLoginService;
    // 监控信息
    private HashMap<String, String> mMonitorInfo;
    // 生命周期回调
    private ILifecycleCallback mLifecycle;
    // 上拉加载监听
    private ILoadMoreListener loadMoreListener;
    // 下拉刷新监听
    private IRefreshListener refreshListener;

    /**
     * Set by parseTitleFromGlobal after a first-page success and by each load-more success. It is
     * sent back as the "global" field of the next load-more body so that the server can continue
     * from there.
     */
    private JSONObject mLastGlobal; // 上一次的 global 字段

    /**
     * Only created by initDefaultHeaderView. With a custom header or a hidden header it stays
     * null, and setTitle does nothing.
     */
    private UniversalNavigationBar mNavBar; // 通用头部标题

    /**
     * May be null. The player is resumed and paused together with the fragment's visibility and
     * released in onDestroy.
     */
    private IVideoPlayService playService;

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_tesseract_fragment_layout;
    }

    @Override
    public void findViews(View view) {
        // These ids must exist in base_tesseract_fragment_layout. initViews dereferences the
        // header, bottom, body and refresh views without null checks.
        mRefreshLayout = view.findViewById(R.id.tesseract_fragment_refreshlayout);
        mRefreshHeader = view.findViewById(R.id.tesseract_refresh_header);
        mHeaderLayout = view.findViewById(R.id.tesseract_fragment_header);
        mBottomLayout = view.findViewById(R.id.tesseract_fragment_bottom);
        mBody = view.findViewById(R.id.tesseract_fragment_body);
        // May be null when the video service is not registered, and every later use checks for
        // that.
        playService = (IVideoPlayService) ServiceManager.getInstance().getService(IVideoPlayService.class.getName());
    }

    @Override
    public void initViews(View parentView) {
        // The order here matters. initMonitorInfo reads mUrlTitle and mSinglePageRequestUrl, so
        // setRequestUrl must run first. initRecyclerView and loadCacheDataIfNeed return early
        // without the instance that initTesseract creates. initMultiReqUrl overrides any earlier
        // show-more URL. initRefreshLayout reads the final flags.
        initMonitorInfo();
        initHeaderView();
        initBottomView();
        initTesseract();
        initRecyclerView();

        initMultiReqUrl();
        loadCacheDataIfNeed();
        registerLoginReceive();
        initRefreshLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() also requires the fragment to be added and shown, so a visible hint that
        // arrives before the view exists goes down the onInvisible path. super is called last, so
        // getUserVisibleHint() still returns the old value during these callbacks.
        if (isVisibleToUser && isVisible()) {
            onVisible();
        } else {
            onInvisible();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    // 在 fragment 可见时触发，处理事件或登录后的延迟刷新
    public void onVisible() {
        // A pending event refresh wins over a resume refresh. The flag is cleared before the
        // request, so one deferred login or switch event produces exactly one request_force
        // refresh.
        if (forceRefreshFromEvent) {
            forceRefreshFromEvent = false;
            doRefresh(mSinglePageRequestUrl, "request_force");
        } else if (mEnableResumeRefresh) {
            doRefresh(mSinglePageRequestUrl, "request_resume");
        }
        if (mLifecycle != null) {
            mLifecycle.onResume();
        }
        // Once this is true, later login, channel and site events refresh at once instead of
        // setting forceRefreshFromEvent.
        fragmentVisible = true;
        if (playService != null) {
            playService.onResume(getActivity());
        }
    }

    /**
     * While this is false, login and switch events only set forceRefreshFromEvent, and
     * getDataIfVisible returns null.
     */
    public void onInvisible() {
        fragmentVisible = false;
        if (playService != null) {
            playService.onPause(getActivity());
        }
    }

    // 下拉刷新获取数据
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed after a fixed delay of 1000 ms, whatever the request returns.
        // dealError shows toasts in MainActivity only for the "request_pull_refresh" type used
        // here.
        mRefreshLayout.finishRefresh(1000);
        doRefresh(mSinglePageRequestUrl, "request_pull_refresh");
    }

    /**
     * 设置刷新监听
     */
    public void setRefreshListener(IRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    // 上拉加载获取数据
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // An external listener gets the first chance. If it returns true it has handled the
        // gesture and the built-in show-more request is skipped. If there is no listener, or it
        // returns false, loadMore runs.
        if (loadMoreListener == null || !loadMoreListener.onLoadMore()) {
            loadMore();
        }
    }

    /**
     * 设置上拉加载监听
     */
    public void setLoadMoreListener(ILoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page-out under pageName() to user-operation monitoring when that service exists,
        // then runs onInvisible.
        IUserOperationApi userApi = getUserMonitor();
        if (userApi != null) {
            userApi.pageOut(pageName(), null);
        }
        onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();

        IUserOperationApi userApi = getUserMonitor();
        if (userApi != null) {
            userApi.pageIn(pageName(), null);
            userApi.updatePageName(pageName());
        }
        // Applies the same visibility test as setUserVisibleHint, so a fragment in a pager that is
        // not the current page does not refresh on resume.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear-down reverses initViews and its event hooks. It unregisters the page and the event
        // bus, destroys the instance, and removes the login receiver only if a login service was
        // found at registration.
        TesseractPageManager.getInstance().unRegisterTesseractPage(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTesseractInstance != null) {
            mTesseractInstance.destroy();
        }
        if (mLoginService != null && mLoginBroadcast != null) {
            mLoginService.unregisterLoginReceiver(mLoginBroadcast);
        }
        if (playService != null) {
            playService.releasePlayer(getActivity());
        }
    }

    @Override
    public void requestData() {
        // With resume refresh on, onVisible already sends a request_resume refresh, so skipping
        // request_load here avoids a duplicate first request.
        if (!mEnableResumeRefresh) {
            doRefresh(mSinglePageRequestUrl, "request_load");
        }
    }

    //=========== 解析URL参数 =============================================================================================//
    //=========== 解析URL参数 =============================================================================================//
    private void parseParamsFromUrl(String url) {
        // A null or empty URL leaves every flag as it was. Otherwise each flag below is read from
        // its query parameter, using the default shown when the parameter is missing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Uri.getBooleanQueryParameter treats "false" and "0", ignoring case, as false and any
        // other present value as true. So "?_login_receive_=1" enables the login refresh and
        // "?_vertical_scroll_=0" disables vertical scrolling.
        mEnableLoginReceive = uri.getBooleanQueryParameter("_login_receive_", false);
        mEnableResumeRefresh = uri.getBooleanQueryParameter("_appear_receive_", false);
        mEnableScrollVertical = uri.getBooleanQueryParameter("_vertical_scroll_", true);
        mEnableRefreshColor = uri.getBooleanQueryParameter("_refresh_color_", true);
        // These guarded reads only move a flag away from its current setting: load more and pull
        // refresh can go from true to false, and the header can go from shown to hidden.
        if (mEnableLoadMore) {
            mEnableLoadMore = uri.getBooleanQueryParameter("_load_more_", true);
        }
        if (mEnablePullRefresh) {
            mEnablePullRefresh = uri.getBooleanQueryParameter("_pull_refresh_", true);
        }
        if (!mHideHeaderBar) {
            mHideHeaderBar = uri.getBooleanQueryParameter("_hiddenBar_", false);
        }
        mHideLoading = uri.getBooleanQueryParameter("_hiddenLoading_", false);
        mMgopRequest = uri.getBooleanQueryParameter("_mgop_", false);
        // pageId feeds pageName(), which becomes the page's tag, cache key and monitoring name.
        mPageId = getQueryParamterOrDefault(uri, "pageId", "");
        mUrlTitle = getQueryParamterOrDefault(uri, "_title_", "");
        mDisableAllScroll = uri.getBooleanQueryParameter("_forbidScroll_", false);
        // _forbidScroll_ overrides the individual switches. With
        // "?_forbidScroll_=true&_load_more_=true", load more still ends up false.
        if (mDisableAllScroll) {
            mEnableScrollVertical = false;
            mEnablePullRefresh = false;
            mEnableLoadMore = false;
        }
        //场景code
        sceneCode = getQueryParamterOrDefault(uri, "sceneCode", "");
    }

    //=========== 设置各组件页面参数 =============================================================================================//
    //=========== 设置各组件页面参数 =============================================================================================//
    /**
     * 页面名称
     */
    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * 获取页面名称
     */
    public String pageName() {
        // Name priority is an explicit name, then "Page_Tesseract_" plus the pageId, then the
        // class's simple name. For example, pageId "home" with no explicit name gives
        // "Page_Tesseract_home". Events are matched against this value, and it keys the cache and
        // the stored RecyclerView height, so it must stay stable once the page is built.
        if (!TextUtils.isEmpty(mPageName)) {
            return mPageName;
        } else if (!TextUtils.isEmpty(mPageId)) {
            return "Page_Tesseract_" + mPageId;
        } else {
            return this.getClass().getSimpleName();
        }
    }

    /**
     * 是否隐藏头部
     */
    public void hideHeaderView(boolean hideHeaderView) {
        // Before findViews has run only the flag is stored, and initHeaderView applies it later.
        this.mHideHeaderBar = hideHeaderView;
        if (mHeaderLayout != null) {
            mHeaderLayout.setVisibility(hideHeaderView ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置背景色
     */
    public void setPageBackgroundColor(String pageBackgroundColor) {
        // Read by getSafeColor in initTesseract and initRefreshLayout, so it only takes effect
        // when set before initViews. An unparsable value falls back to white.
        this.mPageBgColor = pageBackgroundColor;
    }

    /**
     * 设置页面首次请求地址
     */
    public void setRequestUrl(String url) {
        parseParamsFromUrl(url);
        mSinglePageRequestUrl = parseAndSetSiteId(url);
        mSinglePageRequestUrl = parseAndSetUserChannel(mSinglePageRequestUrl);
        mSinglePageRequestUrl = replaceRequestUrlIfNeed(mSinglePageRequestUrl);
    }

    public void setMultiPageRequestUrl(String multiPageRequestUrl) {
        // initMultiReqUrl overwrites this during initViews, so call it afterwards for it to take
        // effect.
        this.mMultiPageRequestUrl = multiPageRequestUrl;
    }

    /**
     * 设置请求头
     */
    public void setRequestHeader(Map<String, String> header) {
        // makeHeaders copies these first, so its own keys token, latitude, longitude and isTestUrl
        // overwrite same-named entries from this map.
        this.mRequestHeader = header;
    }

    /**
     * 设置 Page 级别生命周期监听
     */
    public void registerLifecycle(ILifecycleCallback lifecycle) {
        // Only one callback is kept. Its onResume runs from onVisible after any refresh has been
        // started.
        this.mLifecycle = lifecycle;
    }

    /**
     * 开启页面数据缓存
     */
    public void enableCache() {
        // Must be called before initViews so that loadCacheDataIfNeed can render cached data. The
        // same object is also used to save successful responses and to clear the cache on logout.
        mPageCache = new PageCache();
    }

    /**
     * 修改底板数据，按需刷新页面
     *
     * @param event 底板数据修改事件，fieldId为底板id，value为传输的数据，isRefreshAfterModity在更新数据后是否需要刷新
     */
    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        // Only events whose tag equals pageName() are handled, and only once the instance exists.
        // The event's value is merged into the named component's fields: fields {a:1,b:2} with
        // value {b:3,c:4} become {a:1,b:3,c:4}. A re-render follows only when the event asks for
        // it.
        if (mTesseractInstance == null || !TextUtils.equals(pageName(), event.getTag())) { // 创建完instance之后才响应消息
            return;
        }

        String fieldId = event.getFieldId();
        if (TextUtils.isEmpty(fieldId)) { // 非法底板id
            return;
        }
        IDMComponent component = mTesseractInstance.getDataContext().getComponentByName(fieldId);
        if (component == null) { // 未找到底板id
            return;
        }
        JSONObject fields = component.getFields();
        if (fields == null) {
            return;
        }
        JSONObject value = event.getValue();
        if (value == null) {
            return;
        }
        fields.putAll(value);
        if (event.isRefreshAfterModity()) {
            mTesseractInstance.refresh(2);
        }
    }

    // 切换频道或站点后刷新页面，不可见时延迟到可见时刷新
    @Subscribe
    public void dealRefreshEvent(CommonEvent event) {
        // Events that arrive before initTesseract are dropped. Types other than switch_channel and
        // switch_site, including this fragment's own HiddenRobot event, fall through without any
        // effect.
        if (mTesseractInstance == null) {
            return;
        }
        if ("switch_channel".equals(event.getType())) {
            ISwitchChannelService switchChannelService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
            if (switchChannelService != null) {
                // The channel is compared as a string, ignoring case. For example, a stored "2"
                // and a current channel of 2 mean no change, and the handler returns without a
                // refresh.
                String userChannel = String.valueOf(switchChannelService.getUserChannel());
                if (userChannel.equalsIgnoreCase(mUserChannel)) {
                    return;
                }
                mUserChannel = userChannel;
            }
            // The rewrite only replaces a userChannel parameter that already exists. If there is
            // no channel service, the stored channel is kept and the refresh still happens.
            mSinglePageRequestUrl = replaceUriParameter(mSinglePageRequestUrl, "userChannel", mUserChannel);
            if (fragmentVisible) {
                doRefresh(mSinglePageRequestUrl, "switch_channel");
            } else {
                forceRefreshFromEvent = true;
            }
        } else if ("switch_site".equals(event.getType())) {
            // Unlike a channel switch, there is no equality check here, so every switch_site event
            // updates siteId and either refreshes at once or defers the refresh.
            forceRefreshFromEvent = true;
            ISiteMidService siteSelectService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
            if (siteSelectService != null) {
                mSiteId = siteSelectService.getGlobalSite().code;
            }
            mSinglePageRequestUrl = replaceUriParameter(mSinglePageRequestUrl, "siteId", mSiteId);
            if (fragmentVisible) {
                doRefresh(mSinglePageRequestUrl, "switch_site");
            } else {
                forceRefreshFromEvent = true;
            }
        }
    }

    @Subscribe
    public void dealRefreshEvent(RefreshPageEvent event) {
        // Only request_normal_refresh events tagged with this page's name are handled. The refresh
        // URL comes from params.url when that is non-empty, otherwise from mSinglePageRequestUrl.
        if (mTesseractInstance == null || !TextUtils.equals(pageName(), event.tag)) { // 创建完instance之后才响应消息
            return;
        }

        if (!"request_normal_refresh".equals(event.refreshType)) {
            return;
        }
        //允许动态设置刷新url
        String refreshUrl = mSinglePageRequestUrl;
        if (event.params != null && !TextUtils.isEmpty(event.params.getString("url"))) {
            refreshUrl = event.params.getString("url");
        }

        // Flags are re-read from the refresh URL, but pageId is restored afterwards so that
        // pageName() and everything keyed by it stay unchanged.
        String temPageId = this.mPageId;
        parseParamsFromUrl(refreshUrl);
        this.mPageId = temPageId;
        if (refreshUrl.contains("?")) {
            refreshUrl = refreshUrl + "&siteId=" + mSiteId;
        } else {
            refreshUrl = refreshUrl + "?siteId=" + mSiteId;
        }
        doRefresh(refreshUrl, "request_normal_refresh");
    }


    //用户退出登录
    public void refreshByLogout() {

    }

    /**
     * 网关请求需要登录态，默认为不需要
     */
    public void mgopRequestNeedLogin(boolean mgopRequestNeedLogin) {
        // Read only when initTesseract builds the instance config, so set it before initViews.
        this.mMgopRequestNeedLogin = mgopRequestNeedLogin;
    }

    //======== 操作各组件功能方法 ======================================================================================================//
    //======== 操作各组件功能方法 ======================================================================================================//
    private int getSafeColor() {
        // Color.parseColor throws for null or unsupported formats such as "#fff", and any such
        // failure falls back to white.
        int backgroundColor;
        try {
            backgroundColor = Color.parseColor(mPageBgColor);
        } catch (Throwable e) {
            backgroundColor = Color.parseColor("#ffffff");
        }
        return backgroundColor;
    }

    // 下拉和上拉事件开关
    public void setEnablePullRefresh(boolean enablePullRefresh) {
        // Before findViews this only stores the flag, and initRefreshLayout applies it later.
        // After that the layout changes at once.
        this.mEnablePullRefresh = enablePullRefresh;
        toggleRefreshLayoutPullRefresh(enablePullRefresh);
    }

    /**
     * Same timing as setEnablePullRefresh: the flag is always stored, but the layout only changes
     * once it exists.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
        toggleRefreshLayoutLoadMore(enableLoadMore);
    }

    // 刷新 feeds 流
    public void refresh(JSONObject data) {
        // Renders caller-supplied data without a network request or loading indicator. A null
        // argument is ignored. On success the footer's no-more-data state follows canLoadMore, and
        // render errors are ignored.
        if (data == null) {
            return;
        }
        hideErrorView();
        mTesseractInstance.renderData(data, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extMap) {
                toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());
            }

            @Override
            public void onError(int code, String message, Map<String, ?> extMap) {

            }
        });
    }

    /**
     * 刷新 feeds 流
     */
    public void refresh() {
        // Goes through the same path as pull refresh, but under the "request_normal_refresh" type,
        // so dealError in MainActivity shows no toast for it.
        doRefresh(mSinglePageRequestUrl, "request_normal_refresh");
    }

    /**
     * 加载下一页 feeds 流
     */
    private void loadMore() {
        // When load more is disabled, there is no instance, or the instance reports no further
        // pages, the footer is closed in the no-more-data state and no request is sent.
        if (!mEnableLoadMore || mTesseractInstance == null || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }

        // Posts to the show-more endpoint with the same headers as the first page. A body is
        // attached only once a global object has been recorded.
        RequestBuilder getBuilder = new RequestBuilder(mMultiPageRequestUrl);
        getBuilder.setHeaders(makeHeaders());

        JSONObject lastGlobal = mLastGlobal;
        if (lastGlobal != null) {
            String body = getLoadmoreParams(mSinglePageRequestUrl, lastGlobal);
            getBuilder.setBody(new ZWJSONObjectRequestBody(body));
        }
        Request request = new Request();
        request.execute(getBuilder.requestPost(), new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject result, Map<String, ?> extMap) {
                if (result != null) {
                    // The global object is replaced on each successful page so that the next
                    // request continues from it. A response without "data" keeps the previous
                    // global.
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        mLastGlobal = data.getJSONObject("global");
                    }
                }
                mTesseractInstance.loadMore(result);
                afterLoadMore(mTesseractInstance.canLoadMore());
            }

            @Override
            public void onError(int errorCode, String errorMsg, Map<String, ?> extMap) {
                // On failure the footer is still closed, and the no-more-data state follows
                // canLoadMore, so another pull can retry the same page.
                afterLoadMore(mTesseractInstance.canLoadMore());
            }
        });
    }

    /**
     * Appends caller-supplied page data under the same guard as the network load more, without any
     * request.
     */
    public void loadMore(JSONObject data) {
        if (!mEnableLoadMore || mTesseractInstance == null || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }
        mTesseractInstance.loadMore(data);
        afterLoadMore(mTesseractInstance.canLoadMore());
    }


    /**
     * 初始化 Bottom 布局样式
     */
    public void setBottomView(View view) {
        // Read once by initBottomView, so set it before initViews.
        this.mBottomView = view;
    }

    /**
     * 初始化 Header 布局样式
     */
    public void setHeaderView(View view) {
        // Read once by initHeaderView, so set it before initViews. It replaces the default
        // navigation bar.
        this.mHeaderView = view;
    }

    // 设置事件订阅者
    public void setEventSubscriberMap(Map<String, ISubscriber> eventSubMap) {
        this.mEventSubscriber = eventSubMap;
    }

    public void initRecyclerView() {
        if (mTesseractInstance == null) {
            return;
        }
        // The instance's own layout manager is replaced, so the list is always laid out as a
        // vertical LinearLayoutManager.
        final RecyclerView recyclerView = mTesseractInstance.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            //重写canScrollVertically()方法，由垂直滚动开关决定是否可垂直滚动
            @Override
            public boolean canScrollVertically() {
                // The flag is read on every scroll check, so changing mEnableScrollVertical later
                // takes effect without setting a new layout manager.
                if (mEnableScrollVertical) {
                    // 默认允许垂直滚动
                    return true;
                } else {
                    // 不允许垂直滚动
                    return false;
                }
            }
        };

        /* 为recyclerView设置LayoutManager */
        recyclerView.setLayoutManager(layoutManager);
        // A one-shot listener: it removes itself first, so the height is recorded only once, keyed
        // by pageName(). Returning true lets that frame draw normally.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                RVHeightUtils.putRVHeight(pageName(), recyclerView.getHeight());
                return true;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a finger drag posts the event; flings and settling scrolls do
                // not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    postHiddenEvent();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    //  滚动时发事件关闭机器人
    private void postHiddenEvent() {
        // The CommonEvent handler of this fragment also receives this event, but ignores its type.
        CommonEvent event = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(event);
    }

    /**
     * 设置移动到某个位置时，显示或者隐藏标签。
     */
    public float stickTopVisibleHeight() {
        // Passed into the instance config at creation time. A subclass must override it so that
        // the value is ready before initViews.
        return 0;
    }

    /**
     * Null by default. An override's result is read only once, when initTesseract builds the
     * instance config.
     */
    public TesseractInstanceConfig.StickTopVisibilityListener stickTopVisibilityListener() {
        return null;
    }

    private void initMultiReqUrl() {
        // Built from the baseHost value in AppConfig, which replaces any URL set earlier through
        // setMultiPageRequestUrl.
        mMultiPageRequestUrl = AppConfig.getString("baseHost") + "/portal/athena/showMore";
    }

    private void initRefreshLayout() {

        // Over-scroll drag is allowed only when both pull refresh and load more are on. For
        // example, a page with "_load_more_=false" cannot be over-dragged.
        toggleRefreshLayoutLoadMore(mEnableLoadMore);
        toggleRefreshLayoutPullRefresh(mEnablePullRefresh);
        mRefreshLayout.setEnableOverScrollDrag(mEnablePullRefresh && mEnableLoadMore);
        mRefreshHeader.E(SpinnerStyle.e);
        // mEnableRefreshColor chooses between the color from the dynamic resource in
        // updateRefreshHeader and a fixed Color.WHITE value.
        if (mEnableRefreshColor) {
            updateRefreshHeader();
        } else {
            mRefreshHeader.A(Color.WHITE);
        }
        if (!TextUtils.isEmpty(mPageBgColor)) {
            ((SmartRefreshLayout) mRefreshLayout).setBackgroundColor(getSafeColor());
        }
    }

    //加载页面缓存数据，无缓存时按场景使用内置数据
    public void loadCacheDataIfNeed() {
        // Does nothing unless caching is enabled and the instance exists. If nothing is cached
        // under pageName(), the scene codes APP_HOME_NEW and APP_HUDONG_NEW fall back to bundled
        // asset JSON files.
        if (mPageCache != null && mTesseractInstance != null) {
            JSONObject cacheData = mPageCache.getCacheData(getContext(), pageName());
            if (cacheData == null || cacheData.isEmpty()) {
                if ("APP_HOME_NEW".equals(sceneCode)) {
                    cacheData = JSON.parseObject(File2JsonUtil.convertAssertJsonFile2Json("PageCache_Page_Homepage.json"));
                } else if ("APP_HUDONG_NEW".equals(sceneCode)) {
                    cacheData = JSON.parseObject(File2JsonUtil.convertAssertJsonFile2Json("PageCache_Page_Interactive.json"));
                }
            }
            if (cacheData != null && !cacheData.isEmpty()) {
                // Marks the data with isCacheData so that it can be told apart from a network
                // response. The later network result replaces this render.
                cacheData.put("isCacheData", true);
                hideErrorView();
                mTesseractInstance.renderData(cacheData);
            }
        }
    }

    //=========== 不同请求方式实现 =============================================================================================//
    //=========== 不同请求方式实现 =============================================================================================//
    // 统一处理请求失败的回调
    private void dealError(final int errCode, String errMsg, long startTime, String requestType) {
        // The loading indicator is hidden only when this page shows it, matching doRefresh.
        long costTime = System.currentTimeMillis() - startTime;
        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }
        // The error view appears only when nothing has been rendered or the rendered data's
        // success is false, so a failed refresh over a good page keeps its content. The retry
        // click repeats the first-page request as a pull refresh.
        if (mTesseractInstance.getRenderData() == null || !mTesseractInstance.getRenderData().getBooleanValue("success")) {
            showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh(mSinglePageRequestUrl, "request_pull_refresh");
                }
            });
        }
        //弹层提示
        boolean istop = "MainActivity".equalsIgnoreCase(getActivity().getClass().getSimpleName());
        if (istop) {  //在 MainActivity 中仅下拉刷新时进行toast提示
            if ("request_pull_refresh".equalsIgnoreCase(requestType)) {
                if (errCode == 429) {
                    ToastUtil.showToast("当前服务访问人数较多，请稍后再试");
                } else {
                    ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? "服务繁忙，请稍后再试" : errMsg);
                }
            }
        } else if (errCode != 429) {
            ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? "服务繁忙，请稍后再试" : errMsg);
        }
        // The fail record and the complete record share one map. interval and isLoadSuccess "N"
        // are added after the fail commit, so only the complete record carries them.
        HashMap<String, String> error = buildErrorParams(mMonitorInfo, "NETWORK_LOAD_FAIL", errMsg);
        IAppMonitorApi api = getAppMonitor();
        if (api != null) {
            api.commitFail(pageName(), "Page_Load_Error", "Page_Load_Error", errMsg, error);
            error.put("interval", costTime + "");
            error.put("isLoadSuccess", "N");
            api.commitSuccess(pageName(), "Page_Load_Complete", error);
        }
    }

    //处理Fragment的mgop请求
    private void doMgopRequest(String url, final String requestType) {
        // The mgop path sends the decoded query parameters as a map, while the normal path sends
        // the full URL string. Both paths share the same success and error handling.
        final long start = System.currentTimeMillis();
        mTesseractInstance.renderRemoteData(getRequestParamters(url), makeHeaders(), new IRequestCallback() {
            @Override
            public void onError(int errorCode, String errorMsg, Map<String, ?> extMap) {
                dealError(errorCode, errorMsg, start, requestType);
            }

            @Override
            public void onSuccess(JSONObject result, Map<String, ?> extMap) {
                dealSuccess(result, start, requestType);
            }
        });
    }

    //处理Fragment的普通请求
    private void doNormalRequest(String url, final String requestType) {
        // The instance fetches the full URL itself, query string included, with the same headers
        // as the mgop path.
        final long start = System.currentTimeMillis();
        mTesseractInstance.renderRemoteData(url, makeHeaders(), new IRequestCallback() {
            @Override
            public void onError(int errorCode, String errorMsg, Map<String, ?> extMap) {
                dealError(errorCode, errorMsg, start, requestType);
            }

            @Override
            public void onSuccess(JSONObject result, Map<String, ?> extMap) {
                dealSuccess(result, start, requestType);
            }
        });
    }

    //处理Fragment网络请求的成功的回调
    public void dealSuccess(JSONObject data, long startTime, String requestType) {
        // costTime is measured from the start of the request, so it covers both the network and
        // the render.
        long costTime = System.currentTimeMillis() - startTime;

        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }
        // The title comes from data.global.title. setTitle ignores an empty result, so a response
        // without a title keeps the current one.
        if (!mHideHeaderBar) {
            setTitle(parseTitleFromGlobal(data));
        }
        // Footer state is set from canLoadMore before the null check, so it is updated even when
        // data is null.
        toggleRefreshLayoutLoadMore(mTesseractInstance.canLoadMore());
        toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());

        if (data == null) {
            return;
        }
        hideErrorView();
        // Only responses whose success is true are cached, so the cached data is always a
        // successful response.
        if (data.getBooleanValue("success")) {
            if (mPageCache != null) {
                mPageCache.saveCache(getContext(), pageName(), data);
            }
        }
        // A copy is used so that interval and isLoadSuccess never leak into the shared
        // mMonitorInfo.
        HashMap<String, String> success = new HashMap<>(mMonitorInfo);
        success.put("interval", costTime + "");
        success.put("isLoadSuccess", "Y");
        IAppMonitorApi api = getAppMonitor();
        if (api != null) {
            api.commitSuccess(pageName(), "Page_Load_Complete", success);
        }
    }

    //=========== Get 方法参数处理成 Map =============================================================================================//
    //=========== Get 方法参数处理成 Map =============================================================================================//
    //获取 未编码的参数的map
    private Map<String, String> getRequestParamters(String url) {
        // Values come out decoded: "?a=1&b=x%20y" gives {a:"1", b:"x y"}. Parameters with an empty
        // name are skipped, and for a repeated name only the first value is kept.
        Map<String, String> queryParams = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return queryParams;
        }
        Set<String> paramSet = uri.getQueryParameterNames();
        if (paramSet != null && !paramSet.isEmpty()) {
            for (String key : paramSet) {
                if (TextUtils.equals(key, "")) {
                    continue;
                }

                queryParams.put(key, uri.getQueryParameter(key));
            }
        }
        return queryParams;
    }

    //=========== 下拉刷新头部颜色 =============================================================================================//
    //=========== 下拉刷新头部颜色 =============================================================================================//
    private void updateRefreshHeader() {
        // Looks up the dynamic resource at a fixed module and page, then reads
        // new_robot.pullRefreshBackgroundColor. If any step is missing, the header keeps its
        // current color.
        IDynamicResourceService hService = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
        if (hService == null) {
            return;
        }
        Coordinate coordinate = new Coordinate();
        coordinate.moduleId = "robot";
        coordinate.pageId = "epgov://newMainTab";
        JSONObject realData = hService.getDynamicResource(coordinate);
        if (realData == null) {
            return;
        }
        JSONObject jsonbj = realData.getJSONObject("new_robot");
        if (jsonbj == null) {
            return;
        }
        String colorString = jsonbj.getString("pullRefreshBackgroundColor");
        if (TextUtils.isEmpty(colorString)) {
            return;
        }
        mRefreshHeader.A(Color.parseColor(colorString));
    }

    //=========== 记录监控使用的参数 =============================================================================================//
    //=========== 记录监控使用的参数 =============================================================================================//

    /**
     * 错误监控参数
     */
    private HashMap<String, String> buildErrorParams(@NonNull Map<String, String> monitor, @NonNull String errorCode, String errorMsg) {
        // Works on a copy of the map, so the monitor map passed in is not modified. ErrorMessage
        // is added only when the message is non-empty.
        HashMap<String, String> error = new HashMap<>(monitor);
        error.put("ErrorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            error.put("ErrorMessage", errorMsg);
        }
        return error;
    }

    // 处理 url 中的参数
    private String getQueryParamterOrDefault(Uri uri, String key, String defaultValue) {
        // The default applies only when the key is missing. A present but empty value, as in
        // "?_title_=", returns "".
        String value = uri.getQueryParameter(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns null when the monitor service is not registered, and callers then skip the report.
     */
    private IUserOperationApi getUserMonitor() {
        IZWMonitor monitorService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitorService == null) {
            return null;
        }

        return monitorService.getUserOperationApi();
    }

    /**
     * Same lookup as getUserMonitor, returning the app monitor API instead.
     */
    private IAppMonitorApi getAppMonitor() {
        IZWMonitor monitorService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitorService == null) {
            return null;
        }

        return monitorService.getAppMonitorApi();
    }

    // 记录监控参数
    private void initMonitorInfo() {
        // Every query parameter of the request URL is added after the title, so a URL parameter
        // named "title" overrides mUrlTitle.
        mMonitorInfo = new HashMap<>();
        mMonitorInfo.put("title", mUrlTitle);
        mMonitorInfo.putAll(parseMonitorParamFromUrl(mSinglePageRequestUrl));
        IAppMonitorApi api = getAppMonitor();
        if (api != null) {
            api.commitSuccess(pageName(), "Page_Load", mMonitorInfo);
        }
    }

    /**
     * 解析 URL 中的参数，全部返回
     */
    public Map<String, String> parseMonitorParamFromUrl(String url) {
        // An empty URL gives an empty map. Each parameter name maps to its first decoded value.
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(url))

        {
            Uri uri = Uri.parse(url);
            Set<String> paramSet = uri.getQueryParameterNames();
            if (paramSet == null) {
                return paramsMap;
            }

            for (String key : paramSet) {
                paramsMap.put(key, uri.getQueryParameter(key));
            }
        }

        return paramsMap;
    }

    // 记录路由相关信息
    private String parseAndSetSiteId(String url) {
        // An empty URL returns "". mSinglePageRequestUrl then stays empty and doRefresh does
        // nothing.
        if (TextUtils.isEmpty(url))

        {
            return "";
        }

        Uri uri = Uri.parse(url);
        // The URL's own siteId wins, and the site service's global code is only a fallback. If
        // neither gives a value, string concatenation appends "siteId=null".
        mSiteId = uri.getQueryParameter("siteId");
        if (TextUtils.isEmpty(mSiteId)) {
            ISiteMidService siteSelectService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
            if (siteSelectService != null) {
                mSiteId = siteSelectService.getGlobalSite().code;
            }
        }
        if (url.contains("?")) {

            url = url + "&siteId=" + mSiteId;
        } else {
            url = url + "?siteId=" + mSiteId;
        }
        return url;
    }

    /**
     * Follows the same rules as parseAndSetSiteId, but for userChannel. The service's channel is
     * turned into a string with String.valueOf.
     */
    private String parseAndSetUserChannel(String url) {
        if (TextUtils.isEmpty(url))

        {
            return "";
        }

        Uri uri = Uri.parse(url);
        mUserChannel = uri.getQueryParameter("userChannel");
        if (TextUtils.isEmpty(mUserChannel)) {
            ISwitchChannelService switchChannelService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
            if (switchChannelService != null) {
                mUserChannel = String.valueOf(switchChannelService.getUserChannel());
            }
        }
        if (url.contains("?")) {

            url = url + "&userChannel=" + mUserChannel;
        } else {
            url = url + "?userChannel=" + mUserChannel;
        }
        return url;
    }

    /**
     * 设置标题
     */
    private void setTitle(String title) {
        // An empty title is ignored, so the previous title remains.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (mNavBar != null) {
            mNavBar.setTitle(title);
        }
    }

    /**
     * 初始化默认的 Header View
     */
    private View initDefaultHeaderView() {
        // The initial title comes from the _title_ URL parameter. Later successful responses can
        // replace it through dealSuccess.
        mNavBar = new UniversalNavigationBar(getContext());
        setTitle(mUrlTitle);
        showShareBtn(mUrlTitle);
        return mNavBar.getUniversalNavigationBarView();
    }

    /**
     * 初始化 Header View
     */
    private void initHeaderView() {
        // When the header is hidden, no view is built and mNavBar stays null, so later title
        // updates do nothing.
        if (mHideHeaderBar) {
            mHeaderLayout.setVisibility(View.GONE);
            return;
        }

        if (mHeaderView == null) {
            mHeaderView = initDefaultHeaderView();
        }

        // Existing children are removed first so that a repeated init does not stack headers.
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(mHeaderView);
        mHeaderLayout.setVisibility(View.VISIBLE);
    }

    //=========== 方法和url获取各种参数 =============================================================================================//
    //=========== 方法和url获取各种参数 =============================================================================================//

    /**
     * 从网关返回的数据结构中提取出标题（data.global.title），并记录 global 字段
     */
    private String parseTitleFromGlobal(JSONObject retData) {
        // Besides returning the title, this overwrites mLastGlobal, and sets it to null when the
        // response has no global. For example, {"data":{"global":{"title":"T"}}} returns "T".
        if (retData == null) {
            return "";
        }
        JSONObject data = retData.getJSONObject("data");
        if (data == null) {
            return "";
        }
        mLastGlobal = data.getJSONObject("global");
        if (mLastGlobal == null) {
            return "";
        }
        return mLastGlobal.getString("title");
    }

    /**
     * 设置默认 Header 的右侧按钮
     */
    private void showShareBtn(String url) {
        // The button's target URL comes from the activity intent's "url" extra, or from the intent
        // data when there are no extras. Any exception there, such as missing data, leaves it
        // null.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<View> rightViews = new ArrayList<>();
        String ktUrl = null;
        try {
            BaseBundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                ktUrl = bundle.getString("url", "");
            } else {
                ktUrl = getActivity().getIntent().getData().toString();
            }
        } catch (Exception e) {
        }
        IJupiterRightBtnService ktRightBtnService = (IJupiterRightBtnService) ServiceManager.getInstance().getService(IJupiterRightBtnService.class.getName());
        // The menu is replaced with this single button, and only when the service exists and a URL
        // was found.
        if (ktRightBtnService != null && !TextUtils.isEmpty(ktUrl)) {
            rightViews.add(ktRightBtnService.getRightBtn(activity, ktUrl, pageName()));
            if (mNavBar != null) {
                mNavBar.refreshMenuViews(rightViews);
            }
        }
    }

//=========== 请求数据方法 =============================================================================================//
//=========== 请求数据方法 =============================================================================================//

    public void doRefresh(String url, String requestType) {
        // The refresh listener can claim every refresh type, including login, switch and retry
        // refreshes. Returning true skips the request entirely, so the loading indicator never
        // appears.
        if (refreshListener != null && refreshListener.onRefresh()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!mHideLoading) {
            mTesseractInstance.showLoading("");
        }
        // The request path depends on the _mgop_ URL flag read by parseParamsFromUrl.
        if (mMgopRequest) {   // 使用 mgop 网关请求
            doMgopRequest(url, requestType);
        } else {  // 普通 Get 请求
            doNormalRequest(url, requestType);
        }
    }

    // 构造请求 header
    private HashMap<String, String> makeHeaders() {
        // Custom headers go in first. Without an account service or user info the method returns
        // early, so location and isTestUrl are only added for a known user.
        HashMap<String, String> header = new HashMap<>();
        if (mRequestHeader != null && !mRequestHeader.isEmpty()) {
            header.putAll(mRequestHeader);
        }
        IUserManagerService account = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (account == null) {
            return header;
        }
        UserInfo userInfo = account.getUserInfo();
        if (userInfo == null) {
            return header;
        }
        String token = userInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            header.put("token", token);
        }
        ILocationService locationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        if (locationService != null) {
            // A coordinate reported as "0" is replaced with fixed fallback latitude and longitude
            // values, so the server always receives non-zero coordinates.
            String latitude = "0".equals(locationService.getLatLon().first) ? "30.228324" : locationService.getLatLon().first;
            String longitude = "0".equals(locationService.getLatLon().second) ? "120.040458" : locationService.getLatLon().second;
            header.put("latitude", latitude);
            header.put("longitude", longitude);
        }
        if (!EnvUtil.isRelease()) {
            header.put("isTestUrl", "true");
        }
        return header;
    }

    /**
     * 修改网关请求地址
     */
    private String replaceRequestUrlIfNeed(String url) {
        // Without a _tesseract_url_ parameter the URL is returned unchanged. Otherwise the URL,
        // the replacement and a list holding only that key are handed to
        // UrlParserUtils.copyParameters, and its result is used.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);
        String replaceUrl = getQueryParamterOrDefault(uri, "_tesseract_url_", "");
        if (TextUtils.isEmpty(replaceUrl)) {
            return url;
        }
        List<String> needDeleteKeyList = new ArrayList<>();
        needDeleteKeyList.add("_tesseract_url_");

        return UrlParserUtils.copyParameters(url, replaceUrl, needDeleteKeyList);
    }

    /**
     * Rebuilds the query string, keeping the existing parameter names. Only a key that is already
     * present is replaced; a missing key is not added. A repeated name appears once with its first
     * value. For example, "h?siteId=A&x=1" with siteId=B becomes "h?siteId=B&x=1".
     */
    public String replaceUriParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri oriUri = Uri.parse(url);
        Set<String> paramNames = oriUri.getQueryParameterNames();

        Uri.Builder builder = oriUri.buildUpon().clearQuery();

        for (String name : paramNames) {
            if (name.equals(key)) {
                builder.appendQueryParameter(name, value);
            } else {
                String oldValue = oriUri.getQueryParameter(name);
                builder.appendQueryParameter(name, oldValue);
            }
        }

        return builder.build().toString();
    }

    /**
     * 获取更多参数
     */
    private String getLoadmoreParams(String url, JSONObject global) {
        // Returns "" only when both the URL and the global object are empty. Otherwise the URL's
        // decoded query parameters form the body, with the global object added: "h?pageId=1" and
        // {cursor:2} give {"pageId":"1","global":{"cursor":2}}.
        if (TextUtils.isEmpty(url) && (global == null || global.isEmpty())) {
            return "";
        }
        Map<String, String> params = getRequestParamters(url);

        JSONObject body = (JSONObject) JSON.toJSON(params);
        if (body == null) {
            body = new JSONObject();
        }
        if (global != null && !global.isEmpty()) {
            body.put("global", global);
        }
        return body.toString();
    }

//=========== 接收登录、登出广播 =============================================================================================//
//=========== 接收登录、登出广播 =============================================================================================//

    /**
     * 注册侦听用户登录、登出
     */
    private void registerLoginReceive() {
        // The receiver is always created, but it is registered, and later unregistered in
        // onDestroy, only when a login service exists.
        mLoginBroadcast = new LoginStateChangeReceiver();
        mLoginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (mLoginService != null) {
            mLoginService.registerLoginReceiver(mLoginBroadcast);
        }
    }

    //获取当前page的数据
    public JSONObject getDataIfVisible() {
        // Returns null while the fragment is invisible or has no instance, even if data has
        // already been rendered.
        if (fragmentVisible && mTesseractInstance != null) {
            return mTesseractInstance.getRenderData();
        }
        return null;
    }

    /**
     * Scrolls the list back to the first item. It returns without scrolling when the list or its
     * layout manager is missing.
     */
    private void resetPosition() {
        RecyclerView recyclerView = mTesseractInstance.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        layoutManager.scrollToPosition(0);
    }

    private void initBottomView() {
        // Without a view supplied through setBottomView, the bottom bar stays hidden.
        if (mBottomView == null) {
            mBottomLayout.setVisibility(View.GONE);
            return;
        }
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(mBottomView);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private void initTesseract() {
        // If the service is missing, no instance is created, the page is never registered, and the
        // instance-dependent init steps return early.
        final ITesseract servive = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (servive == null) {
            return;
        }


        // The config reads pageName(), the mgop login flag, the page color and the stick-top hooks
        // at this point, so all of them must be set before initViews.
        mTesseractInstance = servive.createInstance(getContext(), new TesseractInstanceConfig()
                .pageName(pageName()).requestNeedLogin(mMgopRequestNeedLogin)
                .backgroundColor(getSafeColor())
                .setComponentDebugMark(1002)
                .setStickTopVisibleHeight(stickTopVisibleHeight())
                .setStickTopVisibilityListener(stickTopVisibilityListener()));

        //对sub事件进行订阅
        BaseSubscribeUtil.initSubsriber(mTesseractInstance, mEventSubscriber);
        mBody.removeAllViews();
        mBody.addView(mTesseractInstance.getRootView());

        // Registered here and unregistered in onDestroy.
        TesseractPageManager.getInstance().registerTesseractPage(this);
    }

    // 登录成功时按开关刷新（不可见时延迟刷新），登出时清理缓存并回调 refreshByLogout
    public class LoginStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login and logout actions are handled; any other action is ignored.
            String action = intent.getAction();
            switch (action) {
                case "com.alibaba.gov.sdk.login.broadcast":
                    // 用户登录成功
                    if (!mEnableLoginReceive) {
                        return;
                    }
                    // With _login_receive_ on, a login refreshes the page at once if it is
                    // visible, otherwise onVisible does it later as request_force.
                    if (fragmentVisible) {
                        doRefresh(mSinglePageRequestUrl, "request_login");
                    } else {
                        forceRefreshFromEvent = true;
                    }
                    break;
                case "com.alibaba.gov.sdk.logout.broadcast":
                    // 用户退出登录
                    if (mPageCache != null) {
                        // Logout clears this page's cache even when the login refresh is off, so
                        // the next start does not show data from the old user.
                        mPageCache.cleanCache(getContext(), pageName());
                    }
                    refreshByLogout();
                    break;
            }
        }
    }
    //=========== 刷新和加载刚成功后 ui 操作相关 =============================================================================================//
    //=========== 刷新和加载刚成功后 ui 操作相关 =============================================================================================//

    private void toggleRefreshLayoutMoreData(boolean noMoreData) {
        // true puts the footer into its no-more-data state, and false re-enables loading more.
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(noMoreData);
        }
    }

    /**
     * Enabling also passes this fragment to the layout before turning refresh on. Disabling only
     * turns refresh off. Before findViews the call does nothing.
     */
    private void toggleRefreshLayoutPullRefresh(boolean enablePullRefresh) {
        if (mRefreshLayout == null) {
            return;
        }
        // 下拉刷新
        if (enablePullRefresh) {
            mRefreshLayout.g(BaseTesseractFragment.this);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Same pattern as the pull-refresh toggle, applied to load more.
     */
    private void toggleRefreshLayoutLoadMore(boolean enableLoadMore) {
        if (mRefreshLayout == null) {
            return;
        }
        // 上拉加载
        if (enableLoadMore) {
            mRefreshLayout.j(BaseTesseractFragment.this);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * hasSucess means more pages remain. false leaves the footer in its no-more-data state, so
     * further pulls do not trigger onLoadMore.
     */
    private void afterLoadMore(boolean hasSucess) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            toggleRefreshLayoutMoreData(!hasSucess);
        }
    }
}

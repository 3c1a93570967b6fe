/*
 * Runs a region picker screen. initData reads JSON options from the "site_params" extra. initViews
 * builds the helpers, hides header sections by flag bits and asks the presenter for the first
 * list. The presenter answers through updateView: the item matching mInitialCityCode is marked, a
 * RecyclerView for that level is swapped into the container, the tab path is refreshed and the
 * list scrolls to the marked item. A pick from history, from location or of a leaf item is saved
 * to preferences when affectGlobal is set, then reported to the ILoadSiteInfoProxy, and the page
 * closes.
 */
package com.alibaba.gov.android.sitemid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteInfoHelper;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.helper.SiteRecyclerViewHelper;
import com.alibaba.gov.android.sitemid.manager.ISiteInfoManager;
import com.alibaba.gov.android.sitemid.manager.SiteInfoSharedPreferences;
import com.alibaba.gov.android.sitemid.mvp.ISiteInfoPresenter;
import com.alibaba.gov.android.sitemid.mvp.IView;
import com.alibaba.gov.android.sitemid.mvp.SiteInfoPresenterImpl;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;
import com.alibaba.gov.android.sitemid.view.HistoryView;
import com.alibaba.gov.android.sitemid.view.LocationView;
import com.alibaba.gov.android.sitemid.view.SiteTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description : 城市选择页
 */
@TracePage(name = "Page_SiteList")
public class SiteInfoActivity extends BaseActivity implements IView {

    /**
     * Page name sent with every click trace from traceClickEvent.
     */
    private static final String PAGE_NAME = "sitelist";
    // 是否修改全局地区
    private boolean affectGlobal = true;
    // 布局标记（位运算）：1 不显示定位，2 不显示历史记录，4 半屏浮层
    private int mFlag;

    private ImageView mBackImg;
    private TextView mTitleTv;
    private RelativeLayout mHeaderLayout;
    private HistoryView mHistoryView;
    private LocationView mLocationView;
    private SiteTabView mSiteTabView;
    private FrameLayout mSiteRecyclerViewContainer;

    /**
     * Built with this activity as its view; getSiteInfo forwards each request to it, and the
     * results come back through updateView.
     */
    private ISiteInfoPresenter mPresenter;
    /**
     * Supplies the RecyclerView and adapter for a given info code, used by updateViewInternal.
     */
    private SiteRecyclerViewHelper mSiteHelper;
    private DistrictInfoController mDistrictInfoController;

    /**
     * Preferences store that fills the history view and receives saved selections.
     */
    private ISiteInfoManager mSiteInfoManager;
    // 默认选中区域，注入code，不是定位
    private String mInitialCityCode;
    // record item pos from list
    private int mDefaultItemPos;
    /**
     * Title from the params; findViews applies it only when it is non-empty and already read by
     * initData.
     */
    private String mTitle;
    // 是否隐藏一级地区
    private boolean hideProvince = false;
    /**
     * Channel name from the params, sent as channelFrom in click traces; it is null when the key
     * is absent.
     */
    private String mFrom;

    @Override
    public int getLayoutResId() {
        return R.layout.ep_site_activity_info;
    }

    @Override
    public void findViews() {
        mBackImg = findViewById(R.id.img_back);
        mTitleTv = findViewById(R.id.title_text);
        // When no title was passed, the layout's own title text stays.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        mHistoryView = findViewById(R.id.view_history);
        mLocationView = findViewById(R.id.view_location);
        mSiteTabView = findViewById(R.id.view_tab);
        mSiteRecyclerViewContainer = findViewById(R.id.recycler_view_site_container);
        mHeaderLayout = findViewById(R.id.rl_header);
    }

    @Override
    public void getSiteInfo(SiteParams params) {
        // mPresenter is created in initViews, so a request made before that is dropped.
        if (mPresenter != null) {
            mPresenter.getData(params);
        }
    }

    @Override
    public void initData(Intent intent) {
        // Each early return keeps the defaults: affectGlobal true and mFlag 0, which shows every
        // header section.
        if (intent == null) {
            return;
        }
        String params = intent.getStringExtra("site_params");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONObject paramObject = JSON.parseObject(params);
        if (paramObject == null) {
            return;
        }
        mInitialCityCode = paramObject.getString("initial_city_code");
        // getIntValue gives 0 for a missing key, so nothing is hidden by default.
        mFlag = paramObject.getIntValue("flag");
        mTitle = paramObject.getString("title");
        hideProvince = paramObject.getBooleanValue("hide_province");
        // Only an explicit key overrides the default, because getBooleanValue would give false for
        // a missing key and turn saving off.
        if (paramObject.containsKey("affect_global")) {
            affectGlobal = paramObject.getBooleanValue("affect_global");
        }
        mFrom = paramObject.getString("from");
    }

    @Override
    public void initViews() {
        // The helpers are created before requestOnCreate so the data callback finds them in place.
        mSiteHelper = new SiteRecyclerViewHelper(this);
        mPresenter = new SiteInfoPresenterImpl(this);
        mSiteInfoManager = SiteInfoSharedPreferences.getInstance();
        mDistrictInfoController = new DistrictInfoController();
        // The history view is filled from the stored site info.
        mHistoryView.updateView(mSiteInfoManager.getSiteInfo());
        // initTopArea runs before requestOnCreate, so the location view gets only the code passed
        // in the params, not the fallback code chosen later.
        initTopArea();
        addListeners();
        requestOnCreate();
    }

    private void checkLocationPermission() {

        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
                .getService(IPermissionService.class.getName());

        // Asks for both fine and coarse location; only a grant shows the location view as enabled,
        // and a rejection or a rationale request both show it as disabled.
        permissionService.requestPermissions(this, // 宿主Activity实例
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                new IPermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // 权限通过后更新定位视图
                        mLocationView.updateView(true);
                    }
                    @Override
                    public void onPermissionReject(String deniedPerms) {
                        mLocationView.updateView(false);
                    }
                    @Override
                    public void shouldShowRational(String perm) {
                        mLocationView.updateView(false);
                    }
                }
        );
    }

    /**
     * 判断头部区域的显示
     */
    private void initTopArea() {
        // 不显示历史记录 位运算
        if ((mFlag & 2) == 2) {
            // Example: mFlag 6 (2 | 4) hides history and the title bar but keeps the location row.
            mHistoryView.setVisibility(View.GONE);
        }

        // 不显示定位信息
        if ((mFlag & 1) == 1) {
            mLocationView.setVisibility(View.GONE);
            // The divider under the location row is hidden along with it.
            findViewById(R.id.line_location_bottom).setVisibility(View.GONE);
        } else {
            mLocationView.setInitialCityCode(mInitialCityCode);
        }

        // 半屏浮层：隐藏标题栏，点击背景关闭
        if ((mFlag & 4) == 4) {
            mHeaderLayout.setVisibility(View.GONE);
            findViewById(R.id.line_header_bottom).setVisibility(View.GONE);
            // In half-screen mode the background view is shown, and tapping it closes the page.
            findViewById(R.id.sp_site_half_floating_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.sp_site_half_floating_bg).setOnClickListener(v -> {
                finish();
            });
        }
    }

    public void addListeners() {
        mHistoryView.setListener(new HistoryView.OnHistoryViewEventLister() {
            @Override
            public void onItemClicked(List<SiteModel> items) {
                // The itemType "recCode" marks a pick made from history.
                traceClickEvent("recCode");
                // Saving depends on affectGlobal, but the proxy is told about the pick either way.
                if (affectGlobal) {
                    saveSiteInfo(items);
                }

                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                // With no proxy the pick is not reported and the page stays open.
                if (proxy != null) {
                    proxy.onSiteSelected(items);
                    finish();
                }

            }

            @Override
            public void clearHistoryData() {
                if (mSiteInfoManager != null) {
                    mSiteInfoManager.clearSiteInfo();
                }
            }
        });

        mBackImg.setOnClickListener(v -> {
            // The back image sends the cancel callback, when one is set, before closing.
            if (SiteProxyCenter.getInstance().getCallback() != null) {
                SiteProxyCenter.getInstance().getCallback().onCancelSelect();
            }
            finish();
        });

        mSiteTabView.setOnTabChangeLister(new SiteTabView.OnTabChangeLister() {
            @Override
            public void onTabSelected(String code) {
                // A tab change loads through the proxy instead of the presenter and feeds the
                // result to updateView; with no proxy, nothing happens.
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                if (proxy != null) {
                    SiteParams params = new SiteParams();
                    params.code = code;
                    proxy.loadData(params, new ILoadSiteInfoProxy.OnDataLoadListener() {
                        @Override
                        public void onDataLoaded(List<SiteModel> siteList, SiteInfo info) {
                            updateView(siteList, info);
                        }
                    });
                }
            }
        });

        mLocationView.setOnChangedBtnClickListener(new LocationView.OnChangedBtnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClicked(String districtId, String provincePath, String cityPath, String countryPath) {
                traceClickEvent("lbsCode");

                //首先通过地区id查询地区path
                mDistrictInfoController.queryDistrictPathById(districtId).subscribe(o -> {
                    if (o != null && o instanceof JSONArray) {
                        //实体数据模型转化
                        List<SiteModel> items = JSON.parseArray(o.toJSONString(), SiteModel.class);
                        //保存地区选择信息
                        if (affectGlobal) {
                            saveSiteInfo(items);
                        }

                        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                        if (proxy != null) {
                            proxy.onSiteSelected(items);
                            finish();
                        }
                    }
                }, error -> {
                    GLog.e(error.getLocalizedMessage());
                });
            }
        });
    }

    private void traceClickEvent(String itemType) {
        // These keys become the parameters of the "site_change_clk" click event.
        HashMap<String, String> param = new HashMap<>();
        param.put("itemType", itemType);
        param.put("channelFrom", mFrom);
        ISiteMidService siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (siteMidService != null) {
            // originalSite is the adCode of the current global site and is added only when both
            // the service and the site exist.
            SiteModel siteModel = siteMidService.getGlobalSite();
            if (siteModel != null) {
                param.put("originalSite", siteModel.adCode);
            }
        }

        IZWMonitor service = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        service.getUserOperationApi().click(PAGE_NAME, "site_change_clk", param);
    }

    public void requestOnCreate() {
        SiteParams params = new SiteParams();
        // 从父页面传递过来的地区编码
        if (TextUtils.isEmpty(mInitialCityCode)) {
            mInitialCityCode = SiteInfoHelper.getLastSaveAreaCode();
            if (TextUtils.isEmpty(mInitialCityCode)) {
                mInitialCityCode = SiteInfoHelper.getLastSaveCityCode();
                if (TextUtils.isEmpty(mInitialCityCode)) {
                    mInitialCityCode = "339900";
                }
            }
        }
        // The chosen code is also what processSiteInfo matches against to mark the default item.
        params.code = mInitialCityCode;
        getSiteInfo(params);
    }

    @Override
    public void updateView(List<SiteModel> items, SiteInfo info) {
        updateViewInternal(items, info);
    }

    /**
     * 更新视图，加入站点数据以及显示层级
     * 更新规则：
     * 站点RecyclerView中 icon 显示至 .isDefault 的项上
     */
    public void updateViewInternal(List<SiteModel> items, SiteInfo info) {
        // On missing info or an empty list, a toast is shown and the list already on screen stays.
        if (info == null || info.list == null || info.list.isEmpty()) {
            Tools.showToast("数据加载失败，请稍后重试");
            return;
        }
        // 请求参数code > 服务端响应参数isDefault
        processSiteInfo(info.list);

        //设置RecyclerView
        RecyclerView recyclerView = mSiteHelper.getRecyclerView(info.code);
        // The adapter receives info.list after processSiteInfo has set isDefault on each item.
        SiteAdapter adapter = mSiteHelper.getAdapter(info.code);
        adapter.setData(info.list);
        recyclerView.setAdapter(adapter);

        // The click listener is set again on each update, so drill-down keeps working on every
        // level.
        setOnItemLister(adapter);
        // The RecyclerView is placed in the container before the tabs are updated and the list is
        // scrolled.
        updateSiteRecyclerView(recyclerView);
        updateSiteTabView(items);
        scrollToDefaultItem(recyclerView);
    }

    private void setOnItemLister(SiteAdapter adapter) {
        adapter.setOnItemListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(SiteModel item) {
                // A leaf item ends the selection, and a non-leaf item loads its children.
                if (item.isLeaf) {
                    //保存地区选择信息
                    traceClickEvent("treeCode");
                    // The tab path plus the clicked item forms the saved path; for example,
                    // province and city tabs plus a district give three items, which
                    // saveLastSiteInfo reads as city at index 1 and area at index 2.
                    List<SiteModel> sites = mSiteTabView.getSelectedSitePath();
                    if (sites == null) {
                        sites = new ArrayList<SiteModel>();
                    }
                    sites.add(item);
                    // 要不要影响全局的区域
                    if (affectGlobal) {
                        saveSiteInfo(sites);
                    }
                    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                    if (proxy != null) {
                        proxy.onSiteSelected(sites);
                    }
                    //返回站点选择结果
                    finish();
                } else {
                    // Drills down by asking the presenter for the clicked item's code; the answer
                    // replaces the list through updateView.
                    SiteParams params = new SiteParams();
                    params.code = item.code;
                    getSiteInfo(params);
                }
            }
        });
    }

    private void updateSiteTabView(List<SiteModel> tabItems) {
        // The tab view is rebuilt from the items list passed to updateView.
        mSiteTabView.initView(tabItems);
    }

    private void updateSiteRecyclerView(RecyclerView recyclerView) {
        // Only one list is shown at a time, so the previous level's view is removed first.
        mSiteRecyclerViewContainer.removeAllViews();
        mSiteRecyclerViewContainer.addView(recyclerView);
    }

    /**
     * 滚动到默认选中的item
     */
    private void scrollToDefaultItem(RecyclerView recyclerView) {
        // Position 0 needs no scroll. The upper bound is the adapter's item count.
        if (mDefaultItemPos > 0 && mDefaultItemPos < recyclerView.getAdapter().getItemCount()) {
            // Example: the list is [A, B, C] and C matches the initial code, so mDefaultItemPos is
            // 2 and the list scrolls to C.
            recyclerView.scrollToPosition(mDefaultItemPos);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 进入界面，检查权限，获取定位
        if (mLocationView.getVisibility() == View.VISIBLE) {
            checkLocationPermission();
        }
    }

    private void processSiteInfo(List<SiteModel> siteList) {
        // Reset first, so a list with no matching code does not reuse the position from the
        // previous level.
        mDefaultItemPos = 0;
        for (SiteModel item : siteList) {
            // Null entries are skipped and keep the isDefault value they already had.
            if (item == null) {
                continue;
            }
            // Marks only items whose code equals the initial code. mDefaultItemPos changes only on
            // a match, so with no match it stays 0.
            boolean isDefault = !TextUtils.isEmpty(item.code) && item.code.equals(mInitialCityCode);
            item.isDefault = isDefault;
            if (isDefault) {
                // indexOf gives the first element equal to item, which is the position used for
                // scrolling.
                mDefaultItemPos = siteList.indexOf(item);
            }
        }
    }

    /**
     * 保存当前城市信息
     */
    private void saveSiteInfo(List<SiteModel> siteModels) {
        // The path is written three times: as the history entry, as the last site info, and as
        // city and area values through SiteInfoHelper.
        mSiteInfoManager.saveSiteInfo(siteModels);
        mSiteInfoManager.saveLastSiteInfo(siteModels);
        saveLastSiteInfo(siteModels);
    }

    /**
     * 业务线独有存储数据到 SP
     */
    private void saveLastSiteInfo(List<SiteModel> items) {
        // A null or empty path writes nothing, so the earlier saved values stay.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Missing levels are stored as empty strings; a one-item path stores empty city and area,
        // and a two-item path stores only the city.
        String areaCode = "";
        String areaName = "";
        String cityCode = "";
        String cityName = "";
        // Index 0 is not stored here; items after index 2 are ignored.
        for (int i = 0; i < items.size(); i++) {
            if (i == 1) {
                cityCode = items.get(i).code;
                cityName = items.get(i).name;
            }
            if (i == 2) {
                areaCode = items.get(i).code;
                areaName = items.get(i).name;
            }
        }
        SiteInfoHelper.saveLocationInfo(cityCode, cityName, areaCode, areaName);
    }

    @Override
    public void onBackPressed() {
        // System back closes the page first and then sends the same cancel callback as the back
        // image.
        super.onBackPressed();
        if (SiteProxyCenter.getInstance().getCallback() != null) {
            SiteProxyCenter.getInstance().getCallback().onCancelSelect();
        }
    }
}

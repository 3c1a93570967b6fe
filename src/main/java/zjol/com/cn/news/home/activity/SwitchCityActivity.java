/*
 * Shows a province-and-city list loaded by CityTask, with a header row offering the GPS-located
 * city, and returns the chosen city to the caller. onCreate reads the task type and current city
 * from the intent, sets the title and starts the load. On success setupAreaList filters the data,
 * builds the adapter with its header, then checks the location service and permission so that a
 * location fix can fill locationTab. Picking a city from the list or the header reports its name
 * and finishes with the city as an Intent extra. GPS toggles and returning from system settings
 * re-run the location check only while locationTab is still null.
 */
package zjol.com.cn.news.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.biz.core.utils.GpsManager;
import cn.torvavel.news.analytics.Analytics;

import com.amap.api.location.AMapLocation;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionUtils;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.SwitchCityDivider;
import zjol.com.cn.news.databinding.ModuleNewsActivitySwitchCityBinding;
import zjol.com.cn.news.home.adapter.SwitchCityAdapter;
import zjol.com.cn.news.home.bean.DataAreaList;
import zjol.com.cn.news.home.holder.HeaderLocation;
import zjol.com.cn.news.home.task.CityTask;
import zjol.com.cn.news.home.task.ReportLocationTask;

/**
 * description：选择城市页面
 */

public class SwitchCityActivity extends ViewBindingActivity<ModuleNewsActivitySwitchCityBinding> implements View.OnClickListener, GpsManager.OnGpsStateChangeListener {
    /**
     * Request code for the system location settings screen; onActivityResult matches it to
     * re-register GPS listening and re-check location.
     */
    public static final int REQUEST_CODE_GPS_SETTINGS = 13;
    // 省级城市列表
    public List<TabBean> provinces = new ArrayList();
    // 当前展示的列表
    public List<TabBean> displayList = new ArrayList<>();
    // 城市列表头部
    public HeaderLocation headerLocation;
    // 列表适配器
    public SwitchCityAdapter adapter;
    // 数据列表类型
    public int taskType = 1;
    // 从外面携带来的当前已选城市
    public String cityName;

    /**
     * Unfiltered area list; findCityByName searches it, so a located city can match a city hidden
     * from the visible list.
     */
    public List<TabBean> allAreas;
    /**
     * Created only after the list is built; unregistered while the user is in system settings,
     * re-registered on return, and released in onDestroy.
     */
    public GpsManager gpsManager;
    // 当前已定位到的城市
    public TabBean locationTab;
    // 与携带来的已选城市相匹配的城市
    public TabBean matchedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed first because initView builds the toolbar title from cityName.
        parseIntentArgs();
        initView();
        initData();
    }

    /**
     * Deeplink query values are read first, then intent extras override them. Example: uri
     * task_type=3 with extra task_type=5 gives 5; a missing or 0 extra leaves 3.
     */
    private void parseIntentArgs() {
        Intent intent = getIntent();

        // deeplink 数据解析
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            String taskTypeStr = uri.getQueryParameter("task_type");
            if (!TextUtils.isEmpty(taskTypeStr)) {
                try {
                    // A non-numeric query value is caught and leaves taskType at its earlier
                    // value.
                    taskType = Integer.parseInt(taskTypeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String cityNameStr = uri.getQueryParameter("city");
            if (!TextUtils.isEmpty(cityNameStr)) {
                cityName = cityNameStr;
            }
        }

        int taskTpe = intent.getIntExtra("task_type", 0);
        if (taskTpe > 0) {
            taskType = taskTpe;
        }
        String cityNameStr = intent.getStringExtra("city");
        if (!TextUtils.isEmpty(cityNameStr)) {
            cityName = cityNameStr;
        }
    }

    private void initView() {
        // With cityName "杭州" the title becomes "当前选择-杭州"; with none it is "选择城市".
        mBinding.toolBar.setTitle(TextUtils.isEmpty(cityName) ? "选择城市" : "当前选择-" + cityName);
        // Retry re-runs the full load; reloadData returns Unit.INSTANCE so it fits the listener's
        // Kotlin function type.
        mBinding.loadPlaceholder.setOnRetryClickListener(this::reloadData);
    }

    private Unit reloadData() {
        initData();
        return Unit.INSTANCE;
    }

    private void initData() {
        mBinding.loadPlaceholder.showLoading();
        // Both callbacks check the activity is still alive because the response can arrive after
        // it has finished.
        new CityTask(new APIExpandCallBack<DataAreaList>() {


            @Override
            public void onSuccess(DataAreaList dataAreaList) {
                if (!UIExtKt.isActivityAlive(SwitchCityActivity.this)) {
                    return;
                }
                mBinding.loadPlaceholder.hide();
                // A null response is passed on as null, so the list and header are still built,
                // just with no provinces.
                setupAreaList(dataAreaList != null ? dataAreaList.getAreas() : null);
            }

            @Override
            public void onError(int errCode, @Nullable String errorMsg) {
                super.onError(errCode, errorMsg);
                if (!UIExtKt.isActivityAlive(SwitchCityActivity.this)) {
                    return;
                }
                mBinding.loadPlaceholder.showError();
            }
        }).exe(taskType);
    }

    private void setupAreaList(List<TabBean> data) {
        if (data != null) {
            allAreas = data;
            boolean locatedCity = false;
            for (TabBean mGroupsBean : data) {
                List<TabBean> children = mGroupsBean.getChildren();
                // Skips groups that are hidden or have no children; these never appear in
                // provinces.
                if (mGroupsBean.getShow_status() != 1 || children == null || children.isEmpty()) {
                    continue;
                }
                mGroupsBean.setProvince(true);
                List<TabBean> validChildren = new ArrayList<>();
                for (TabBean mChildrenBean : children) {
                    if (mChildrenBean.getShow_status() == 1) {
                        validChildren.add(mChildrenBean);

                        // Only the first visible match is kept, and matching is skipped entirely
                        // when no cityName was passed in.
                        if (!locatedCity && !TextUtils.isEmpty(cityName) && matchCity(cityName, mChildrenBean)) {
                            locatedCity = true;
                            matchedCity = mChildrenBean;
                        }
                    }
                }
                mGroupsBean.setValidChildren(validChildren);
                provinces.add(mGroupsBean);
            }
        }
        // The list starts with every province collapsed.
        displayList.addAll(provinces);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.addItemDecoration(new SwitchCityDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), getColor(R.color.color_efefef)));
        adapter = new SwitchCityAdapter(displayList);
        headerLocation = new HeaderLocation(mBinding.recycler, this);
        adapter.addHeaderView(headerLocation.getItemView());
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
        mBinding.recycler.setAdapter(adapter);

        // headerLocation must exist before isGPSOpen, which sets its state; the GPS listener is
        // registered afterwards.
        isGPSOpen();
        gpsManager = new GpsManager(this, this);
        gpsManager.register();
    }

    private void onItemClick(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Position comes from the adapter's click callback, and getData resolves it against its
        // data.
        TabBean item = adapter.getData(position);
        if (item.isProvince()) {
            toggleProvince(item);
        } else {
            selectCity(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.module_news_ll_location) {
            // No location yet, so tapping the header starts the flow to enable location instead of
            // selecting a city.
            if (locationTab == null) {
                Analytics.createBuilderWithPageAndTrack("3940001", "首页", false).eventName("开启定位权限").eventAction("城市频道").build().report();
                if (AppUtils.isLocationEnabled(this)) {
                    checkLocationPermission(true);
                } else {
                    // 定位服务未开启
                    headerLocation.setState(1);
                    // Listening stops while the settings screen is open; onActivityResult
                    // registers again and re-checks.
                    if (gpsManager != null) {
                        gpsManager.unregister();
                    }
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_GPS_SETTINGS);
                }
            } else {
                // A hidden located city gets show_name only when its province is visible (see
                // findCityByName); without one the page shows a toast and closes with no result.
                if (locationTab.getShow_status() != 1 && TextUtils.isEmpty(locationTab.getShow_name())) {
                    ZBToast.showShortTextToast(this, "暂无“" + locationTab.getName() + "”频道");
                    finish();
                } else {
                    selectCity(locationTab);
                }
            }
        }
    }

    /**
     * userClick is true for a header tap and false for automatic checks; only a tap may open the
     * permission settings page after a denial.
     */
    public final void checkLocationPermission(boolean userClick) {
        List<IPermission> permissions = PermissionUtils.asArrayList(PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission());
        if (XXPermissions.isGrantedPermissions(this, permissions)) {
            requestLocation();
        } else {
            // 无定位权限
            headerLocation.setState(2);

            // Start time of the request, used to tell a system dialog the user answered from a
            // denial returned at once.
            long requestTime = System.currentTimeMillis();
            XXPermissions.with(this).permissions(permissions).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request((grantedList, deniedList) -> {
                onPermissionResult(userClick, requestTime, permissions, grantedList, deniedList);
            });
        }
    }

    public final void onPermissionResult(boolean userClick, long requestTime, List<IPermission> permissions, List<IPermission> grantedList, List<IPermission> deniedList) {
        if (!deniedList.isEmpty()) {
            long cost = System.currentTimeMillis() - requestTime;
            // A denial returned in under 300 ms with do-not-ask-again set means no dialog was
            // shown, so the app permission settings page is opened. Example: tap at t, denial at
            // t+120 ms, so settings open.
            if (userClick && cost < 300 && XXPermissions.isDoNotAskAgainPermissions(this, deniedList)) {
                XXPermissions.startPermissionActivity(this, deniedList, (grantedList1, deniedList1) -> onLocationPermissionGranted(permissions, grantedList1, deniedList1));
            }
            // The header shows the no-permission state after any denial, even while the settings
            // page is opening.
            headerLocation.setState(2);

        } else {
            requestLocation();
        }
    }

    public final void onLocationPermissionGranted(List<IPermission> permissions, List<IPermission> grantedList, List<IPermission> deniedList) {
        // Checks the service and the permissions again directly instead of relying on the lists
        // passed back.
        if (AppUtils.isLocationEnabled(this) && XXPermissions.isGrantedPermissions(this, permissions)) {
            requestLocation();
        }
    }

    private void requestLocation() {
        // 定位中
        headerLocation.setState(0);
        // The fix is delivered to onLocationResult, which maps the reported city name onto the
        // area data.
        OnLineLocationManager.getInstance().locationUseGPS(this, aMapLocation -> onLocationResult(aMapLocation));
    }

    public final void onLocationResult(AMapLocation aMapLocation) {
        // Guards against a location result arriving before the list and header have been built.
        if (headerLocation == null || adapter == null) {
            return;
        }
        if (aMapLocation == null || TextUtils.isEmpty(aMapLocation.getCity())) {
            // 定位失败
            headerLocation.setState(4);
            locationTab = null;
        } else {
            // A city name that matches no area also ends in the failure state.
            locationTab = findCityByName(aMapLocation.getCity());
            if (locationTab != null) {
                // 定位成功，显示城市名
                headerLocation.setStateWithText(3, locationTab.getName());
            } else {
                headerLocation.setState(4);
            }
        }
    }

    /**
     * Returns the first child under any group whose name matches. As a side effect, a hidden child
     * under a visible group gets show_name set to the group's name, which lets the header click
     * accept it.
     */
    @Nullable
    public final TabBean findCityByName(String name) {
        if (allAreas != null && !allAreas.isEmpty()) {
            for (TabBean mGroupsBean : allAreas) {
                if (mGroupsBean.getChildren() != null && !mGroupsBean.getChildren().isEmpty()) {
                    for (TabBean mChildrenBean : mGroupsBean.getChildren()) {
                        if (matchCity(name, mChildrenBean)) {
                            if (mChildrenBean.getShow_status() != 1 && mGroupsBean.getShow_status() == 1) {
                                mChildrenBean.setShow_name(mGroupsBean.getName());
                            }
                            return mChildrenBean;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Prefix match in either direction, using original_name when it is non-empty and name only
     * otherwise. Example: original_name "杭州市" and name "杭州" match because "杭州市".startsWith("杭州").
     */
    public final boolean matchCity(String name, TabBean cityTab) {
        if (TextUtils.isEmpty(name) || cityTab == null) {
            return false;
        }
        if (!TextUtils.isEmpty(cityTab.getOriginal_name())) {
            return cityTab.getOriginal_name().startsWith(name) || name.startsWith(cityTab.getOriginal_name());
        }
        if (!TextUtils.isEmpty(cityTab.getName())) {
            return cityTab.getName().startsWith(name) || name.startsWith(cityTab.getName());
        }
        return false;
    }

    /**
     * Reports the chosen name, puts the bean under "local_switch_city" with RESULT_OK, and closes
     * through onBackPressed; the cast needs TabBean to be Parcelable at runtime.
     */
    public final void selectCity(TabBean currentSelectedCityName) {
        if (currentSelectedCityName != null) {
            reportLocation(currentSelectedCityName.getName());
            Intent result = new Intent();
            result.putExtra("local_switch_city", (Parcelable) currentSelectedCityName);
            this.setResult(RESULT_OK, result);
            this.onBackPressed();
        }
    }

    /**
     * Tapping an expanded province collapses all of them; otherwise that one expands and the rest
     * collapse. Example: provinces A, B, C and a tap on B gives [A, B, B's visible cities, C].
     */
    public final void toggleProvince(TabBean item) {
        displayList.clear();
        if (item.isSelected()) {
            // 直接全部收起
            for (TabBean province : provinces) {
                province.setSelected(false);
            }
            displayList.addAll(provinces);
        } else {
            // 将当前项展开，其他项收起
            for (TabBean province : provinces) {
                if (Objects.equals(province.getId(), item.getId())) {
                    province.setSelected(true);
                    displayList.add(province);
                    for (TabBean subItem : province.getValidChildren()) {
                        // Each child's selected flag is reset on every expand, so only the city
                        // matching matchedCity stays marked.
                        subItem.setSelected(matchedCity != null && Objects.equals(matchedCity.getId(), subItem.getId()));
                    }
                    displayList.addAll(province.getValidChildren());
                } else {
                    province.setSelected(false);
                    displayList.add(province);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void reportLocation(CharSequence name) {
        // Sent with a null callback, so the selection goes ahead whether or not reporting
        // succeeds.
        new ReportLocationTask(null).exe(name);
    }

    /**
     * Location service off sets the header to state 1; otherwise it runs a non-user permission
     * check, which locates straight away if permission is already granted.
     */
    public final void isGPSOpen() {
        boolean isOpen = AppUtils.isLocationEnabled(this);
        if (!isOpen) {
            headerLocation.setState(1);
        } else {
            checkLocationPermission(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks only when returning from the location settings screen and no city has been
        // located yet.
        if (requestCode == REQUEST_CODE_GPS_SETTINGS && locationTab == null) {
            if (gpsManager != null) {
                gpsManager.register();
            }
            isGPSOpen();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered here so GPS changes stop reaching the destroyed activity; null stops a
        // second unregister.
        if (gpsManager != null) {
            gpsManager.unregister();
            gpsManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGpsChange(boolean isEnable) {
        // Once a city is located, GPS toggles no longer change the header.
        if (locationTab == null) {
            isGPSOpen();
        }
    }
}

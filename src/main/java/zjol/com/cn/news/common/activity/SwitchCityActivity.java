/*
 * Shows a city picker whose list is loaded by CityTask, where provinces expand in place to their
 * valid cities and a location header row sits on top. A "city" query parameter in the launching
 * URI preselects a matching city and sets the toolbar title. Tapping a city, or the located city
 * in the header, reports its name through ReportLocationTask and returns the TabBean to the caller
 * as the activity result. Location runs from requestLocation through the permission request to
 * startLocation and onLocated, and each step sets the header's numeric state. GPS changes and the
 * return from the location settings screen both re-run requestLocation unless a city has already
 * been located (state 4).
 */
package zjol.com.cn.news.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.biz.core.utils.GpsManager;
import cn.torvavel.news.analytics.GsAnalytics;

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
import zjol.com.cn.news.common.adapter.SwitchCityAdapter;
import zjol.com.cn.news.common.widget.SwitchCityDivider;
import zjol.com.cn.news.databinding.ModuleNewsActivitySwitchCityBinding;
import zjol.com.cn.news.home.bean.DataAreaList;
import zjol.com.cn.news.home.holder.HeaderLocation;
import zjol.com.cn.news.home.task.CityTask;
import zjol.com.cn.news.home.task.ReportLocationTask;

/**
 * Handles taps on the header row itself through onClick and is told about GPS on/off changes
 * through onGpsChange.
 */
public class SwitchCityActivity extends ViewBindingActivity<ModuleNewsActivitySwitchCityBinding> implements View.OnClickListener, GpsManager.OnGpsStateChangeListener {
    /**
     * Passed to startActivityForResult when opening the system location settings and matched again
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 13;
    //省
    public List<TabBean> provinces = new ArrayList<>();
    //有展开的列表
    public List<TabBean> displayList = new ArrayList<>();
    /**
     * Created in bindData only after the first successful load, so it stays null until then, and
     * onLocated checks for that.
     */
    public SwitchCityAdapter adapter;
    /**
     * Also created in bindData; its state values are 0 after a failed fix, 1 with location service
     * off, 2 without permission, 3 while locating and 4 once a city is found.
     */
    public HeaderLocation headerLocation;
    /**
     * Taken only from a non-empty "city" query parameter; it stays null without a URI, and then
     * the title is the generic one.
     */
    @Nullable
    public String initialCity;
    /**
     * The first valid city that matches initialCity; expandProvince uses it to mark that city as
     * chosen when its province opens.
     */
    @Nullable
    public TabBean selectedChild;
    /**
     * The valid city matched to the last location fix, or null when the fix had no city or no city
     * matched.
     */
    @Nullable
    public TabBean locatedTab;
    public GpsManager gpsManager;

    private void initArgs() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String city = uri.getQueryParameter("city");
            if (!TextUtils.isEmpty(city)) {
                initialCity = city;
            }
        }
    }

    private void initView() {
        mBinding.toolBar.setTitle(TextUtils.isEmpty(initialCity) ? "选择城市" : "当前选择-" + initialCity);
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            // Retry simply runs the whole load again; the placeholder shows its error state only
            // when the request fails.
            initData();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
        initView();
        initData();
    }

    private void initData() {
        mBinding.loadPlaceholder.showLoading();
        new CityTask(new APIExpandCallBack<DataAreaList>() {
            @Override
            public void onSuccess(DataAreaList dataAreaList) {
                // The callback can arrive after the activity is gone, so no views are touched
                // then.
                if (!UIExtKt.isActivityAlive(SwitchCityActivity.this)) {
                    return;
                }
                mBinding.loadPlaceholder.hide();

                // A null response is passed on as a null list; bindData then still builds the list
                // and header, just with no provinces.
                List<TabBean> areas = dataAreaList != null ? dataAreaList.getAreas() : null;

                bindData(areas);
            }

            @Override
            public void onError(int errorCode, @Nullable String message) {
                super.onError(errorCode, message);
                if (!UIExtKt.isActivityAlive(SwitchCityActivity.this)) {
                    return;
                }
                mBinding.loadPlaceholder.showError();
            }
        }).exe(1);
    }

    /**
     * Keeps a province only when its show_status is 1 and it has children; its cities with
     * show_status 1 become its valid children. A kept province may still end up with no valid
     * children. provinces is appended to and never cleared here. Location starts only after the
     * adapter and header exist, because onLocated needs both.
     */
    private void bindData(List<TabBean> areas) {
        if (areas != null) {
            boolean findInitialCity = false;
            for (TabBean parent : areas) {
                List<TabBean> children = parent.getChildren();
                if (parent.getShow_status() == 1 && children != null && !children.isEmpty()) {
                    parent.setProvince(true);
                    List<TabBean> validChildren = new ArrayList<>();
                    for (TabBean child : children) {
                        //地市是否有效
                        if (child.getShow_status() == 1) {
                            validChildren.add(child);
                            // Only the first match is kept, following province order and then city
                            // order.
                            if (!findInitialCity && !TextUtils.isEmpty(initialCity) && matchesCity(initialCity, child)) {
                                selectedChild = child;
                                findInitialCity = true;
                            }
                        }
                    }
                    parent.setValidChildren(validChildren);
                    provinces.add(parent);
                }
            }
        }
        // Everything starts collapsed: the display list holds only provinces, and expandProvince
        // rebuilds it.
        displayList.addAll(provinces);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.addItemDecoration(new SwitchCityDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), getColor(R.color.color_efefef)));
        adapter = new SwitchCityAdapter(displayList);
        headerLocation = new HeaderLocation(mBinding.recycler, this);
        adapter.addHeaderView(headerLocation.getItemView());
        adapter.setOnItemClickListener((view, position) -> {
            // Fast repeat taps are dropped so one tap cannot both expand a province and pick a
            // city.
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            TabBean tabBean = adapter.getData(position);
            if (tabBean.isProvince()) {
                expandProvince(tabBean);
            } else {
                returnSelectedCity(tabBean);
            }
        });
        mBinding.recycler.setAdapter(adapter);
        requestLocation();
        gpsManager = new GpsManager(this, this);
        gpsManager.register();
    }

    public final void requestLocation() {
        // With location service off, no permission is asked for; the header goes to state 1 and
        // waits for onClick or a GPS change.
        if (AppUtils.isLocationServiceEnabled(this)) {
            requestLocationPermission(false);
        } else {
            headerLocation.setState(1);
        }
    }

    /**
     * fromSettings is true only when the user tapped the header. Already holding the permissions
     * skips the dialog and starts locating.
     */
    public final void requestLocationPermission(boolean fromSettings) {
        List<IPermission> previousPermissions = PermissionUtils.b(
                PermissionLists.d(),
                PermissionLists.c()
        );
        boolean granted = XXPermissions.A(this, previousPermissions);
        if (granted) {
            startLocation();
            return;
        }
        headerLocation.setState(2);
        long start = System.currentTimeMillis();
        XXPermissions.h0(this)
                .E(previousPermissions)
                .u(new PermissionInterceptor())
                .f(new PermissionDescription())
                .G((permissions, all) -> {
                    // A non-empty second list ends in state 2. When the result comes back within
                    // 300 ms of a header tap and the check on the list passes, a second flow runs
                    // instead; its callback starts locating only if location service is on and the
                    // permissions check passes again.
                    if (!all.isEmpty()) {
                        long end = System.currentTimeMillis();
                        if (fromSettings && (end - start) < 300 && XXPermissions.x(this, all)) {
                            XXPermissions.O(this, all, (ps, islPs) -> {
                                if (AppUtils.isLocationServiceEnabled(this)) {
                                    if (XXPermissions.A(this, previousPermissions)) {
                                        startLocation();
                                    }
                                }
                            });
                        }
                        headerLocation.setState(2);
                        return;
                    }
                    startLocation();
                });
    }

    public final void startLocation() {
        // State 3 makes onClick ignore header taps until the result arrives.
        headerLocation.setState(3);
        OnLineLocationManager.getInstance().locationUseGPS(this, this::onLocated);
    }


    public final void onLocated(AMapLocation mapLocation) {
        // Both header and adapter must exist and the activity must be alive before the result may
        // touch the list.
        if (!UIExtKt.isActivityAlive(this) || headerLocation == null || adapter == null) {
            return;
        }
        if (mapLocation != null && !TextUtils.isEmpty(mapLocation.getCity())) {
            String city = mapLocation.getCity();
            locatedTab = findChildByCity(city);
            // If no valid city matches, the raw city name is still shown, but locatedTab stays
            // null, so tapping it shows a toast instead of returning a city.
            headerLocation.setStateWithCity(4, locatedTab != null ? locatedTab.getName() : city);
        } else {
            headerLocation.setState(0);
            locatedTab = null;
        }
    }


    /**
     * Matches by prefix in either direction, so a fix of "杭州市" matches a city named "杭州" and the
     * reverse. When original_name is set, name is never checked, even if original_name does not
     * match.
     */
    public final boolean matchesCity(String cityName, TabBean child) {
        if (TextUtils.isEmpty(cityName) || child == null) {
            return false;
        }
        if (!TextUtils.isEmpty(child.getOriginal_name())) {
            return child.getOriginal_name().startsWith(cityName) || cityName.startsWith(child.getOriginal_name());
        }
        if (!TextUtils.isEmpty(child.getName())) {
            return child.getName().startsWith(cityName) || cityName.startsWith(child.getName());
        }
        return false;
    }

    @Nullable
    public final TabBean findChildByCity(String cityName) {
        if (provinces == null || provinces.isEmpty() || TextUtils.isEmpty(cityName)) {
            return null;
        }
        for (TabBean parent : provinces) {
            if (parent.getValidChildren() != null && !parent.getValidChildren().isEmpty()) {
                for (TabBean child : parent.getValidChildren()) {
                    if (matchesCity(cityName, child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    public final void returnSelectedCity(TabBean tabBean) {
        if (tabBean == null) {
            return;
        }
        // The name is reported before the result is set and the activity finishes; the report's
        // callback is null, so its outcome is not handled here.
        reportLocation(tabBean.getName());
        Intent intent = new Intent();
        intent.putExtra("local_switch_city", tabBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void reportLocation(CharSequence name) {
        new ReportLocationTask(null).exe(name);
    }

    /**
     * default_channel is used as the expanded flag on provinces and as the chosen flag on cities.
     * With provinces A, B and C, tapping collapsed B gives A, B, B's valid cities, C; tapping B
     * again resets every flag and gives A, B, C. Only one province is open at a time.
     */
    public final void expandProvince(TabBean target) {
        displayList.clear();
        //控制展开收起
        if (target.getDefault_channel()) {
            for (TabBean province : provinces) {
                province.setDefault_channel(Boolean.FALSE);
            }
            displayList.addAll(provinces);
        } else {
            for (TabBean tabBean : provinces) {
                if (Objects.equals(tabBean.getId(), target.getId())) {
                    tabBean.setDefault_channel(Boolean.TRUE);
                    displayList.add(tabBean);
                    List<TabBean> tabBeans = tabBean.getValidChildren();
                    for (TabBean bean : tabBeans) {
                        boolean isChoose = selectedChild != null && Objects.equals(selectedChild.getId(), bean.getId());
                        bean.setDefault_channel(isChoose);
                    }
                    displayList.addAll(tabBeans);
                } else {
                    tabBean.setDefault_channel(Boolean.FALSE);
                    displayList.add(tabBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // onClick unregistered the GPS listener before opening settings, so it is made again
            // here unless a city was found meanwhile.
            if (headerLocation != null && headerLocation.getState() != 4) {
                requestLocation();
                gpsManager = new GpsManager(this, this);
                gpsManager.register();
            }
        }
    }

    @Override
    public void onGpsChange(boolean enable) {
        // A city already located is kept; any other state retries the whole location flow.
        if (headerLocation != null && headerLocation.getState() != 4) {
            requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so the listener cannot call back into a destroyed activity.
        if (gpsManager != null) {
            gpsManager.unregister();
            gpsManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.module_news_ll_location) {
            // Taps while a location request is in flight (state 3) do nothing.
            if (headerLocation.getState() == 3) {
                return;
            }
            // In any state but 4 the tap starts the permission flow, or with location service off
            // it opens the system settings and waits for onActivityResult.
            if (headerLocation.getState() != 4) {
                GsAnalytics.event("3940001").pageType("首页").eventName("开启定位权限").eventAction("城市频道").onEvent();
                if (AppUtils.isLocationServiceEnabled(this)) {
                    requestLocationPermission(true);
                } else {
                    headerLocation.setState(1);
                    if (gpsManager != null) {
                        gpsManager.unregister();
                        gpsManager = null;
                    }
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS);
                }
                return;
            }
            // In state 4 the tap returns the located city, or shows a toast when no valid city
            // matched the fix.
            if (locatedTab == null) {
                ZBToast.showShort(this, "该频道不存在");
                return;
            }
            returnSelectedCity(locatedTab);

        }
    }

}

/*
 * Lets the user pick a nearby place and hands it back to the caller as "location", "longitude" and
 * "latitude" string extras with RESULT_OK. On start it checks whether system location is on. If it
 * is off, it shows a prompt that opens location settings and rechecks on return; if it is on, it
 * asks for fine and coarse location permission and, once both are granted, runs a nearby search
 * through LocationSearchManager. Results are listed after a leading null entry that stands for
 * choosing no location. The header opens LocationSearchActivity, whose result is passed straight
 * back.
 */
package cn.com.jalvimex.biz.core.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityChooseLocationBinding;
import cn.com.jalvimex.biz.core.location.LocationSearchManager;
import cn.com.jalvimex.biz.core.location.adapter.LocationAdapter;
import cn.com.jalvimex.biz.core.location.callbacks.OnAroundSearchCallback;
import cn.com.jalvimex.biz.core.location.holder.ChooserHeader;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示位置选择
 */
public class LocationChooserActivity extends ViewBindingActivity<ModuleBizActivityChooseLocationBinding> {

    /**
     * Passed to LocationAdapter as a constructor argument.
     */
    public static final int MAX_SIZE = 121;
    private static final int REQUEST_CODE_SEARCH = 301; // 地址搜索 requestCode
    private static final int REQUEST_CODE_LOCATION = 302; //系统定位服务
    /**
     * The currently chosen place from the caller's "location" extra; it is given to the adapter
     * when the adapter is built.
     */
    private String mLocation;

    // api
    private LocationSearchManager mSearchManager;

    // adapter
    private LocationAdapter mSearchAdapter;
    /**
     * Filled by bindData, which then notifies mSearchAdapter, the adapter built over this list.
     */
    private List<PoiItemV2> mPoiItemList = new ArrayList<>();

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * mLocation is read before initView because the adapter is built with it. initView must also
     * run before the GPS check, because a granted permission leads to requestData and bindData,
     * which use mSearchAdapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置状态栏
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        SystemBarUtils.setNavigationBarLightMode(getWindow(), true);

        // 拿上一页数据
        mLocation = getIntent().getStringExtra("location");

        // 初始化
        initView();
        isGPSOpen();
    }

    /*判断gps是否打开 */
    private void isGPSOpen() {
        if (AppUtils.isLocationEnabled(this)) {
            mBinding.recycler.setVisibility(View.VISIBLE);
            mBinding.layoutOpen.setVisibility(View.GONE);
            checkPermission();
        } else {
            mBinding.recycler.setVisibility(View.GONE);
            mBinding.layoutOpen.setVisibility(View.VISIBLE);
            //请求系统打开GPS
            mBinding.layoutOpen.findViewById(R.id.tv_open).setOnClickListener(v -> {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                //跳转系统设置界面
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CODE_LOCATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 权限检测
     */
    private void checkPermission() {
        XXPermissions.with(this)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .interceptor(new PermissionInterceptor(1, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onReRequest() {
                        checkPermission();
                    }
                }))
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    if (!deniedList.isEmpty()) { // 有被拒绝的权限
                        return;
                    }
                    mBinding.recycler.setVisibility(View.VISIBLE);
                    mBinding.layoutOpen.setVisibility(View.GONE);
                    requestData();
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5))
                .setColor(getColor(R.color.color_ececec))
                .build()
        );
        // 列表
        mSearchAdapter = new LocationAdapter(mBinding.recycler, mPoiItemList, mLocation, MAX_SIZE, false);
        mSearchAdapter.setOnItemClickListener((itemView, position) -> {
            if (ClickTracker.isFastClick()) {
                return;
            }

            PoiItemV2 data = mSearchAdapter.getData(position);
            //此位置不显示
            if (null == data) {
                chooseReturn(null, null, null);
                return;
            }

            LatLonPoint point = data.getLatLonPoint();
            //没有此经纬度
            if (null == point) {
                chooseReturn(data.getTitle(), null, null);
            } else {
                chooseReturn(data.getTitle(), String.valueOf(point.getLongitude()), String.valueOf(point.getLatitude()));
            }
        });

        ChooserHeader headerView = new ChooserHeader(mBinding.recycler, v -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            startActivityForResult(new Intent(this, LocationSearchActivity.class), REQUEST_CODE_SEARCH);
        });

        // The header is attached before the adapter is set on the RecyclerView.
        mSearchAdapter.addHeaderView(headerView.itemView);
        mBinding.recycler.setAdapter(mSearchAdapter);
    }

    /**
     * 选择返回
     *
     * @param location  地址信息
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void chooseReturn(String location, String longitude, String latitude) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        setResult(Activity.RESULT_OK, intent);
        finish();

        // 统计
        Analytics.createBuilderWithPageAndTrack("110052", "\u4f4d\u7f6e\u9009\u62e9\u9875", false)
                .eventAction(location)
                .build().report();
    }

    /**
     * 附近地址请求
     */
    private void requestData() {
        mSearchManager = new LocationSearchManager();
        mSearchManager.getAroundAddressList(this, "", 1, new OnAroundSearchCallback() {
            @Override
            public void onAroundSearched(PoiResultV2 result) {
                bindData(result);
            }

            @Override
            public void onError(int errorCode) {
                bindData(null);
            }
        });
        mSearchAdapter.setLocationSearchManager(mSearchManager);
    }

    /**
     * 数据绑定
     */
    private void bindData(PoiResultV2 result) {
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }
        // 无位置数据
        mPoiItemList.add(null);

        if (result == null || result.getPois() == null || result.getPois().isEmpty()) {
            mSearchAdapter.notifyDataSetChanged();
            mSearchAdapter.setCurrentPageNum(1);
            return;
        }
        mPoiItemList.addAll(result.getPois());
        mSearchAdapter.notifyDataSetChanged();
        mSearchAdapter.setCurrentPageNum(1);
    }

    /**
     * A search result is passed straight to the caller, while a cancel or a result with no data
     * closes this page too. A return from location settings repeats the on/off check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SEARCH) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                chooseReturn(data.getStringExtra("location"), data.getStringExtra("longitude"), data.getStringExtra("latitude"));
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            //定位服务设置
            isGPSOpen();

        }
    }

    /**
     * The search manager is released before super.onDestroy, and the field is cleared so it cannot
     * be used again.
     */
    @Override
    public void onDestroy() {
        if (mSearchManager != null) {
            mSearchManager.onDestroy();
            mSearchManager = null;
        }
        super.onDestroy();
    }


    /**
     * isImmersive returns true, so the root is padded by the status bar height at the top, and the
     * list by the navigation bar height at the bottom.
     */
    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);

        UIExtKt.setPaddingTop(mBinding.getRoot(), statusBarHeight);
        UIExtKt.setPaddingBottom(mBinding.recycler, navigationBarHeight);
    }
}

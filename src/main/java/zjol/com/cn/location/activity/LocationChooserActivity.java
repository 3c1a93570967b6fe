/*
 * Lets the user pick a location from nearby points of interest and returns its name and
 * coordinates to the caller. onCreate reads the caller's location name and shows a placeholder
 * list holding only the header. It then checks whether system location is on. If location is off,
 * a prompt opens location settings. If it is on, the permission flow runs, and once permission is
 * granted a PoiSearcher result fills the list. Every pick goes through finishWithResult, and
 * screens opened for a result report back through onActivityResult, which re-runs the check for
 * that step.
 */
package zjol.com.cn.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.utils.LocationUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.permission.Permission;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.location.PoiSearcher;
import zjol.com.cn.location.R;
import zjol.com.cn.location.adapter.LocationAdapter;
import zjol.com.cn.location.callback.PoiSearchCallback;
import zjol.com.cn.location.holder.HeaderViewHolder;

public class LocationChooserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the search screen, location settings and
     * permission settings apart.
     */
    private static final int REQUEST_SEARCH = 301;
    private static final int REQUEST_LOCATION_SETTINGS = 302;
    private static final int REQUEST_PERMISSION_SETTINGS = 303;

    private LocationAdapter adapter;
    /**
     * Location name passed in by the caller under EXTRA_LOCATION and handed to the adapter.
     */
    private String initialLocation;
    /**
     * Device location from the latest search callback. While it is null, picking the
     * current-location row returns no coordinates.
     */
    private AMapLocation currentLocation;
    private PoiSearcher poiSearcher;

    public static final int ITEM_COUNT = 120;

    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_LATITUDE = "latitude";

    RecyclerView recyclerView;
    ViewGroup openLayout;

    private void showPoiList(List<PoiItem> pois) {
        // The search callback can arrive after the activity is destroyed; in that case no views
        // are touched.
        if (isDestroyed()) {
            return;
        }
        // The first result creates the adapter, its click handler and the header. Later results
        // only swap the data. The header is added here because this adapter replaces the
        // placeholder from initView.
        if (adapter == null) {
            adapter = new LocationAdapter(recyclerView, pois, initialLocation, ITEM_COUNT);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A null item is the row that startLocating puts first for the current
                    // location. An item without coordinates is returned by name only.
                    PoiItem poiItem = (PoiItem) adapter.getData(position);
                    //自动定位
                    if (poiItem == null) {
                        if (currentLocation == null) {
                            finishWithResult(null, null, null);
                        } else {
                            finishWithResult(null, String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getLatitude()));
                        }
                        return;
                    }
                    //手动输入
                    if (poiItem.getLatLonPoint() == null) {
                        finishWithResult(poiItem.getTitle(), null, null);
                        return;
                    }
                    //选中具体位置
                    finishWithResult(poiItem.getTitle(), String.valueOf(poiItem.getLatLonPoint().getLongitude()), String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                }
            });
            adapter.addHeaderView(new HeaderViewHolder(recyclerView, this).itemView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(pois);
            adapter.notifyDataSetChanged();
        }
        // Set after every refresh so the adapter holds the searcher from the latest locating run.
        adapter.setSearcher(poiSearcher);
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        com.obribex.permission.d.n(this, new com.obribex.permission.f.a() {
            @Override
            public void onDenied(@NonNull List<String> deniedList, @Nullable List<String> neverAskAgainList) {
                // With a non-empty never-ask-again list, a dialog is shown. Its right button opens
                // an activity for result under REQUEST_PERMISSION_SETTINGS, and its left button
                // closes this screen.
                if (neverAskAgainList != null && neverAskAgainList.size() > 0) {
                    ZBDialog zbDialog = new ZBDialog(DisplayUtils.getTopActivity());
                    zbDialog.setBuilder(new ZBDialog.Builder()
                            .setMessage(String.format("请在手机设置-权限管理中开启%s的定位权限", getString(R.string.app_name)))
                            .setLeftText("")
                            .setRightText("")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == cn.com.jalvimex.biz.core.R.id.btn_right) {
                                        startActivityForResult(com.obribex.permission.e.a(
                                                DisplayUtils.getContext()), REQUEST_PERMISSION_SETTINGS);
                                    } else if (v.getId() == cn.com.jalvimex.biz.core.R.id.btn_left) {
                                        finish();
                                    }
                                }
                            }));
                    zbDialog.show();
                } else {
                    // Any other denial calls this method again, so the request repeats until
                    // permission is granted or marked never ask again.
                    requestLocationPermission();
                }
            }

            @Override
            public void onGranted(boolean alreadyHas) {
                // Once permission is granted, the list replaces the location-off prompt and
                // locating starts.
                recyclerView.setVisibility(View.VISIBLE);
                openLayout.setVisibility(View.GONE);
                startLocating();
            }
        }, Permission.Group.LOCATION);
    }

    /**
     * 选择结果后返回
     */
    private void finishWithResult(String title, String longitude, String latitude) {
        // The extras are written onto the launching intent and returned with RESULT_OK; null
        // arguments become null extras. The analytics event is sent after finish() because finish
        // only schedules the close.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_LOCATION, title);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        setResult(RESULT_OK, intent);
        finish();

        AnalyticsTracker.builder("", "", false)
                .objectName(title)
                .build().send();
    }

    /**
     * 检测地图定位功能是否开启
     */
    private void checkLocationEnabled() {
        // The location-on branch leads to the permission request. The location-off branch waits
        // for the user to return from settings, and onActivityResult then calls this method again.
        if (LocationUtils.get().isLocationEnabled()) {
            recyclerView.setVisibility(View.VISIBLE);
            openLayout.setVisibility(View.GONE);
            requestLocationPermission();
        } else {
            recyclerView.setVisibility(View.GONE);
            openLayout.setVisibility(View.VISIBLE);
            openLayout.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An exception from a missing settings screen is swallowed, leaving the prompt
                    // in place.
                    try {
                        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(settings, REQUEST_LOCATION_SETTINGS);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        poiSearcher = new PoiSearcher();
        poiSearcher.search("", 1, new PoiSearchCallback() {
            @Override
            public void onResult(PoiResult result, AMapLocation aMapLocation) {
                currentLocation = aMapLocation;

                // Storing the coordinates as a RESULT_CANCELED result means that backing out still
                // gives the caller the device position.
                if (currentLocation != null) {
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_LONGITUDE, String.valueOf(aMapLocation.getLongitude()));
                    intent.putExtra(EXTRA_LATITUDE, String.valueOf(aMapLocation.getLatitude()));
                    setResult(RESULT_CANCELED, intent);
                }

                List<PoiItem> list = new ArrayList<>();
                list.add(null);//这个位置会被adapter识别为当前位置
                // The list always holds at least the current-location row, even when the search
                // returned no POIs.
                if (result != null && result.getPois() != null) {
                    list.addAll(result.getPois());
                }
                showPoiList(list);
            }

            // Errors are ignored, so the placeholder list with its header stays on screen.
            @Override
            public void onError(int error) {
            }
        });
    }

    private void initView() {
        openLayout = findViewById(R.id.layout_open);
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.iv_close).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListSpaceDivider(1, R.color.color_dcdcdc, true, true));

        // Placeholder adapter with no data, so the header shows before locating finishes. Its
        // view-holder factory returns null, so it must never be given items.
        BaseRecyclerAdapter fakeAdapter = new BaseRecyclerAdapter(null) {
            @Override
            public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        fakeAdapter.addHeaderView(new HeaderViewHolder(recyclerView, this).itemView);
        recyclerView.setAdapter(fakeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEARCH:
                //从搜索页返回，结束自己
                if (resultCode == RESULT_OK && data != null) {
                    // Passes the search screen's three extras through unchanged.
                    finishWithResult(data.getStringExtra(EXTRA_LOCATION),
                            data.getStringExtra(EXTRA_LONGITUDE),
                            data.getStringExtra(EXTRA_LATITUDE));
                } else {
                    finish();
                }
                break;
            case REQUEST_LOCATION_SETTINGS:
                //去手机设置打开了定位服务，回来需要检测一下状态
                checkLocationEnabled();
                break;
            case REQUEST_PERMISSION_SETTINGS:
                //去手机设置设置了定位权限，回来需要检测一下
                requestLocationPermission();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.tv_search) {
            Intent intent = new Intent(this, LocationSearchActivity.class);
            startActivityForResult(intent, REQUEST_SEARCH);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while locating; the flag is added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_activity_choose);
        initialLocation = getIntent().getStringExtra(EXTRA_LOCATION);
        initView();
        checkLocationEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (poiSearcher != null) {
            poiSearcher.destroy();
        }
    }
}

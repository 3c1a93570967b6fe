/*
 * Shows the same-city channel as a two-column grid of short videos chosen by the user's location
 * or by a city the user picks. The first request runs once, when the fragment first becomes
 * visible after its view exists. requestData reuses the cached GpsLocationParam if there is one;
 * otherwise it checks GPS, then permission, then gets a location fix, and only then does loadData
 * run SameCityRequestTask. A city picked in the switch-city screen comes back through
 * onActivityResult and reloads the list with that city. The adapter and refresh helper are built
 * on the first successful load, and pull-to-refresh is allowed only while the app bar is fully
 * expanded.
 */
package zjol.com.cn.fashion.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.permission.Permission;
import com.amap.api.location.AMapLocation;
import com.core.network.api.ApiCall;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.TabBean;

import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.R2;
import zjol.com.cn.fashion.adapter.FashionSameCityAdapter;
import zjol.com.cn.fashion.bean.GpsLocationParam;
import zjol.com.cn.fashion.task.SameCityRequestTask;
import zjol.com.cn.fashion.utils.ArticleTracker;
import zjol.com.cn.fashion.utils.LocationUtils;
import zjol.com.cn.fashion.widget.PermissionTipsDialog;
import zjol.com.cn.fashion.widget.SameCityErrorView;
import zjol.com.cn.list.callback.ListRequestFragment;
import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;
import zjol.com.cn.list.widget.TwoLineFashionDivider;
import zjol.com.cn.location.callback.LocationCallback;
import zjol.com.cn.location.helper.GpsStatus;
import zjol.com.cn.location.helper.LocationHelper;
import zjol.com.cn.player.activity.shortvideo.PlaySameCityActivity;
import zjol.com.cn.player.utils.CitySwitchStore;

/**
 * Desc: 时尚同城频道
 */

public class FashionSameCityFragment extends AbsSyncLocalStatusFragment implements
        OnItemClickListener, RecyclerRefreshHelper.RefreshListener, SameCityErrorView.SameCityErrorListener, ListRequestFragment {

    /**
     * Request code for the switch-city screen; onActivityResult acts on it only when the result
     * code is -1 (Activity.RESULT_OK).
     */
    public static final int SWITCH_CITY_REQUEST_CODE = 0xFB;

    /**
     * Request codes for the system settings screens; when the user comes back, onActivityResult
     * checks permission or location again.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1;
    private static final int REQUEST_PERMISSION_SETTINGS = 2;

    // 频道id
    public String channelId;
    // 频道名称
    public String channelName;

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.error_view)
    SameCityErrorView mLocationStatusView;

    private FashionSameCityAdapter adapter;
    private RecyclerRefreshHelper refreshHelper;
    private GridLayoutManager layoutManager;
    private GpsLocationParam locationParam;

    /**
     * Last app bar state seen by AppBarOffsetListener, so onAppBarStateChanged runs only when the
     * state changes.
     */
    private State scrollState = State.IDLE;
    /**
     * View kept across view recreation: onCreateView returns it again, and onViewCreated uses it
     * to run setup only once.
     */
    private View rootView;

    /**
     * Full-screen loading overlay used only by overlay loads; it is finished when a load succeeds
     * or a new load starts.
     */
    private LoadViewHolder loadHolder;
    /**
     * Request in flight; a new load cancels it, onAfter clears it, and getRequest exposes it.
     */
    private ApiCall currentRequest;
    /**
     * Makes sure the first-visible request runs once, whether onViewCreated or setUserVisibleHint
     * reaches it first.
     */
    private boolean dataRequested;
    /**
     * Copy of requestData's flag: true for overlay loads (first load, retry), false for
     * pull-to-refresh; startLocation uses it to choose how to report a failed fix.
     */
    private boolean isManualRefresh;
    /**
     * Time the last load started; requestData uses it to throttle repeat loads.
     */
    private long lastLoadTime;
    /**
     * Toast text held back while the fragment is hidden; an empty string means nothing is waiting.
     */
    private String pendingToast = "";
    // 上次因未开通城市而提示过的 GPS 城市，用于去重
    private String lastGpsCity;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.ll_switch_city)
    LinearLayout llSwitchCity;
    @BindView(R2.id.container)
    CoordinatorLayout container;

    // 时间间隔
    public static final int REFRESH_INTERVAL_MS = 60 * 20 * 1000;

    /**
     * Stores the tab's nav parameter, name and nav type; readArguments reads back only the id and
     * the name.
     */
    public static FashionSameCityFragment newInstance(TabBean bean) {
        FashionSameCityFragment fragment = new FashionSameCityFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", bean.getNav_parameter());
        args.putString("channel_name", bean.getName());
        args.putString("channel_type", bean.getNav_type());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView getRecycler() {
        return mRecycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view must be removed from its old parent first, because a View can have only
        // one parent and adding it again would throw.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if(parent!=null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_fashion_fragment_same_city, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On later calls rootView is already set, so rebinding and a second app bar offset
        // listener are skipped.
        if (rootView == null) {
            rootView = view;
            readArguments();
            initView(view);
            setupSwitchCity();
            // Covers a fragment that is already visible when its view is created;
            // setUserVisibleHint covers one that becomes visible later.
            if (getUserVisibleHint() && !dataRequested) {
                dataRequested = true;
                requestData(true);
            }
        }
    }

    /**
     * The first call builds the grid, the divider, the adapter (given the first bean, channelId
     * and locationParam), the refresh header and the empty view. Later calls only replace the
     * data. refreshHelper stays null until this first call, so the refresh-related methods do
     * nothing before the first successful load.
     */
    private void bindList(ShortVideoBean bean) {
        if (adapter == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            mRecycler.setLayoutManager(layoutManager);
            mRecycler.addItemDecoration(new TwoLineFashionDivider());
            adapter = new FashionSameCityAdapter(bean, mRecycler, channelId, locationParam);
            mRecycler.setAdapter(adapter);
            refreshHelper = new RecyclerRefreshHelper(mRecycler, this);
            adapter.setHeaderRefresh(refreshHelper.getRefreshHeader());
            adapter.setEmptyView(new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create().
                    setImage(R.mipmap.module_fashion_same_city_status_icon).
                    setContent(""))
                    .contentView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.refreshData(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * true means an overlay load: overlay shown, no minimum duration, errors not passed on. false
     * means a pull-to-refresh load: 1000 ms minimum, errors go to the default handler, and the
     * spinner is stopped in onAfter. Any earlier overlay or request is dropped first, so only one
     * response updates the list.
     */
    private void loadData(final boolean isShowLoadingTypeByDismissLoad,
                          final GpsLocationParam param) {
        if (loadHolder != null) {
            loadHolder.finishLoad();
            loadHolder = null;
        }
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
        APIBaseTask apiBaseTask = new SameCityRequestTask(new APIExpandCallBack<ShortVideoBean>() {
            @Override
            public void onSuccess(ShortVideoBean data) {
                // The city label comes from the server response. The city notice is checked before
                // the list is bound.
                tvCity.setText(data.getCity_name());
                notifyCityUnavailable(data, param);
                bindList(data);
                if (loadHolder != null) {
                    loadHolder.finishLoad();
                    loadHolder = null;
                }
            }

            @Override
            public void onAfter() {
                if (!isShowLoadingTypeByDismissLoad && refreshHelper != null) {
                    refreshHelper.setRefreshing(false);
                }
                // Hides the location status view and clears currentRequest, so getRequest reports
                // nothing in flight.
                mLocationStatusView.setVisibility(View.GONE);
                currentRequest = null;
            }

            @Override
            public void onError(String error, int errorCode) {
                // Only pull-to-refresh loads get the default error handling.
                if (!isShowLoadingTypeByDismissLoad) {
                    super.onError(error, errorCode);
                }
            }
        })
                .setTag(this)
                .setShortestTime(isShowLoadingTypeByDismissLoad ? 0 : 1000);

        // The overlay is created before exe so it can be bound to the task.
        if (isShowLoadingTypeByDismissLoad) {
            loadHolder = replaceLoad(container, LoadViewHolder.LOADING_TYPE.NEWS);
        }
        currentRequest = apiBaseTask.bindLoadViewHolder(loadHolder).exe(param);
        // Set when the load starts, not when it succeeds, so a failed load also starts the
        // 20-minute window. This only matters once an adapter exists.
        lastLoadTime = System.currentTimeMillis();
    }

    /** GPS 城市未开通时提示已切换热门城市；不可见时暂存，待可见后再提示。 */
    private void notifyCityUnavailable(ShortVideoBean data, GpsLocationParam param) {
        // Three early exits: the city is available, the user picked a city by hand, or this GPS
        // city was already announced. Example: GPS city A not available shows the toast once; a
        // reload with A is silent; a move to city B shows it again.
        if (data.isCity_available()) {
            return;
        }
        if (!TextUtils.isEmpty(param.getSelected_city_name())) {
            return;
        }
        if (TextUtils.equals(lastGpsCity, param.getGpsCity())) {
            return;
        }
        lastGpsCity = param.getGpsCity();
        String tips = "" + param.getGpsCity()
                + "\u672a\u5f00\u901a,\u5df2\u4e3a\u60a8\u5207\u6362\u70ed\u95e8\u57ce\u5e02";
        // Shown now only if the fragment is visible. Otherwise it is stored, replacing any older
        // text, and setUserVisibleHint(true) shows it later.
        if (isVisible() && getUserVisibleHint()) {
            ZBToast.showShort(getContext(), tips);
        } else {
            pendingToast = tips;
        }
    }

    // ----------------------- init -----------------------

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            channelName = args.getString("channel_name");
            channelId = args.getString("channel_id");
        }
    }

    private void initView(View view) {
        // Binds only if the views are not already bound.
        if (mRecycler == null) {
            ButterKnife.bind(this, view);
        }
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener());
    }

    /**
     * Opens the switch-city screen with the current label text and task_type 3, passing
     * SWITCH_CITY_REQUEST_CODE so the choice reaches onActivityResult.
     */
    private void setupSwitchCity() {
        llSwitchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString("city", tvCity.getText().toString().trim());
                extras.putInt("task_type", 3);
                Nav.with(v.getContext())
                        .setExtras(extras)
                        .toPath("/news/SwitchCityActivity",SWITCH_CITY_REQUEST_CODE);
                Analytics.create(getContext(),"","",false).build().send();
            }
        });
    }

    /**
     * With GPS on, this goes straight to the permission request. With GPS off, a dialog appears:
     * the right button opens location settings, and on return REQUEST_LOCATION_SETTINGS asks for
     * permission; the left button asks for permission without GPS.
     */
    private void checkLocationService() {
        if (GpsStatus.isGpsEnabled()) {
            requestLocationPermission(false);
        } else {
            ZBDialog zbDialog = new ZBDialog(getActivity());
            zbDialog.setBuilder(new ZBDialog.Builder()
                    .setMessage("请开启GPS位置服务,否则可能会无法定位")
                    .setLeftText("")
                    .setRightText("")
                    .setMessageGravity(Gravity.CENTER)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == cn.com.jalvimex.biz.core.R.id.btn_right) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                            } else if (view.getId() == cn.com.jalvimex.biz.core.R.id.btn_left) {
                                requestLocationPermission(false);
                            }
                        }
                    })
            );
            zbDialog.show();
        }
    }

    /**
     * isOpenSettings is true only from onRetry. The flag is captured before the request and read
     * later inside the callback.
     */
    private void requestLocationPermission(final boolean isOpenSettings) {
        boolean hasLocationPermission = com.obribex.permission.c_2.r(getActivity(), Permission.LOCATION_COARSE.getPermission());
        com.obribex.permission.c_2.n(getActivity(), new com.obribex.permission.b_2() {
            @Override
            public void onGranted(boolean allGranted) {
                // Starts locating whatever allGranted holds.
                startLocation();
            }

            @Override
            public void q(@NonNull List<String> grantedList, @Nullable List<String> deniedList) {
                // When called from onRetry and the flag was false before the request, the library
                // intent is started for REQUEST_PERMISSION_SETTINGS; otherwise the error view
                // shows the permission-denied state, with this fragment as the retry listener.
                if (isOpenSettings && !hasLocationPermission) {
                    Intent intent = com.obribex.permission.e_2.a(AppUtils.getContext());
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTINGS);
                } else {
                    mLocationStatusView.setVisibility(View.VISIBLE);
                    mLocationStatusView.showPermissionDenied(FashionSameCityFragment.this);
                }
            }
        }, Permission.Group.LOCATION);
    }

    /**
     * Shows the loading state, then asks LocationHelper for one fix.
     */
    private void startLocation() {
        mLocationStatusView.setVisibility(View.VISIBLE);
        mLocationStatusView.showLoading();
        LocationHelper.getInstance().requestLocation(new LocationCallback() {
            @Override
            public void onLocationResult(AMapLocation location) {
                String city = location.getCity();
                // A nonzero error code or an empty city counts as failure. The refresh spinner is
                // stopped, and the method returns before locationParam is changed.
                if (location.getErrorCode() != 0 || TextUtils.isEmpty(city)) {
                    if (refreshHelper != null) {
                        refreshHelper.setRefreshing(false);
                    }
                    // Pull-to-refresh: a toast if permission is held, otherwise the tips dialog
                    // that leads to app settings. Overlay loads show the error view instead, in
                    // its permission-denied or location-failed state.
                    if (!isManualRefresh) {
                        if (LocationUtils.hasLocationPermission()) {
                            ZBToast.showShort(getContext(), "");
                        } else {
                            showPermissionTips();
                        }
                    } else {
                        if (!LocationUtils.hasLocationPermission()) {
                            mLocationStatusView.setVisibility(View.VISIBLE);
                            mLocationStatusView.showPermissionDenied(FashionSameCityFragment.this);
                        } else {
                            mLocationStatusView.setVisibility(View.VISIBLE);
                            mLocationStatusView.showLocationFailed(FashionSameCityFragment.this);
                        }

                    }
                    return;
                }
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Created on first need. Only the coordinates, the GPS city and start are
                // overwritten, so a city picked earlier stays set and notifyCityUnavailable stays
                // silent.
                if (locationParam == null) {
                    locationParam = new GpsLocationParam();
                }
                locationParam.setLatitude(latitude);
                locationParam.setLongitude(longitude);
                locationParam.setGpsCity(city);
                mLocationStatusView.setVisibility(View.GONE);
                locationParam.setStart(0L);
                loadData(isManualRefresh, locationParam);
            }
        });
    }


    /**
     * Refresh is on only for EXPANDED; COLLAPSED and IDLE turn it off. Nothing happens before the
     * first successful load creates refreshHelper.
     */
    private void onAppBarStateChanged(AppBarLayout appBarLayout, State state) {
        if (refreshHelper == null) {
            return;
        }
        if (state == State.EXPANDED) {
            setRefreshEnabled(true);
        } else {
            setRefreshEnabled(false);
        }
    }

    /**
     * Acts only when the extra is a TabBean. The city name and id go into the CitySwitchStore
     * singleton and into locationParam, keeping any GPS fields already there. The reload passes
     * false, so it runs with no overlay, a 1000 ms minimum and visible errors.
     */
    private void handleSwitchCityResult(Intent data) {
        if (data != null && data.getExtras() != null && data.getExtras().getSerializable("local_switch_city") != null) {
            Object switchCity = data.getSerializableExtra("local_switch_city");
            if (switchCity instanceof TabBean) {
                TabBean city = (TabBean) switchCity;

                CitySwitchStore.getInstance().setCityName(city.getName());
                CitySwitchStore.getInstance().setCityId(city.getId() + "");

                if (locationParam == null) {
                    locationParam = new GpsLocationParam();
                }
                locationParam.setStart(0L);
                locationParam.setSelected_city_name(city.getName());
                locationParam.setSelected_city_id(String.valueOf(city.getId()));
                loadData(false, locationParam);

                Analytics.create(getContext(),"","",false).setCityName(city.getName()).build().send();
            }
        }
    }

    /**
     * The throttle applies only to overlay loads once an adapter exists. Example: last load 10
     * minutes ago gives 600,000 < 1,200,000, so it returns; after 25 minutes it loads.
     * Pull-to-refresh always loads.
     */
    private void requestData(boolean isShowLoadingTypeByDismissLoad) {
        if (isShowLoadingTypeByDismissLoad && adapter != null
                && System.currentTimeMillis() - lastLoadTime < REFRESH_INTERVAL_MS) {
            return;
        }
        if (isShowLoadingTypeByDismissLoad) {
            mLocationStatusView.setVisibility(View.VISIBLE);
            mLocationStatusView.showLoading();
        }
        // Stored for startLocation, which picks its failure handling from this value.
        isManualRefresh = isShowLoadingTypeByDismissLoad;
        // Once locationParam exists, from a fix or a city switch, this path never asks for a new
        // location fix.
        if (locationParam != null) {
            loadData(isShowLoadingTypeByDismissLoad, locationParam);
        } else {
            checkLocationService();
        }
    }

    /**
     * Confirm opens the app details settings; cancel does nothing.
     */
    private void showPermissionTips() {
        PermissionTipsDialog dialog = new PermissionTipsDialog();
        dialog.setListener(new PermissionTipsDialog.PermissionTipsListener() {
            @Override
            public void onConfirm() {
                openAppSettings();
            }

            @Override
            public void onCancel() {
            }
        }).showDialog(getFragmentManager());
    }

    /**
     * Started with no request code, so nothing checks permission again when the user returns. A
     * failure to start the screen is caught and printed.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Skips repeated taps that ClickUtils.isDoubleClick flags.
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        ArticleBean item = adapter.getData(position);
        Bundle bundle = new Bundle();
        // Concatenation turns a null channelName into the text "null".
        bundle.putString("channel_name", "" + channelName);
        bundle.putString("channel_id", channelId);
        // The player gets the whole list and the tapped position, not just the one item.
        PlaySameCityActivity.start(getContext(), adapter.getData(), position, bundle);
        ArticleTracker.trackClick(item, "", position);
    }

    /**
     * Cancels the adapter's own requests, then loads with false, which skips both the throttle and
     * the overlay.
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.cancelRequests();
        }
        requestData(false);
    }

    /**
     * Reached from the permission-denied state; passing true lets a denial open the permission
     * settings screen.
     */
    @Override
    public void onRetry() {
        requestLocationPermission(true);
    }

    /**
     * Asks for an overlay load, so the 20-minute throttle can still skip it once an adapter
     * exists.
     */
    @Override
    public void onRetryLocation() {
        mLocationStatusView.setVisibility(View.VISIBLE);
        mLocationStatusView.showLoading();
        requestData(true);
    }

    /**
     * Scrolls to the top and then starts the refresh animation; does nothing before the first
     * successful load.
     */
    @Override
    public void notifyRefresh() {
        if (mRecycler != null && refreshHelper != null) {
            mRecycler.scrollToPosition(0);
            refreshHelper.startRefresh();
        }
    }

    @Override
    public com.core.network.api.ApiCall getRequest() {
        return currentRequest;
    }

    public void setRefreshEnabled(boolean enable) {
        if (refreshHelper != null) {
            refreshHelper.setRefreshable(enable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the fragment becomes visible after its view exists, data is requested.
        // Any held-back city notice is then shown and cleared.
        if (isVisibleToUser && !dataRequested && rootView != null) {
            dataRequested = true;
            requestData(true);
        }
        if (isVisibleToUser && !TextUtils.isEmpty(pendingToast)) {
            ZBToast.showShort(getContext(), pendingToast);
            pendingToast = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch-city result needs RESULT_OK. Both settings codes are handled whatever the
        // result code, by checking the state again directly.
        if (resultCode == -1 && requestCode == SWITCH_CITY_REQUEST_CODE) {
            handleSwitchCityResult(data);
        } else if (requestCode == REQUEST_LOCATION_SETTINGS) {
            requestLocationPermission(false);
        } else if (requestCode == REQUEST_PERMISSION_SETTINGS) {
            if (LocationUtils.hasLocationPermission()) {
                startLocation();
            } else {
                mLocationStatusView.setVisibility(View.VISIBLE);
                mLocationStatusView.showPermissionDenied(FashionSameCityFragment.this);
            }
        }
    }

    // ----------------------- AppBar offset -----------------------

    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Offset 0 means expanded, an absolute offset at or beyond the total scroll range means
     * collapsed, and anything between means IDLE. Example: with a range of 300, -300 is collapsed
     * and -120 is IDLE. Because scrollState starts as IDLE, the first offset of 0 reports
     * EXPANDED.
     */
    private class AppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (scrollState != State.EXPANDED) {
                    onAppBarStateChanged(appBarLayout, State.EXPANDED);
                }
                scrollState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (scrollState != State.COLLAPSED) {
                    onAppBarStateChanged(appBarLayout, State.COLLAPSED);
                }
                scrollState = State.COLLAPSED;
            } else {
                if (scrollState != State.IDLE) {
                    onAppBarStateChanged(appBarLayout, State.IDLE);
                }
                scrollState = State.IDLE;
            }

        }
    }
}

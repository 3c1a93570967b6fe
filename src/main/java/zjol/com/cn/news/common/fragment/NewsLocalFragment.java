/*
 * Shows a local-news channel: a city header, a tab strip and a view pager of sub-channel pages,
 * with the tabs loaded from the server for the current city. The channel id, name and type come
 * from the fragment arguments and are kept in fields. Switching city rewrites both the fields and
 * the arguments, reloads the tabs and tells a parent HomeFragment. Tabs load once the fragment is
 * both visible and has its view, reached through onViewCreated or setUserVisibleHint and guarded
 * by dataLoaded. The first load also checks location services and permission, and a located city
 * that differs from the current channel is offered through a CheckLocationDialog.
 */
package zjol.com.cn.news.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.ui.dialog.CheckLocationDialog;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.utils.GpsManager;
import cn.com.jalvimex.biz.core.utils.LocationUtils;

import com.obribex.adapter.page.PageLoadController;
import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.PermissionSettingsIntent;
import com.obribex.permission.callback.PermissionCallback;
import com.amap.api.location.AMapLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.storage.PreferenceHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.click.ClickUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zjol.com.cn.location.AmapLocator;
import zjol.com.cn.location.LocationService;
import zjol.com.cn.location.stat.LocationStatistics;
import zjol.com.cn.news.R;
import zjol.com.cn.news.api.task.ChannelDataRequest;
import zjol.com.cn.news.callback.header.CityHeaderClickListener;
import zjol.com.cn.news.common.widget.TabRecycleLayout;
import zjol.com.cn.news.home.HomeFragment;
import zjol.com.cn.news.home.adapter.HomeLocalPagerAdapter;
import zjol.com.cn.news.home.bean.DataAreaList;
import zjol.com.cn.news.home.bean.LocationCityBean;
import zjol.com.cn.news.home.holder.CityFloatHolder;
import zjol.com.cn.news.home.holder.HeaderSwitchCity;
import zjol.com.cn.news.home.task.CityRequest;
import zjol.com.cn.news.home.widget.NestedFrameLayout;

public class NewsLocalFragment extends DailyFragment implements AppBarLayout.BaseOnOffsetChangedListener, CityHeaderClickListener {
    /**
     * Request codes matched in onActivityResult; the switch-city screen uses the literal code 1002
     * instead.
     */
    private static final int REQUEST_PERMISSION_SETTINGS = 20;
    private static final int REQUEST_LOCATION_SETTINGS = 21;
    private HeaderSwitchCity headerSwitchCity;
    private TabRecycleLayout<TabBean> tabLayout;
    private CompatViewPager viewPager;
    private HomeLocalPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter and tabLayout and mutated in place, so the adapter sees new tabs
     * after notifyDataSetChanged. After a successful load, index 0 is the current city channel
     * itself.
     */
    private List<TabBean> tabs = new ArrayList<>();
    /**
     * Index of the selected page, updated by OnPageChangeListener and reset to 0 after each tab
     * reload; it picks the page for refreshCurrentPage and onOffsetChanged.
     */
    private int currentPosition = 0;
    private AppBarLayout appBarLayout;
    private ImageView headerImage;
    private CityFloatHolder cityFloatHolder;
    private GpsManager gpsManager;
    /**
     * Held while the city-switch offer is up, so locateCity does not open a second one and
     * onActivityResult can dismiss it; cleared when its confirm button switches city.
     */
    private CheckLocationDialog checkLocationDialog;

    /**
     * Kept across view re-creation: onCreateView hands it back detached, and onViewCreated only
     * initialises when it is still null.
     */
    private View rootView;
    public String channelName, channelId, channelType;
    /**
     * Set once the first tab load has been started; until then setChannel only stores the new
     * channel.
     */
    protected boolean dataLoaded;
    private TabBean initialTab;

    /**
     * Stores the whole bean under "data" and its parameter, name and type under the keys initArgs
     * reads back; bean must be non-null.
     */
    public static NewsLocalFragment newInstance(TabBean bean) {
        NewsLocalFragment fragment = new NewsLocalFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", bean);
        b.putString("channel_id", bean.getNav_parameter());
        b.putString("channel_name", bean.getName());
        b.putString("channel_type", bean.getNav_type());
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Rebinds the header to channelName and registers a GpsManager once; its listener rechecks
     * location, asking for permission, only while the fragment is visible and resumed. When z is
     * false (first load only), checkLocation(false) may show the prompt dialog instead of asking
     * for permission.
     */
    private void refreshChannels(boolean z) {
        headerSwitchCity.setCity(channelName);
        headerSwitchCity.refresh();
        if (gpsManager == null) {
            gpsManager = new GpsManager(getContext(), gpsOn -> {
                if (getUserVisibleHint() && isResumed()) {
                    checkLocation(true);
                }
            });
            gpsManager.register();
        }
        if (!z) {
            checkLocation(false);
        }
        pagerAdapter.notifyDataSetChanged();
        // Posted so the selection is reset after the pager has taken the new data set.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                currentPosition = 0;
                viewPager.setCurrentItem(currentPosition);
            }
        });
        tabLayout.setupWithViewPager(viewPager, tabs);
        tabLayout.scrollToPosition(0);
        // With only the city tab, or none after a failed load, the strip is hidden; e.g. one
        // server area gives two tabs and a visible strip.
        tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void updateFloatCity() {
        if (cityFloatHolder != null) {
            cityFloatHolder.bindChannel(channelId);
        }
    }

    /**
     * Requests areas for channelName. On success tabs are rebuilt as a tab for the current channel
     * followed by the server areas; on error tabs are emptied. Both paths end in refreshChannels
     * with the same z. The load view stands in for the pager while the request runs.
     */
    private void loadTabs(boolean z) {
        new ChannelDataRequest(new AbsCallback<DataAreaList>() {
            @Override
            public void onSuccess(DataAreaList nav) {
                tabs.clear();
                TabBean bean = new TabBean();
                bean.setNav_parameter(channelId);
                bean.setNav_type(channelType);
                bean.setName(channelName);
                tabs.add(bean);
                if (nav != null && nav.getAreas() != null && !nav.getAreas().isEmpty()) {
                    tabs.addAll(nav.getAreas());
                }
                refreshChannels(z);
            }

            @Override
            public void onError(String msg, int code) {
                tabs.clear();
                refreshChannels(z);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(viewPager)).exe(channelName);
    }

    private void showLocationPrompt() {
        // Either dialog button sets this flag, so the prompt never shows again after a choice;
        // only the close button leaves it unset.
        if (PreferenceHelper.get().getBoolean("nav_city_never_request_location", false)) {
            return;
        }
        String date = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        String last = PreferenceHelper.get().getString("nav_city_last_request_location_date", "");
        if (TextUtils.equals(date, last)) {
            return;
        }
        // Stored before the dialog shows, so the prompt appears at most once for each formatted
        // date value, whichever way it is closed.
        PreferenceHelper.get().put("nav_city_last_request_location_date", date).commit();

        ZBDialog dialog = new ZBDialog(getActivity());
        dialog.setBuilder(new ZBDialog.Builder()
                .setMessage("开启定位权限后，" + getString(R.string.app_name) + "将为您推荐本地新闻。")
                .setLeftText("")
                .setRightText("快速开启定位")
                .setCloseVisible(true)
                .setOnLeftClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        PreferenceHelper.get().put("nav_city_never_request_location", true).commit();
                    }
                })
                .setOnRightClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        // r is true here, so a denial that comes back at once can send the user to
                        // the app's permission settings.
                        requestLocationPermission(true);
                        PreferenceHelper.get().put("nav_city_never_request_location", true).commit();
                    }
                }));
        dialog.show();
    }

    @Override
    public void onSwitchCityClick() {
        Bundle b = new Bundle();
        b.putString("city", channelName);
        b.putInt("task_type", 1);
        Nav.with(this).setExtras(b).toPath(getString(R.string.router_path_news_switch_city_activity), 1002);
    }

    @Override
    public void onOpenLocationClick() {
        AnalyticsTracker.create("", "", false).setActionName("开启定位权限")
                .setObjectName("")
                .build().send();
        // With location services on, either locates at once or asks for permission. With them off,
        // the GpsManager is unregistered so the settings round trip does not fire its listener;
        // the REQUEST_LOCATION_SETTINGS result registers it again and rechecks.
        if (LocationUtils.get().isLocationEnabled()) {
            if (PermissionHelper.isAllGranted(getActivity(), Permission.Group.LOCATION.getGroup())) {
                locateCity();
            } else {
                requestLocationPermission(true);
            }
        } else {
            if (headerSwitchCity != null) {
                headerSwitchCity.refresh();
            }
            if (gpsManager != null) {
                gpsManager.unregister();
            }
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_LOCATION_SETTINGS);
        }
    }

    /**
     * Only acts when the parent is a HomeFragment whose nestedFrame is non-null; otherwise the
     * RecyclerView is left unbound.
     */
    public void bindNestedScroll(RecyclerView recyclerView) {
        if (getParentFragment() instanceof HomeFragment) {
            NestedFrameLayout nestedFrameLayout = ((HomeFragment) getParentFragment()).nestedFrame;
            if (nestedFrameLayout != null) {
                nestedFrameLayout.setScrollListener(recyclerView);
            }
        }
    }

    /**
     * The show name wins over the plain name for channelName. The arguments are updated too, so a
     * fragment rebuilt from them keeps the new city. Tabs reload with z true, so switching city
     * never triggers the location prompt.
     */
    private void switchToTab(TabBean navigation) {
        LocationStatistics.get().saveCity(navigation.getName());
        channelId = navigation.getNav_parameter();
        if (!TextUtils.isEmpty(navigation.getShow_name())) {
            channelName = navigation.getShow_name();
        } else {
            channelName = navigation.getName();
        }
        Bundle b = getArguments();
        if (b != null) {
            b.putString("channel_id", channelId);
            b.putString("channel_name", channelName);
        }
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).updateAreaTab(channelId, channelName);
        }
        loadTabs(true);
        updateFloatCity();
    }

    private void updateFloatVisibility() {
        if (cityFloatHolder != null) {
            // The float shows only while resumed and user-visible; this runs from the visibility
            // hint, onPause and onResume, and does nothing once the float has been closed.
            cityFloatHolder.setVisible(isResumed() && getUserVisibleHint());
        }
    }

    /**
     * Returns early once SettingBiz reports the switch-city dialog as shown, or while a
     * CheckLocationDialog is showing. Otherwise a location fix is mapped to a city channel through
     * CityRequest, and the dialog is offered only when that channel's name (show name first)
     * differs from channelName.
     */
    public void locateCity() {
        if (headerSwitchCity != null) {
            headerSwitchCity.refresh();
        }
        if (SettingBiz.get().hasShowSwitchCityDialog()) {
            return;
        }
        if (checkLocationDialog != null && checkLocationDialog.getDialog() != null
                && checkLocationDialog.getDialog().isShowing()) {
            return;
        }
        LocationService.get().requestLocation(new AmapLocator.LocationChangeListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    new CityRequest(new APICallBack<LocationCityBean>() {
                        @Override
                        public void onSuccess(LocationCityBean data) {
                            if (data != null && data.getLocation_city_nav() != null) {
                                String city;
                                if (!TextUtils.isEmpty(data.getLocation_city_nav().getShow_name())) {
                                    city = data.getLocation_city_nav().getShow_name();
                                } else {
                                    city = data.getLocation_city_nav().getName();
                                }
                                if (TextUtils.equals(channelName, city)) {
                                    return;
                                }
                                if (TextUtils.equals(channelName, "") && TextUtils.equals(city, "")) {
                                    return;
                                }
                                checkLocationDialog = new CheckLocationDialog(
                                        channelName,
                                        data.getLocation_city_nav().getName(),
                                        data.getLocation_city_nav().getShow_name(),
                                        true,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                switchToTab(data.getLocation_city_nav());
                                                checkLocationDialog = null;
                                            }
                                        });
                                // commitAllowingStateLoss lets the dialog be added even if the
                                // network callback arrives after the fragment's state was saved.
                                getChildFragmentManager().beginTransaction().add(checkLocationDialog,
                                        checkLocationDialog.getClass().getSimpleName()).commitAllowingStateLoss();
                            }
                        }
                    }).setTag(this).exe(aMapLocation.getCity());
                }
            }
        });
    }

    /**
     * Does nothing when location services are off. With fine location granted it locates;
     * otherwise z true asks for permission (with r false, so no settings redirect) and z false
     * falls back to the prompt dialog.
     */
    protected void checkLocation(boolean z) {
        if (headerSwitchCity != null) {
            headerSwitchCity.refresh();
        }
        if (LocationUtils.get().isLocationEnabled()) {
            if (PermissionHelper.isGranted(getActivity(), Permission.LOCATION_FINE)) {
                locateCity();
            } else if (z) {
                requestLocationPermission(false);
            } else {
                showLocationPrompt();
            }
        }
    }

    /**
     * If a rationale should be shown, the location group is requested and a grant locates.
     * Otherwise fine and coarse are requested and the start time is kept to measure how fast a
     * denial returns. Example: r true, denial after 120 ms, no rationale, one permanent denial
     * opens app settings; the same denial after 800 ms only refreshes the header.
     */
    public void requestLocationPermission(boolean r) {
        if (PermissionHelper.shouldShowRationale(getActivity(), Permission.LOCATION_FINE.getPermission())) {
            PermissionHelper.requestGroup(getActivity(), new PermissionCallback() {
                @Override
                public void onGranted(boolean once) {
                    super.onGranted(once);
                    locateCity();
                }
            }, Permission.Group.LOCATION);
        } else {
            long time = System.currentTimeMillis();
            PermissionHelper.request(getContext(), new PermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> denies,
                                     @Nullable List<String> foreverDenies) {
                    boolean grant =
                            PermissionHelper.shouldShowRationale(getActivity(), Permission.LOCATION_FINE.getPermission());
                    long time1 = System.currentTimeMillis();
                    // An immediate denial without a rationale means the system refused silently,
                    // so the user is sent to the app's permission settings instead.
                    if (r && time1 - time < 200 && !grant && (foreverDenies != null
                            && foreverDenies.size() > 0)) {
                        startActivityForResult(PermissionSettingsIntent.create(getActivity()),
                                REQUEST_PERMISSION_SETTINGS);
                    }
                    if (headerSwitchCity != null) {
                        headerSwitchCity.refresh();
                    }
                }

                @Override
                public void onGranted(boolean once) {
                    locateCity();
                }
            }, Permission.LOCATION_FINE, Permission.LOCATION_COARSE);
        }
    }

    /**
     * Refresh is re-enabled first because onOffsetChanged may have switched it off while the app
     * bar was collapsed.
     */
    public void refreshCurrentPage() {
        if (pagerAdapter != null) {
            Fragment f = pagerAdapter.getItem(currentPosition);
            if (f instanceof NewsFragment) {
                NewsFragment fragment = (NewsFragment) f;
                if (fragment.getLoadController() != null) {
                    fragment.getLoadController().setRefreshEnabled(true);
                    fragment.refresh();
                }
            }
        }
    }

    /**
     * Before the first load this only stores the channel; afterwards it reloads tabs with z true.
     * The city float is not rebound here.
     */
    public void setChannel(String channelId, String channelName) {
        Bundle b = getArguments();
        if (b != null) {
            b.putString("channel_id", channelId);
            b.putString("channel_name", channelName);
        }
        this.channelId = channelId;
        this.channelName = channelName;
        if (!dataLoaded) {
            return;
        }
        loadTabs(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept root is removed from its old container
        // before being returned.
        if (rootView != null) {
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
            return rootView;
        } else {
            return inflater.inflate(R.layout.module_news_fragment_news_local, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!PreferenceHelper.get().getBoolean("sp_key_visited_city_channel", false)) {
            PreferenceHelper.get().put("sp_key_visited_city_channel", true).commit();
        }
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView(view);
            // Loads now if already visible; otherwise setUserVisibleHint starts the load when the
            // fragment becomes visible.
            if (getUserVisibleHint() && !dataLoaded && rootView != null) {
                dataLoaded = true;
                loadTabs(false);
                updateFloatCity();
            }
        }
    }

    protected void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        headerSwitchCity = view.findViewById(R.id.module_news_header_switch_city);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        headerImage = view.findViewById(R.id.module_news_iv_header);
        // Closing the float drops the holder, so updateFloatCity and updateFloatVisibility turn
        // into no-ops afterwards.
        cityFloatHolder = new CityFloatHolder(view.findViewById(R.id.module_news_city_float_stub),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityFloatHolder = null;
                    }
                });

        headerSwitchCity.setOnCityHeaderClickListener(this);
        pagerAdapter = new HomeLocalPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OnPageChangeListener());
        appBarLayout.addOnOffsetChangedListener(this);

        // Header image source, in order: the initial tab's bg_up_image_url, then a banner config
        // of type 1 with a URL, else the bundled default, which also serves as the placeholder.
        if (initialTab != null && initialTab.getNav_head_set() != null
                && !TextUtils.isEmpty(initialTab.getNav_head_set().getBg_up_image_url())) {
            GlideApp.with(headerImage.getContext())
                    .load(initialTab.getNav_head_set().getBg_up_image_url())
                    .placeholder(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(headerImage);
        } else if (SettingBiz.get().getResourceBiz() != null && SettingBiz.get().getResourceBiz().banner_config != null
                && SettingBiz.get().getResourceBiz().banner_config.getConfig_type() == 1
                && !TextUtils.isEmpty(SettingBiz.get().getResourceBiz().banner_config.getConfig_url())) {
            GlideApp.with(headerImage.getContext())
                    .load(SettingBiz.get().getResourceBiz().banner_config.getConfig_url())
                    .placeholder(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(headerImage);
        } else {
            GlideApp.with(headerImage.getContext())
                    .load(R.mipmap.module_biz_bg_header_top)
                    .apply(AppGlideOptions.topOrBottomCrop(0))
                    .into(headerImage);
        }
    }

    private void initArgs() {
        Bundle b = getArguments();
        if (b != null) {
            initialTab = (TabBean) b.getSerializable("data");
            channelName = b.getString("channel_name");
            channelId = b.getString("channel_id");
            // channelType falls back to an empty string when the argument is missing, since
            // loadTabs copies it into the first tab.
            channelType = b.getString("channel_type", "");
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Fragment f = pagerAdapter.getItem(currentPosition);
        if (f instanceof NewsFragment) {
            NewsFragment fragment = (NewsFragment) f;
            PageLoadController controller = fragment.getLoadController();
            if (controller == null) {
                return;
            }
            if (i == 0) {
                controller.setRefreshEnabled(true);
            } else if (!controller.isRefreshing()) {
                controller.setRefreshEnabled(false);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Back from app permission settings: locates only when services are on and fine location
        // is now granted.
        if (i == REQUEST_PERMISSION_SETTINGS) {
            if (headerSwitchCity != null) {
                headerSwitchCity.refresh();
            }
            if (LocationUtils.get().isLocationEnabled() &&
                    PermissionHelper.isGranted(getActivity(), Permission.LOCATION_FINE)) {
                locateCity();
            }
        } else if (i == REQUEST_LOCATION_SETTINGS) {
            // Re-registers the GpsManager that onOpenLocationClick unregistered before opening
            // location settings.
            if (gpsManager != null) {
                gpsManager.register();
            }
            checkLocation(true);
        } else if (i == 1002 && i1 == Activity.RESULT_OK && intent != null) {
            try {
                if (checkLocationDialog != null && checkLocationDialog.isAdded()) {
                    checkLocationDialog.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (checkLocationDialog != null && checkLocationDialog.getDialog() != null
                    && checkLocationDialog.getDialog().isShowing()) {
                checkLocationDialog.dismissAllowingStateLoss();
            }
            TabBean cityTab = (TabBean) intent.getSerializableExtra("local_switch_city");
            if (cityTab == null) {
                return;
            }
            String city;
            if (!TextUtils.isEmpty(cityTab.getShow_name())) {
                city = cityTab.getShow_name();
            } else {
                city = cityTab.getName();
            }
            if (TextUtils.equals(channelName, city)) {
                return;
            }
            switchToTab(cityTab);

            AnalyticsTracker.create("", "", false).setActionName("")
                    .setObjectName(channelName)
                    .setChannelId(channelId)
                    .setChannelName(channelName)
                    .build().send();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !dataLoaded && rootView != null) {
            dataLoaded = true;
            loadTabs(false);
            updateFloatCity();
        }
        updateFloatVisibility();
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() != 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment f = pagerAdapter.getItem(i);
                if (f != null) {
                    f.setUserVisibleHint(isVisibleToUser && i == viewPager.getCurrentItem());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateFloatVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFloatVisibility();
    }

    /**
     * Tracks the selected page in currentPosition and sends an analytics event named after the
     * chosen tab; position indexes tabs, the same list the adapter shows.
     */
    public class OnPageChangeListener extends AbsOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            TabBean item = tabs.get(currentPosition);
            AnalyticsTracker.create("", "", false).setActionName("二级频道切换")
                    .setObjectName(item.getName())
                    .setChannelId(channelId)
                    .setChannelName(channelName)
                    .build().send();
        }
    }
}

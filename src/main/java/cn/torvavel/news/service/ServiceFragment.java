/*
 * Hosts the service tab: a location label naming the current area, and a CompatViewPager with a
 * SlidingTabLayout whose pages come from recommendList. The area comes from the "service_area"
 * preference, or from the location's province, or falls back to DEFAULT_AREA. saveArea stores it,
 * and showArea displays it and calls loadServices. loadServices fetches the area's DataService and
 * rebuilds recommendList as the recommended services followed by one CommonServiceBean. Tapping
 * the label opens AreaChooseDialog, whose choice is saved the same way, and login or logout
 * broadcasts reload the current area.
 */
package cn.torvavel.news.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.service.adapter.ServicePagerAdapter;
import cn.torvavel.news.service.task.ServiceRequest;
import cn.torvavel.news.service.model.CommonServiceBean;
import cn.torvavel.news.service.model.DataService;
import cn.torvavel.news.service.model.RecommendServiceBean;

import com.obribex.permission.Permission;
import com.obribex.permission.d;
import com.amap.api.location.AMapLocation;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.location.AmapLocator;
import zjol.com.cn.location.LocationService;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public class ServiceFragment extends DailyFragment implements View.OnClickListener {
    private ServicePagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private CompatViewPager viewPager;

    /**
     * Created on the first tap and then reused, so the dialog's cached list survives between
     * shows.
     */
    private AreaChooseDialog areaDialog;
    private TextView locationView;

    /**
     * Loading and failure view for the current request. It replaces viewPager while present and is
     * finished before a new one is made or when data arrives.
     */
    private LoadViewHolder loadHolder;

    /**
     * Shared with pagerAdapter. loadServices clears and refills this same list, and onPageSelected
     * reads page names from it by index.
     */
    private List<RecommendServiceBean> recommendList = new ArrayList<>();

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both login and logout reload services for the area shown in the label. An empty
            // label goes through saveArea, so DEFAULT_AREA is stored and loaded.
            String area = locationView.getText().toString();

            if (TextUtils.isEmpty(area)) {
                // 地区为空, 保存默认地区并重新加载数据
                saveArea(DEFAULT_AREA);
            }
            else {
                // 地址不为空，重新加载数据
                loadServices(area);
            }
        }
    };

    private static final String DEFAULT_AREA = "";

    private void showArea(String area) {
        // Only displays and reloads; callers that need the area persisted use saveArea, which ends
        // here.
        locationView.setText(area);
        loadServices(area);
    }

    /**
     * Registers the login receiver, then picks the area. A saved preference wins. Otherwise, when
     * d.c returns true for LOCATION_FINE, the province of a fix with error code 0 is saved, and a
     * failed fix saves null, which saveArea turns into DEFAULT_AREA. Otherwise DEFAULT_AREA is
     * saved directly.
     */
    private void initLocation() {
        // 注册监听器 监听用户登录事件
         IntentFilter intentFilterLogOut = new IntentFilter();
         intentFilterLogOut.addAction("cn.zjol.action.USER_LOGIN");
         intentFilterLogOut.addAction("cn.zjol.action.USER_LOGOUT");
         LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilterLogOut);

         String area = PreferenceHelper.getInstance().getString("service_area", "");

        if (!TextUtils.isEmpty(area)) {
            showArea(area);
        } else {
            if (d.c(getActivity(), Permission.LOCATION_FINE)) {
                LocationService.getInstance().requestLocation(new AmapLocator.LocationChangeListener() {
                    @Override
                    public void onLocationChanged(AMapLocation loc) {
                        String area = null;
                        if (loc != null && loc.getErrorCode() == 0) {
                            area = loc.getProvince();
                        }
                        saveArea(area);
                    }
                });
            } else {
                saveArea(DEFAULT_AREA);
            }
        }
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }
    /**
     * Finishes any previous holder before replacing viewPager with a new one that shows loading.
     * Retry repeats the call with the same area.
     */
    private void loadServices(final String area) {
        if (loadHolder != null) {
            loadHolder.finishLoad();
            loadHolder = null;
        }
        loadHolder = replaceLoad(viewPager);
        loadHolder.showLoading();
        loadHolder.setOnRetryListener(new LoadViewHolder.OnRetryListener() {
            @Override
            public void onRetry() {
                loadServices(area);
            }
        });
        new ServiceRequest(new AbsProCallback<DataService>() {
            @Override
            public void onSuccess(DataService data) {
                // On success the page list is rebuilt: recommendations first, with tabs shown only
                // when there are any, then one CommonServiceBean carrying the whole DataService,
                // named common_name or an empty string. A null response leaves the list empty and
                // the tabs hidden.
                if (loadHolder != null) {
                    loadHolder.finishLoad();
                    loadHolder = null;
                }
                recommendList.clear();
                if (data != null) {
                    if (data.recommend_service_list != null && data.recommend_service_list.size() > 0) {
                        recommendList.addAll(data.recommend_service_list);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        tabLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    tabLayout.setVisibility(View.GONE);
                }
                if (data != null) {
                    recommendList.add(new CommonServiceBean(
                            System.currentTimeMillis(),
                           !TextUtils.isEmpty(data.common_name) ? data.common_name : "", data
                    ));
                }
                pagerAdapter.notifyDataSetChanged();
                tabLayout.notifyDataSetChanged();
                // The offscreen limit equals the page count, so every page stays alive once
                // created.
                viewPager.setOffscreenPageLimit(recommendList.size());
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                if (loadHolder != null) {
                    loadHolder.showFailed(code);
                }
            }
        }).setTag(this).exe(area);
    }

    /**
     * Reuses one dialog: it is shown when already added under its class-name tag, otherwise added,
     * and committed with state loss allowed. setCurrentArea runs right after the commit, which
     * executes later, so on the first show it only stores the name. Any exception is printed and
     * swallowed. The analytics event after the try block is sent on every call.
     */
    private void showAreaDialog() {
        try {
            if (areaDialog == null) {
                areaDialog = new AreaChooseDialog();
                areaDialog.setAreaSelectListener(new AreaChooseDialog.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(String area) {
                        // The chosen area is persisted and loaded through saveArea, then an
                        // analytics event carrying the area name is sent.
                        saveArea(area);
                        AnalyticsTracker.create("", "", false)
                                .setObjectName(area)
                                .build().send();
                    }
                });
            }

            String tag = areaDialog.getClass().getSimpleName();
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && areaDialog.isAdded()) {
                trans.show(fragment);
            } else {
                trans.add(areaDialog, tag);
            }
            trans.commitAllowingStateLoss();
            areaDialog.setCurrentArea(locationView.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsTracker.create("", "", false)
                .build().send();
    }

    /**
     * A null or empty area becomes DEFAULT_AREA. It is written to the "service_area" preference
     * before showArea reloads, so the next initLocation starts from it.
     */
    private void saveArea(String area) {
        if (TextUtils.isEmpty(area)) {
            area = DEFAULT_AREA;
        }
        PreferenceHelper.getInstance()
                .put("service_area", area)
                .commit();
        showArea(area);
    }

    /**
     * The pager adapter and the tabs share recommendList; selecting a page sends an analytics
     * event with that page's name.
     */
    private void initView() {
        pagerAdapter = new ServicePagerAdapter(getChildFragmentManager(), recommendList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                AnalyticsTracker.create("", "", false)
                        .setEventName("")
                        .setObjectName(recommendList.get(i).name)
                        .build().send();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the location label is registered with this listener. Taps that
        // ClickUtils.isDoubleClick reports as double clicks are ignored.
        if (!ClickUtils.isDoubleClick()) {
            showAreaDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_service_service_fragment, container, false);

        locationView = view.findViewById(R.id.module_service_tv_location);
        tabLayout = view.findViewById(R.id.module_service_tab_layout);
        viewPager = view.findViewById(R.id.module_service_view_pager);
        // Only the location label gets a click listener here; the pager is wired in onViewCreated.
        locationView.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Pairs with the registration in initLocation, which runs on each onViewCreated.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initLocation may call loadServices at once and the
        // response uses pagerAdapter and tabLayout.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initLocation();
    }
}

/*
 * Shows one area's services: a ServiceBanner of top items, shown only when there are any, and a
 * RecyclerView of categories led by a UsefulServiceBean built from the common list. The first data
 * comes from the DataService in the fragment arguments. After that, ServiceRequest refetches for
 * the same areaName whenever a local broadcast with action "action_collect_service" arrives. Both
 * paths go through applyService, which fills the displayed categories and the separate
 * managerCategories used by ServiceManagerActivity. Categories pass to that activity and back
 * through its static fields, and a VisibilityTracker builds and sends page-stay analytics as the
 * view shows and hides.
 */
package cn.torvavel.news.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.service.activity.ServiceManagerActivity;
import cn.torvavel.news.service.adapter.ServiceListAdapter;
import cn.torvavel.news.service.task.ServiceRequest;
import cn.torvavel.news.service.model.CategoryBean;
import cn.torvavel.news.service.model.DataService;
import cn.torvavel.news.service.model.UsefulServiceBean;
import cn.torvavel.news.service.widget.ServiceBanner;

import com.selrovel.core.utils.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;

public class CommonServiceFragment extends DailyFragment {
    /**
     * Arguments key for the serialized DataService that readArguments reads.
     */
    public static final String ARG_SERVICE = "service";
    /**
     * Request code that onActivityResult matches to recognize the manager screen's result.
     */
    private static final int REQUEST_CODE_MANAGE = 100;

    private RecyclerView recyclerView;
    private ServiceBanner banner;
    private ServiceListAdapter adapter;

    private VisibilityTracker pageStayTracker;
    /**
     * A new event is built each time the view shows and sent when it hides; this holds the event
     * from the latest show.
     */
    private AnalyticsTracker pageStayAnalytics;

    // 收藏服务的广播接收器
    private class CollectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.equals(action, "action_collect_service")) {
                requestService();
            }
        }
    }

    /**
     * Created once per view and unregistered and cleared in onDestroyView, so each recreated view
     * registers a fresh instance.
     */
    private CollectReceiver collectReceiver;

    /**
     * Taken from the arguments' DataService and reused by requestService for every refetch.
     */
    private String areaName;
    /**
     * Updated by applyService and sent to ServiceManagerActivity as the "service_area_id" extra.
     */
    public int areaId;

    /**
     * The list instance given to the adapter in initView. setCurrentArea is not involved here;
     * setCategories refills this list in place and notifies the adapter, and applyService puts
     * only categories with links into it.
     */
    private List<CategoryBean> categories = new ArrayList<>();

    /**
     * Holds the common-services entry plus every category, including those without links, for the
     * manager screen.
     */
    private List<CategoryBean> managerCategories = new ArrayList<>();

    public CommonServiceFragment() {
        // Required empty public constructor
    }

    /**
     * 注册LocalBroadcast
     */
    private void registerCollectReceiver() {
        // Without a context there is no LocalBroadcastManager to use, so nothing is registered.
        if (getContext() == null) {
            return;
        }

        if (collectReceiver == null) {
            collectReceiver = new CollectReceiver();
        }

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(collectReceiver, new IntentFilter(
                        "action_collect_service"
                ));
    }

    /**
     * Stores the DataService as Serializable under ARG_SERVICE; it is read in onViewCreated, not
     * at construction.
     */
    public static CommonServiceFragment newInstance(DataService service) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SERVICE, service);

        CommonServiceFragment serviceFragment = new CommonServiceFragment();
        serviceFragment.setArguments(args);
        return serviceFragment;
    }

    /**
     * Must run before readArguments, because applyService calls setCategories, which uses the
     * adapter created here. The visibility tracker starts only after the adapter is set.
     */
    private void initView(View view) {
        // 绑定数据与适配器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(
                new com.obribex.adapter.divider.c(getContext())
                        .j(15)
                        .f(true)
                        .a()
        );
        adapter = new ServiceListAdapter(categories, this);
        adapter.addFooterView(LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.module_service_recyclerview_footer, recyclerView, false));
        recyclerView.setAdapter(adapter);

        pageStayTracker = new VisibilityTracker(view, new VisibilityTracker.OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(boolean show) {
                if (show) {
                    pageStayAnalytics = AnalyticsTracker.create(
                            "", "", true
                    ).setEventName("页面停留时长").build();
                }
                else if (pageStayAnalytics != null) {
                    pageStayAnalytics.send();
                }
            }
        });

        pageStayTracker.start();
    }

    /**
     * A null or empty list hides the banner with GONE so it takes no space.
     */
    private void setTopList(List<DataService.TopListBean> topList) {
        if (topList != null && topList.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setData(topList);
        }
        else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Clears first, so a null or empty argument leaves an empty list; the adapter is then told to
     * redraw everything.
     */
    private void setCategories(List<CategoryBean> categories) {
        this.categories.clear();
        if (categories != null && !categories.isEmpty()) {
            this.categories.addAll(categories);
        }
        adapter.notifyDataSetChanged();
    }

    // 从服务器上重新拉取数据, 当收藏服务后可以重新更新列表
    private void requestService() {
        // The result goes through applyService like the initial arguments; a null response changes
        // nothing, and onAfter does nothing.
        new ServiceRequest(new AbsProCallback<DataService>() {
            @Override
            public void onSuccess(DataService data) {
                if (data != null) {
                    applyService(data);
                }
            }

            @Override
            public void onAfter() {

            }
        }).setTag(this).exe(areaName);
    }

    /**
     * Missing arguments or a missing service leave the list empty and areaName null. Otherwise
     * areaName is set before applyService, so later refetches use the same area.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        DataService service = (DataService) args.getSerializable(ARG_SERVICE);
        if (service== null) {
            return;
        }

        areaName = service.area_name;
        applyService(service);
    }

    /**
     * Passes categories and managerCategories through ServiceManagerActivity's static fields
     * instead of the Intent, with only areaId as an extra. The result arrives in onActivityResult
     * under REQUEST_CODE_MANAGE.
     */
    public void openServiceManager() {
        ServiceManagerActivity.sharedCategories = categories;
        ServiceManagerActivity.sharedUsefulCategories = managerCategories;
        Intent intent = new Intent(getContext(), ServiceManagerActivity.class);
        intent.putExtra("service_area_id", areaId);
        startActivityForResult(intent, REQUEST_CODE_MANAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MANAGE) {
            if (resultCode == Activity.RESULT_OK) { // 返回的有内容, 进行更新
                // Reads the list back from the static field and then clears the field. Any result
                // other than RESULT_OK leaves the displayed list as it was.
                List<CategoryBean> categories = ServiceManagerActivity.sharedCategories;
                ServiceManagerActivity.sharedCategories = null;
                setCategories(categories);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.service_fragment_service, container, false);
        // Only looks up the views here; adapters and data are attached in onViewCreated.
        banner = view.findViewById(R.id.service_banner);
        recyclerView = view.findViewById(R.id.service_recycler);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the tracker and unregisters the receiver before the base class tears the view
        // down. The receiver field is cleared even when no context is left to unregister with.
        pageStayTracker.stop();
        if (collectReceiver != null) {
            if (getContext() != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(collectReceiver);
            }
            collectReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initView builds the adapter that readArguments fills, and the
        // receiver is registered last, so no refetch can arrive before the list exists.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        readArguments();
        registerCollectReceiver();
    }

    /**
     * Does nothing when the activity is gone or finishing. The displayed list starts with a
     * UsefulServiceBean of common_list and keeps only categories with a non-empty web_link_list,
     * while managerCategories takes every category. Example: three categories, one without links,
     * give 3 displayed entries and 4 manager entries.
     */
    public void applyService(DataService service) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            this.areaId = service.area_id;
            setTopList(service.top_list);
            List<CategoryBean> categories = new ArrayList<>();
            categories.add(new UsefulServiceBean(service.common_list));
            List<CategoryBean> categoryBeanList = service.category_list;

            if (categoryBeanList != null) {
                for (CategoryBean bean : categoryBeanList) {
                    if (bean.web_link_list != null && !bean.web_link_list.isEmpty()) {
                        categories.add(bean);
                    }
                }
            }

            // Rebuilt from scratch each time, so repeated refetches do not append duplicates.
            managerCategories.clear();
            managerCategories.add(new UsefulServiceBean(service.common_list));
            if (service.category_list != null && !service.category_list.isEmpty()) {
                managerCategories.addAll(service.category_list);
            }

            setCategories(categories);
        }
    }
}

/*
 * Shows the service results of a search and opens a service when it is tapped. When the view is
 * created, a search request runs with the keyword from the arguments. Its callback builds a fresh
 * list adapter whose item clicks go to onServiceClick. A click may first show a tip dialog and act
 * only when that dialog is dismissed. Otherwise it opens WeChat for type 2 items, or fetches the
 * service's details and navigates by the returned type and login rules. Every detail request
 * carries the shared static CANCEL_TAG, so cancelRequests, called when the view is destroyed,
 * stops any that are still pending, whichever instance started them.
 */
package com.selrovel.daily.search.result.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.service.task.ServiceInfoRequest;
import cn.torvavel.news.service.model.ServiceInfoResponse;
import cn.torvavel.news.service.widget.TipDialogFragment;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.a;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.api.task.SearchServiceRequest;
import com.selrovel.daily.search.result.adapter.SearchServiceAdapter;
import com.selrovel.daily.search.result.model.SearchServiceResponse;
import com.selrovel.daily.search.result.model.ServicesBean;

public class SearchResultServiceFragment extends DailyFragment {
    public final static String KEYWORD_KEY = "keyword";//搜索关键词
    public final static String CHANNEL_NAME_KEY = "channel_name";//频道名称
    private final static String SORT_BY_KEY = "sort_by";//排序方式

    private RecyclerView recyclerView;
    private String keyword;
    /**
     * Every detail request gets this tag through requestServiceInfo. Because it is static,
     * cancelling by it reaches requests started from any instance or from the static
     * onServiceClick.
     */
    private static final Object CANCEL_TAG = "";

    /**
     * The channel bean must be non-null because its name is read at once. Of these arguments,
     * onCreate reads back only the keyword.
     */
    public static Fragment newInstance(ChannelBean bean, String keyWord, int sort) {
        Fragment fragment = new SearchResultServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_NAME_KEY, bean.getName());
        bundle.putString(KEYWORD_KEY, keyWord);
        bundle.putInt(SORT_BY_KEY, sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This class is static nested, so it keeps no reference to the fragment and navigates with the
     * context from DisplayUtils instead. The loading dialog is shown in the constructor, so it
     * appears as soon as the request is built, and each of success, cancel and error dismisses it.
     */
    private static class ServiceInfoCallBack extends APIExpandCallBack<ServiceInfoResponse> {

        private final int serviceId;
        private final int serviceAreaId;
        private final String serviceUrl;

        public ServiceInfoCallBack(int serviceId, int serviceAreaId, String serviceUrl) {
            this.serviceId = serviceId;
            this.serviceAreaId = serviceAreaId;
            this.serviceUrl = serviceUrl;
            LoadingDialogUtils.newInstance().showLoading();
        }

        @Override
        public void onSuccess(ServiceInfoResponse response) {

            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
            // A null response falls back to opening the item's own service_url with no extras.
            // Otherwise the extras carry the two ids and the collect flag. Type 0 opens the
            // returned url. Type 1 opens it unless login is required and free login is not
            // allowed, in which case a toast is shown. Any other type opens nothing.
            if (response != null) {

                int service_type = response.service_type;
                Bundle serviceInfo = new Bundle();
                serviceInfo.putInt("service_id", serviceId);
                serviceInfo.putInt("service_area_id", serviceAreaId);
                serviceInfo.putBoolean("service_collect", response.collect);
                if (service_type == 0) {
                    Nav.with(DisplayUtils.getContext()).setExtras(serviceInfo).to(response.url);
                } else if (service_type == 1) {
                    if (response.service_login == 1) { //是否需要登录
                        if (response.free_login_able) {//如免登录权限可以进
                            Nav.with(DisplayUtils.getContext()).setExtras(serviceInfo).to(response.url);
                        } else {
                            //不可进入吐司提示
                            ZBToast.showShort(DisplayUtils.getContext(), "无权访问该服务");
                        }
                    } else {
                        //打开h5业务
                        Nav.with(DisplayUtils.getContext()).setExtras(serviceInfo).to(response.url);
                    }

                }
            } else {
                //打开h5业务
                Nav.with(DisplayUtils.getContext()).to(serviceUrl);
            }
            // The event is sent only when details came back, because its url and name are read
            // from the response. It is still sent for a type that opened nothing and when access
            // was denied.
            if (response != null) {
                AnalyticsTracker.builder("", "", false)
                        .eventName("点击任一服务")
                        .url(response.url)
                        .pageType("")
                        .serviceId(String.valueOf(serviceId))
                        .serviceName(response.name)
                        .build()
                        .send();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
        }

        @Override
        public void onError(String msg, int code) {
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
            // These two codes send the user to the login route. Any other failure still opens the
            // item's service_url as a fallback.
            if (code == 50500 || code == 50101) {//未登录
                Nav.with(DisplayUtils.getContext()).toPath(DisplayUtils.getString(R.string.router_path_login));
            } else {
                //打开h5业务
                Nav.with(DisplayUtils.getContext()).to(serviceUrl);
            }
        }
    }

    /**
     * Watch the argument order: callers pass the area id first, but the callback constructor and
     * exe both take the service id first.
     */
    private static void requestServiceInfo(int area_id, int service_id, String service_url) {
        new ServiceInfoRequest(new ServiceInfoCallBack(service_id, area_id, service_url)).setTag(CANCEL_TAG).exe(service_id, area_id);
    }

    public static void cancelRequests() {
        APICallManager.get().cancel(CANCEL_TAG);
    }

    /**
     * The alert flag is checked before the type. The dialog's dismiss handler later repeats the
     * same type choice. For type 2 no detail request is made.
     */
    public static void onServiceClick(Context context, ServicesBean item) {
        if (item.alert) {
            showAlertDialog(item);
        } else {
            if (item.type == 2) {
                Nav.jumpToWeChat(item.wechat_id);
            } else {
                requestServiceInfo(item.getArea_id(), item.id, item.service_url);
            }

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result_service, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(KEYWORD_KEY);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending detail requests are cancelled here so they cannot show a loading dialog result
        // or navigate after the results view is gone.
        cancelRequests();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager and divider are set once here. Each successful load only swaps in a
        // new adapter.
        recyclerView = view.findViewById(R.id.search_service_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new ListSpaceDivider(0.5, R.color.color_f0f0f0, true));
        loadServices();

    }

    /**
     * This is an inner class so it can reach recyclerView and keyword. It builds a new adapter for
     * every response, which drops the previous data and click listener.
     */
    private class ServiceListCallBack extends APICallBack<SearchServiceResponse> {

        @Override
        public void onSuccess(SearchServiceResponse response) {
            final SearchServiceAdapter adapter = new SearchServiceAdapter(recyclerView, keyword, response.getServices());

            //设置无数据时view
            adapter.setEmptyView(new a(recyclerView, a.a_2.e().d("暂无搜索结果").f(R.mipmap.module_biz_ic_no_search_result)).itemView);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is read from this same adapter at click time, so the position
                    // matches the data being shown.
                    onServiceClick(view.getContext(), adapter.getData(position));
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void loadServices() {
        // Unlike detail requests, this one is tagged with the fragment instance. It is bound to
        // the holder that replaceLoad returns for the list.
        new SearchServiceRequest(new ServiceListCallBack())
                .setTag(this)
                .bindLoadViewHolder(replaceLoad(recyclerView))
                .exe(keyword);
    }


    private static void showAlertDialog(ServicesBean servicesBean) {
        // This method is static, so it uses whatever activity is current rather than the
        // fragment's own. If that activity is not a FragmentActivity, no dialog is shown and no
        // action follows.
        final Activity activity = AppManager.get().currentActivity();
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            TipDialogFragment dialog = new TipDialogFragment();
            // The action runs on any dismissal of the tip, so the user goes on to the service
            // however the dialog was closed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (servicesBean.type == 2) {
                        Nav.jumpToWeChat(servicesBean.wechat_id);
                    } else {
                        requestServiceInfo(servicesBean.getArea_id(), servicesBean.id, servicesBean.service_url);
                    }

                }
            });
            Bundle bundle = new Bundle();
            // TextUtils.isEmpty is true for null as well, so a null alert text is never put into
            // the arguments.
            bundle.putString("", TextUtils.isEmpty(servicesBean.alert_text) ? "" : servicesBean.alert_text);
            dialog.setArguments(bundle);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            manager.beginTransaction()
                    .add(dialog, "")
                    .commitAllowingStateLoss();
        }
    }
}

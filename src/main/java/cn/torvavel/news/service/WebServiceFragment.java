/*
 * Shows one service as a web page inside a fragment. newInstance stores a RecommendServiceBean in
 * the arguments. onCreateView inflates the layout and finds the web view, then onViewCreated calls
 * initView, which wires a JS bridge and a strategy and loads the bean's service_url. Links the
 * strategy reports with urlUpdated false are handed to Nav with the service name rather than
 * loaded in place. onDestroyView detaches the web view and destroys it.
 */
package cn.torvavel.news.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.news.service.model.RecommendServiceBean;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 以网页形式展示服务，页面内点击的链接交给路由跳转
 */
public class WebServiceFragment extends DailyFragment {
    public final static String ARG_SERVICE = "service";
    private CommonWebView webView;

    /**
     * Set from the bean in initView and read later by the strategy when a link is routed. It stays
     * null when there are no arguments or no bean.
     */
    private String serviceName;

    private void initView() {
        TMStrategy strategy = new TMStrategy(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean urlUpdated) {
                // When urlUpdated is false, the URL goes to Nav with a service_name extra and true
                // is returned. Otherwise the same web view loads it and false is returned.
                if (!urlUpdated) {
                    Bundle bundle = new Bundle();
                    bundle.putString("service_name", serviceName);
                    Nav.with(DisplayUtils.getActivity()).setExtras(bundle).to(url);
                    return true;
                } else {
                    webView.loadUrl(url);
                }
                return false;
            }
        };
        // The bridge and strategy are installed before any loadUrl below, so the first page
        // already goes through them.
        TMJSBridge bridge = new TMJSBridge(webView);
        webView.setJSBridge(bridge);
        webView.setStrategy(strategy);
        // 设置滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bean ends initView after the web view is configured but with nothing
            // loaded.
            RecommendServiceBean recommendServiceBean = (RecommendServiceBean) bundle.getSerializable(ARG_SERVICE);
            if (recommendServiceBean == null) {
                return;
            }
            String url = recommendServiceBean.service_url;
            serviceName = recommendServiceBean.name;
            // A null or empty service_url leaves the web view blank, though serviceName is still
            // recorded.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 获取该Fragment实例
     */
    public static WebServiceFragment newInstance(RecommendServiceBean recommendServiceBean) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SERVICE, recommendServiceBean);
        WebServiceFragment fragment = new WebServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_service_web_fragment, container, false);
        webView = view.findViewById(R.id.module_service_web_view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The web view is removed from its parent and emptied before destroy, and the fragment's
        // own teardown runs only after that.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the webView found in onCreateView, so it runs only once the view exists.
        initView();
    }
}

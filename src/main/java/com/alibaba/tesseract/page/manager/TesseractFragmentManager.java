/*
 * Wraps one BaseTesseractFragment that is created together with the manager. createFragment sets
 * the page name, request API, header view and bottom view on it and returns it. Every other method
 * passes a setting, listener or data update on to that same fragment. Because the fragment already
 * exists at construction, calls made before or after createFragment reach the same instance.
 * TesseractPageManager.getFragmentManager builds a new manager on each call, so each caller gets
 * its own fragment.
 */
package com.alibaba.tesseract.page.manager;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;

import java.util.Map;

public final class TesseractFragmentManager implements ITesseractFragment {

    /**
     * Created eagerly and never reassigned in this class, so it is non-null in every forwarding
     * method below.
     */
    private BaseTesseractFragment mFragment = new BaseTesseractFragment();

    /**
     * 获取Fragment
     */
    @Override
    public Fragment createFragment(String pageName, String requestApi) {
        // Both shorter overloads delegate to the four-argument version with null for the views
        // they omit; for example, createFragment(page, api) passes a null header and a null bottom
        // view.
        return createFragment(pageName, requestApi, null, null);
    }

    @Override
    public Fragment createFragment(String pageName, String requestApi, View headerView) {
        return createFragment(pageName, requestApi, headerView, null);
    }

    @Override
    public Fragment createFragment(String pageName, String requestApi, View headerView, View bottomView) {
        // Calling createFragment again on the same manager overwrites these four values and
        // returns the same fragment instance, not a new one.
        mFragment.setPageName(pageName);
        mFragment.setRequestUrl(requestApi);
        mFragment.setHeaderView(headerView);
        mFragment.setBottomView(bottomView);
        return mFragment;
    }

    @Override
    public void enablePageCache() {
        if (mFragment != null) {
            mFragment.enableCache();
        }
    }

    @Override
    public void registerLifecycle(ILifecycleCallback callback) {
        if (mFragment != null) {
            mFragment.registerLifecycle(callback);
        }
    }

    /**
     * 动态更新列表卡片
     *
     * @param data 通过DX数据绑定协议绑定关系，全量更新卡片
     */
    @Override
    public void refresh(JSONObject data) {
        if (null != mFragment) {
            mFragment.refresh(data);
        }
    }

    @Override
    public void refresh() {
        // Passes on no data, unlike refresh(JSONObject) above, which supplies the full card data.
        if (null != mFragment) {
            mFragment.refresh();
        }
    }

    /**
     * 加载更多
     *
     * @param data 卡片数据
     */
    @Override
    public void loadMore(JSONObject data) {
        if (null != mFragment) {
            mFragment.loadMore(data);
        }
    }

    /**
     * 隐藏页面Header View <p>
     *
     * @param isHidden true：隐藏，false：显示
     */
    @Override
    public void hideHeaderView(boolean isHidden) {
        if (null != mFragment) {
            mFragment.hideHeaderView(isHidden);
        }
    }

    /**
     * 监听下拉刷新事件
     *
     * @param iRefreshListener 下拉刷新事件监听器
     */
    @Override
    public void registerRefreshListener(IRefreshListener iRefreshListener) {
        if (null != mFragment) {
            mFragment.setRefreshListener(iRefreshListener);
        }
    }

    /**
     * 监听加载更多事件
     *
     * @param iLoadMoreListener 加载更多事件监听器
     */
    @Override
    public void registerLoadMoreListener(ILoadMoreListener iLoadMoreListener) {
        if (null != mFragment) {
            mFragment.setLoadMoreListener(iLoadMoreListener);
        }
    }

    /**
     * 是否激活上拉加载功能
     *
     * @param enableLoadMore true：激活，false：关闭
     */
    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {
        if (null != mFragment) {
            mFragment.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * 是否激活下拉刷新功能
     *
     * @param enablePullRefresh true：激活，false：关闭
     */
    @Override
    public void setEnablePullRefresh(boolean enablePullRefresh) {
        if (null != mFragment) {
            mFragment.setEnablePullRefresh(enablePullRefresh);
        }
    }

    /**
     * 设定Mgop请求URL
     *
     * @param apiUrl 请求URL
     */
    @Override
    public void setMultiPageRequestApi(String apiUrl) {
        if (null != mFragment) {
            // This multi-page request URL is stored separately from the requestApi given to
            // createFragment.
            mFragment.setMultiPageRequestUrl(apiUrl);
        }
    }

    /**
     * 设定MGOP是否需要登录
     *
     * @param needLogin 是否需要登录
     */
    @Override
    public void mgopRequestNeedLogin(boolean needLogin) {
        if (null != mFragment) {
            mFragment.mgopRequestNeedLogin(needLogin);
        }
    }

    /**
     * 自定义Mgop请求Header
     *
     * @param headerMap Mgop请求Header
     */
    @Override
    public void setRequestHeader(Map<String, String> headerMap) {
        if (null != mFragment) {
            // The header map is handed over as given; this class keeps no reference to it.
            mFragment.setRequestHeader(headerMap);
        }
    }

    /**
     * 设置页面的背景色
     *
     * @param colorInt 颜色色值
     */
    @Override
    public void setPageBackgroundCorlor(String colorInt) {
        if (null != mFragment) {
            // The colour is passed through as a String with no parsing or checking here.
            mFragment.setPageBackgroundColor(colorInt);
        }
    }

    /**
     * 设定自定义事件处理器
     *
     * @param subscriberMap key为事件类型，value为事件处理类
     */
    @Override
    public void setEventSubscriberMap(Map<String, ISubscriber> subscriberMap) {
        if (null != mFragment) {
            // These subscribers are set on this manager's fragment, apart from the global tag map
            // kept by TesseractExpandManager.
            mFragment.setEventSubscriberMap(subscriberMap);
        }
    }
}

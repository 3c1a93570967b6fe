package com.selrovel.zjxw.detail.callback;

/**
 * WebView刷新监听
 */
public interface OnWebViewRefreshListener {

    /**
     * 刷新WebView
     */
    void onRefresh();
}

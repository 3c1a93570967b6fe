package com.alibaba.gov.android.api.navigationbar;

import android.view.View;

import java.util.List;

/**
 * Controls on the native navigation bar: share and subscribe buttons, menu items and the current
 * title. refreshMenuViews is deprecated.
 */
public interface IUniversalNavigationBar {
    /**
     * 显示Native分享按钮
     * @param title 分享标题
     * @param des 分享描述（可选）
     * @param url 分享H5链接
     **/
    void showShareBtn(String title, String des, String url);

    /**
     * 设置订阅按钮
     *
     * @param isSubscribed
     * @param listener
     */
    void showSubscribeBtn(boolean isSubscribed, View.OnClickListener listener);

    /**
     * 刷新菜单条目
     * @param menuItems
     */
    @Deprecated
    void refreshMenuViews(List<View> menuItems);

    /**
     * 获取标题
     * @return
     */
    String getTitle();
}

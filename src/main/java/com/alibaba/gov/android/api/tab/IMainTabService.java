package com.alibaba.gov.android.api.tab;

import android.app.Activity;

/**
 * switchTab takes a tab index. openMainPage with an ITabAdapter lets the caller supply the tab
 * count, configs and fragments.
 */
public interface IMainTabService {
    /**
     * 启动首页
     */
    void openMainPage();

    /**
     * 启动首页
     */
    void openMainPage(ITabAdapter iTabAdapter);

    /**
     * 启动城市首页
     */

    void openCityPage();

    /**
     * 启动服务首页
     */
    void openServicePage(int position);

    /**
     * 启动互动首页
     */
    void openInteractionPage();

    /**
     * 启动我的首页
     */
    void openMinePage();

    /**
     * 切换 Tab
     *
     * @param index
     */
    void switchTab(int index);

    /**
     * 获取主页的 Activity
     */
    Activity getMainTabActivity();

    /**
     * 获取该tab的种类
     */
    TabType getMainTabType();
}

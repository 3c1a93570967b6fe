package com.alibaba.jupiter.extension.navigation;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

/**
 * Sets up a menu of the navigation bar when the page starts (ShareMenuProcessor).
 */
public interface IMenuProcessor {

    void onStart(IUniversalNavigationBar navigationBar);
}

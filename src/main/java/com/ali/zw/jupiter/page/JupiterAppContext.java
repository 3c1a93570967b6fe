/*
 * Holds a Jupiter app and the FragmentActivity that shows it. Both are fixed at construction, so
 * code holding this context can reach the hosting activity from the app.
 */
package com.ali.zw.jupiter.page;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;

/**
 * Binds a Jupiter app to the activity that shows it.
 */
public class JupiterAppContext implements AppContext {

    private final App mApp;
    private final FragmentActivity mActivity;

    public JupiterAppContext(App app, FragmentActivity activity) {
        mApp = app;
        mActivity = activity;
    }

    public App getApp() {
        return mApp;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }
}

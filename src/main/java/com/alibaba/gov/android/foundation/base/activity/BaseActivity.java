/*
 * Each page's layout is inflated into a shared content frame. The title comes from pageTitle() and
 * is set right after initData, so a subclass can read its intent before naming itself. While the
 * page is resumed, pages tagged with @TracePage report page-in and page-out to an IZWMonitor that
 * is looked up lazily from the ServiceManager. Subclasses that return true from needEventBus are
 * registered with the default EventBus in onCreate and unregistered in onDestroy, where any
 * loading indicator is also dismissed.
 */
package com.alibaba.gov.android.foundation.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.loading.PageLoading;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the gov pages: a title bar above a content container that holds getLayoutResId().
 * onCreate runs initData(intent), findViews(), initViews(), setListeners() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements IPageMonitor {

    private BaseTitleBar mTitleBar;
    private FrameLayout mContentView;
    private PageLoading mPageLoading;
    /**
     * Filled on first use by getMonitor; while no IZWMonitor is registered it stays null, and the
     * lookup is repeated on every call.
     */
    private IZWMonitor monitor;

    /**
     * The @TracePage name of a page, or null when it has none.
     */
    public static String getPageName(Object page) {
        if (page == null) {
            return null;
        }
        // TracePage is not @Inherited, so a subclass of an annotated page reports no name unless
        // it carries its own @TracePage.
        TracePage tracePage = page.getClass().getAnnotation(TracePage.class);
        return tracePage == null ? null : tracePage.name();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gov_foundation_activity_base);
        mTitleBar = findViewById(R.id.gov_foundation_title_bar);
        mContentView = findViewById(R.id.gov_foundation_fl_content);
        // With attachToRoot set to true, the subclass layout becomes a child of the content frame,
        // so findViews can locate its views with findViewById.
        LayoutInflater.from(this).inflate(getLayoutResId(), mContentView, true);
        initData(getIntent());
        // Runs after initData, so pageTitle() may depend on values read from the intent there.
        mTitleBar.setTitle(pageTitle());
        findViews();
        initViews();
        setListeners();
        // needEventBus must return the same value in onDestroy, or the subscriber is never
        // unregistered.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageName = getPageName(this);
        // Pages without a @TracePage name, and apps that have no registered IZWMonitor, report
        // nothing. onPause follows the same rule.
        if (pageName != null && getMonitor() != null) {
            getMonitor().getUserOperationApi().pageIn(pageName, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String pageName = getPageName(this);
        if (pageName != null && getMonitor() != null) {
            getMonitor().getUserOperationApi().pageOut(pageName, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for an instance that never got
        // registered.
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses a loading indicator that is still showing before the activity goes away.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Lazy lookup by class name; the result is cached only when non-null.
     */
    private IZWMonitor getMonitor() {
        if (monitor == null) {
            monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        }
        return monitor;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void findViews();

    public void initData(Intent intent) {
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    public boolean needEventBus() {
        return false;
    }

    /**
     * The title shown in the title bar; null leaves it empty.
     */
    public String pageTitle() {
        return null;
    }

    public BaseTitleBar getTitleBar() {
        return mTitleBar;
    }

    public void showTitleBar() {
        // pageTitle() is evaluated again here, so a title that changes after onCreate is reflected
        // in the flag passed to BaseTitleBar.
        mTitleBar.showTitleBar(!TextUtils.isEmpty(pageTitle()));
    }

    public void hideTitleBar() {
        mTitleBar.hideTitleBar();
    }

    public void showLoading() {
        // The PageLoading is created on the first show and reused afterwards; hideLoading does
        // nothing until then.
        if (mPageLoading == null) {
            mPageLoading = new PageLoading(this);
        }
        mPageLoading.show();
    }

    public void hideLoading() {
        if (mPageLoading != null) {
            mPageLoading.dismiss();
        }
    }
}

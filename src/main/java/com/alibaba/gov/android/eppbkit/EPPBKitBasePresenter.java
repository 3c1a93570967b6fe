/*
 * Base presenter for a page shown in a Tesseract fragment. init() must run first: it fetches the
 * Tesseract page service, lets the subclass register its events, and loads this page's config from
 * the root service, keyed by the page URL. createFragment() then builds the fragment for that URL
 * and registers this presenter as refresh and load-more listener. It also hands over the shared
 * event map. After that, renderData and renderMoreData feed JSON into the fragment.
 */
package com.alibaba.gov.android.eppbkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;

public abstract class EPPBKitBasePresenter implements IRefreshListener, ILoadMoreListener {

    protected Context mContext;
    public ITesseractPage mTesseractPageService;
    public ITesseractFragment mTesseractFragmentService;
    /**
     * This page's entry from the config's "pageDescription" section. It stays null if no entry
     * exists or loading failed.
     */
    protected JSONObject mPageConfig;

    public EPPBKitBasePresenter(Context context) {
        mContext = context;
    }

    public Boolean autoRegister() {
        // A missing flag defaults to true, whether the page config is absent or it has no
        // "autoRegister" entry.
        Boolean result = mPageConfig != null ? mPageConfig.getBoolean("autoRegister") : null;
        return result == null ? true : result;
    }

    public Fragment createFragment() {
        // The fragment service is assigned here, so renderData and renderMoreData depend on this
        // call having run.
        Fragment fragment = (mTesseractFragmentService = mTesseractPageService.getFragmentManager())
                .createFragment(pageScheme(), null, null);
        mTesseractFragmentService.hideHeaderView(true);
        mTesseractFragmentService.setEnablePullRefresh(enablePullRefresh());
        mTesseractFragmentService.registerRefreshListener(this);
        mTesseractFragmentService.registerLoadMoreListener(this);
        // The map is the process-wide registry filled by registerEvent, so it also holds events
        // registered by other presenters.
        mTesseractFragmentService.setEventSubscriberMap(EPPBKitEventManager.INSTANCE().getAllEvents());
        return fragment;
    }

    public boolean enablePullRefresh() {
        return false;
    }

    public void init(IEPPBBaseService rootService) {
        mTesseractPageService = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        initEvents();
        initPageConfig(rootService);
    }

    public abstract void initEvents();

    public void initPageConfig(IEPPBBaseService rootService) {
        try {
            mPageConfig = rootService.getPageConfig(pageScheme());
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
    }

    /**
     * The key for both the fragment and the page config is the launching intent's data URI.
     * mContext must be the Activity that was started with that intent.
     */
    public String pageScheme() {
        Intent intent = ((Activity) mContext).getIntent();
        Uri uri = intent.getData();
        String url = uri.toString();
        return url;
    }

    public String pageTitle() {
        // Returns "" only when there is no page config; a config without "title" gives null.
        return mPageConfig != null ? mPageConfig.getString("title") : "";
    }

    public void registerEvent(String eventName, ISubscriber eventSubscriber) {
        // Goes into the process-wide EPPBKitEventManager, where a later registration under the
        // same name replaces the earlier one.
        EPPBKitEventManager.INSTANCE().registerEvent(eventName, eventSubscriber);
    }

    public void renderData(JSONObject json) {
        mTesseractFragmentService.refresh(json);
    }

    public void renderMoreData(JSONObject json) {
        mTesseractFragmentService.loadMore(json);
    }
}

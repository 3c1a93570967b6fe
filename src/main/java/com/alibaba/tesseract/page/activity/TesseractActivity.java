/*
 * Hosts one Tesseract page fragment in an activity with the title bar hidden. initData reads the
 * launch Uri and keeps its userChannel and background query values. It also builds mRequestUrl
 * from the baseHost config, the Uri's query parameters and the current latitude and longitude.
 * instanceFragment asks the ITesseractPage service for a fragment factory, applies the background
 * color and creates the fragment for mRequestUrl. The Uri must therefore be read before the
 * fragment is created for these values to reach it.
 */
package com.alibaba.tesseract.page.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.tesseract.page.R;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.utils.UrlParserUtils;

import java.util.ArrayList;
import java.util.List;

public class TesseractActivity extends BaseActivity {
    private String mRequestUrl;
    private Fragment mFragment;
    private String mUserChannel = null;
    private String mBgColor;

    /**
     * Passes the full origin Uri, the target prefix and a filter list whose only entry is
     * _tesseract_ to UrlParserUtils.copyParameters, and returns its result unchanged.
     */
    private String copyParameterToTargetUrl(String originUrl, String targetUrl) {
        List<String> filterKeyList = new ArrayList<>();
        filterKeyList.add("_tesseract_");
        return UrlParserUtils.copyParameters(originUrl, targetUrl, filterKeyList);
    }

    @Override
    public void initViews() {
        hideTitleBar();
        instanceFragment();
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initData(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        // Without launch data nothing is set here, so mRequestUrl stays null when the fragment is
        // created later.
        if (uri == null) return;
        mUserChannel = uri.getQueryParameter("userChannel");
        mBgColor = uri.getQueryParameter("background");
        mRequestUrl = copyParameterToTargetUrl(uri.toString(), AppConfig.getString("baseHost") + "/portal/athena/show?");
        ILocationService location = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        // A coordinate reported as the string "0" is replaced by a fixed fallback value,
        // separately for latitude and longitude.
        String lat = "0".equals(location.getLatLon().first) ? "30.228324" : location.getLatLon().first;
        String lng = "0".equals(location.getLatLon().second) ? "120.040458" : location.getLatLon().second;
        // Example: lat 30.1 and lng 120.2 append
        // &longitude=120.2&latitude=30.1&_refresh_color_=false to the copied URL.
        mRequestUrl = mRequestUrl + "&longitude=" + lng + "&latitude=" + lat + "&_refresh_color_=false";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_tesseract_page_layout;
    }

    /**
     * 初始化Fragment
     */
    public void instanceFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // An existing fragment is reused and only added again. A missing page service or fragment
        // factory returns early and leaves the body container empty.
        if (mFragment == null) {
            ITesseractPage tesseractPage = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (tesseractPage == null) return;
            ITesseractFragment tesseractFragment1 = tesseractPage.getFragmentManager();
            if (tesseractFragment1 == null) return;
            // The color is set before createFragment, and a value without a leading hash gets one,
            // so fff becomes #fff.
            if (!TextUtils.isEmpty(mBgColor)) {
                if (mBgColor.startsWith("#")) {
                    tesseractFragment1.setPageBackgroundCorlor(mBgColor);
                } else {
                    tesseractFragment1.setPageBackgroundCorlor("#" + mBgColor);
                }
            }
            mFragment = tesseractFragment1.createFragment("", mRequestUrl);
        }
        ft.add(R.id.common_tesseract_body, mFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of the transaction not being kept in that saved state.
        ft.commitAllowingStateLoss();
    }
}

/*
 * Lazily created singleton that builds new activity, fragment and router helpers on every getter
 * call. It also tracks the BaseTesseractFragment pages registered with it. getTopPageData walks
 * those pages in registration order and returns the data of the first one that reports itself
 * visible. Pages therefore need to register when created and unregister when gone for that lookup
 * to stay accurate.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.inter.ITesseractPageManager;

import java.util.ArrayList;
import java.util.List;

public class TesseractPageManager implements ITesseractPage, ITesseractPageManager {

    private static TesseractPageManager mServiceInstance;

    /**
     * Duplicates are allowed: registering the same fragment twice adds it twice, and each
     * unregister removes only its first occurrence.
     */
    private List<BaseTesseractFragment> fragmentList = new ArrayList<BaseTesseractFragment>();

    private TesseractPageManager() {

    }

    public static TesseractPageManager getInstance() {
        if (null == mServiceInstance) {
            mServiceInstance = new TesseractPageManager();
        }
        return mServiceInstance;
    }

    @Override
    public ITesseractActivity getActivityManager() {
        // Each call constructs a new instance.
        return new TesseractActivityManager();
    }

    @Override
    public ITesseractFragment getFragmentManager() {
        return new TesseractFragmentManager();
    }

    @Override
    public ITesseractRouter getTesseractRouter() {
        return new TesseractRouter();
    }

    @Override
    public JSONObject getTopPageData() {
        if (fragmentList == null) {
            return null;
        }
        JSONObject result = null;
        // The earliest registered visible page wins; for example, with pages A then B both
        // visible, A's data is returned. The result is null when the list is empty or no page is
        // visible.
        for (BaseTesseractFragment fragment: fragmentList) {
            JSONObject tmpData = fragment.getDataIfVisible();
            if (tmpData != null) {
                result = tmpData;
                break;
            }
        }
        return result;
    }

    @Override
    public void registerTesseractPage(BaseTesseractFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<BaseTesseractFragment>();
        }
        fragmentList.add(fragment);
    }

    @Override
    public void unRegisterTesseractPage(BaseTesseractFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragmentList == null) {
            return;
        }
        fragmentList.remove(fragment);
    }
}

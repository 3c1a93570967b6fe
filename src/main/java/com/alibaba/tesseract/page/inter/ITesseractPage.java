package com.alibaba.tesseract.page.inter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;

/**
 * Service (registered under this interface's class name) of the Tesseract pages: opens them and
 * reads the data of the page on top.
 */
public interface ITesseractPage {
    ITesseractActivity getActivityManager();

    ITesseractRouter getTesseractRouter();

    JSONObject getTopPageData();
}

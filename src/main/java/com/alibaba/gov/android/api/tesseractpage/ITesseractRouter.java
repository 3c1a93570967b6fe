package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;

/**
 * Opens the aPaaS page a url names.
 */
public interface ITesseractRouter {
    void gotoApaasPage(Context context, String url);
}

package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;
import android.os.Bundle;

/**
 * Starts a Tesseract page for a url, with or without extras.
 */
public interface ITesseractActivity {
    void startTesseractActivity(Context context, String url);

    void startTesseractActivity(Context context, Bundle bundle, String url);
}

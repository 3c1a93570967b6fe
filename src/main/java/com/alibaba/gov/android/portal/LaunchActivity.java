/*
 * Shows no screen of its own. It starts the UI through GovUILauncher and finishes at once, leaving
 * the launched UI in place.
 */
package com.alibaba.gov.android.portal;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.uilaunch.GovUILauncher;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GovUILauncher.start();
        finish();
    }
}

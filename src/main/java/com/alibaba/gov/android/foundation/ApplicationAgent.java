package com.alibaba.gov.android.foundation;

import android.app.Application;

/**
 * Holds the host Application for the gov modules; GovLauncher injects it at start.
 */
public class ApplicationAgent {
    private static Application sApplication;

    public static void injectApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}

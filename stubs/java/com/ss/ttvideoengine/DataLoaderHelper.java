// Stand-in for the Volcengine TTVideoEngine SDK's data loader (not served by any Maven registry):
// keeps the log flag; the stand-in engine reads its sources directly.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();
    private boolean reportLogEnable;

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void setReportLogEnable(boolean enable) {
        reportLogEnable = enable;
    }

    public boolean isReportLogEnable() {
        return reportLogEnable;
    }
}

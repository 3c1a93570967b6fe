/*
 * Process-wide map from a page URL without its query to the activity class that opens it, created
 * on first use. Registering an existing URL replaces its class; an unknown URL yields null, and
 * EPPBBaseServiceImpl then falls back to the router.
 */
package com.alibaba.gov.android.eppbkit;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitPageManager {

    private static EPPBKitPageManager INSTANCE;

    private EPPBKitPageManager() {
    }

    public static EPPBKitPageManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new EPPBKitPageManager();
        }
        return INSTANCE;
    }

    private final Map<String, String> mPageActions = new HashMap<>();

    public String getPageClassName(String pageAction) {
        return mPageActions.get(pageAction);
    }

    public void registerPageClassName(String pageAction, String className) {
        mPageActions.put(pageAction, className);
    }
}

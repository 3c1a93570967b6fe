/*
 * Records user operations for the monitor: app entry, page entry and exit, clicks, exposures, and
 * scroll start and end with their offsets. Each call carries an extra parameter map. BaseActivity
 * calls pageIn and pageOut with a null map.
 */
package com.alibaba.gov.android.api.zwmonitor;

import java.util.HashMap;

public interface IUserOperationApi {
    void appIn(HashMap<String, String> param);

    void click(String pageName, String elementName, HashMap<String, String> param);

    void exposure(String pageName, String elementName, HashMap<String, String> param);

    void pageIn(String pageName, HashMap<String, String> param);

    void pageOut(String pageName, HashMap<String, String> param);

    void scrollEnd(String pageName, String elementName, long endOffsetX, long endOffsetY, HashMap<String, String> param);

    void scrollStart(String pageName, String elementName, long startOffsetX, long startOffsetY, HashMap<String, String> param);

    void updatePageName(String pageName);
}

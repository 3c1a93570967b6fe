package com.alibaba.gov.android.api.risk;

import com.alibaba.fastjson.JSONObject;

/**
 * The device risk information that the risk-events plugin hands to the page.
 */
public interface IRiskInfoService {

    JSONObject getRiskInfo();
}

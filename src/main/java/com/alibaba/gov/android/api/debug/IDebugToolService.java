package com.alibaba.gov.android.api.debug;

import com.alibaba.fastjson.JSONObject;

/**
 * The developer debug tool (a web socket to a desktop tool).
 */
public interface IDebugToolService {
    void init(String address);

    boolean isTestReceiptEnv();

    boolean isWirelessGatewayTestUrl();

    void sendToDebugTool(int type, JSONObject param);
}

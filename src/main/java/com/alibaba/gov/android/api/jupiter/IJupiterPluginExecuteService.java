/*
 * Contract for running an action string with JSONObject parameters, a Context, an IJSContext and
 * an IJSCallback, returning a boolean outcome.
 */
package com.alibaba.gov.android.api.jupiter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;

public interface IJupiterPluginExecuteService {
    boolean run(Context context, String action, JSONObject param, IJSContext jsContext,
                IJSCallback jsCallback);
}

/*
 * Base class for single-entry JS API plugins, with the same context and lifecycle handling as
 * ApiPlugin. Its execute takes only JSON params and a callback, with no action name and no return
 * value.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public abstract class EGApiPlugin {
    protected Context mContext;
    protected IJSContext mH5Context;
    /**
     * Starts false and only onResume sets it true; onPause and onDestroy clear it.
     */
    protected boolean mAlive;

    /**
     * 为 API 更新 Context
     */
    public void updateContext(Context context, IJSContext h5Context) {
        mContext = context;
        mH5Context = h5Context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        this.mAlive = true;
    }

    public void onPause() {
        this.mAlive = false;
    }

    public void onDestroy() {
        this.mAlive = false;
    }

    /**
     * API 入口，子类重写此方法调用业务
     */
    public abstract void execute(JSONObject params, IJSCallback callback);

}

/*
 * Builds a form request reporting how long content was watched, together with the content's type.
 * The answer body is not read because the task is typed Void.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 上报观看时长 in seconds, with the content type.
 */
public class UGCAnalyticsDurationTask extends APIFormTask<Void> {

    public UGCAnalyticsDurationTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UGC_UPLOAD_VIDEO_WATCH_DURATION;
    }

    /**
     * Parameters are positional: duration, type. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // A null or missing duration is left out, yet type may still be sent. For example, {null,
        // t} sends only type=t.
        if (params.length > 0 && params[0] != null) {
            put("duration", params[0]);
        }
        // Type is checked separately against a length of at least two, so a one-element array
        // sends duration alone.
        if (params.length > 1 && params[1] != null) {
            put("type", params[1]);
        }
    }
}

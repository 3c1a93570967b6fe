package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 商业广告: the adverts of the slots asked for (exe(AdTypeManager.getAdParam(codes)), the slot codes
 * as JSON). The answer is the ad server's own JSON (AdResultBean), not the app's envelope, so it is
 * handed over as the raw string for the caller to parse.
 */
public class AdTask extends APIGetTask<String> implements IgnoreParseResult {

    /** The ad server's slot query, on the API host (the tree names no other address for it). */
    public static final String API = "/api/advertise/ads";

    public AdTask(@Nullable ApiCallback<String> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return API;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("slots", params[0].toString());
        }
    }

    /**
     * Without slots there is nothing to ask for.
     */
    @Override
    public boolean onInterruptExe(@Nullable Object... params) {
        return params == null || params.length == 0 || params[0] == null;
    }
}

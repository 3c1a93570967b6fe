package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

/**
 * 广告曝光/点击监测: requests the tracker address that the advert carries (imp_tracker or
 * click_tracker). Nobody waits for the answer, and its body is not read as the app's envelope.
 */
public class AdReportTask extends APIGetTask<String> implements IgnoreParseResult {

    @Nullable
    private final String mTrackerUrl;

    public AdReportTask(@Nullable String trackerUrl) {
        super(null);
        mTrackerUrl = trackerUrl;
    }

    @Nullable
    @Override
    public String getApi() {
        return mTrackerUrl;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
    }

    /**
     * An empty tracker address sends nothing.
     */
    @Override
    public boolean onInterruptExe(@Nullable Object... params) {
        return mTrackerUrl == null || mTrackerUrl.isEmpty();
    }
}

package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReportResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 举报标签列表 (the complaint tags of a content type).
 */
public class ReportTagsTask extends APIGetTask<ReportResponse> {

    public ReportTagsTask(ApiCallback<ReportResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.COMPLAINT_TAG_LIST;
    }

    /**
     * Parameters are positional: type. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("type", params[0]);
        }
    }
}

package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 活动中心列表 (the activities of the activity centre), paged by the last item's delay value.
 */
public class ActivityListTask extends APIGetTask<ActivityCenterListResponse> {

    public ActivityListTask(ApiCallback<ActivityCenterListResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ACTIVITY_LIST;
    }

    /**
     * Parameter: delay (the paging cursor); none for the first page.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("delay", params[0]);
        }
    }
}

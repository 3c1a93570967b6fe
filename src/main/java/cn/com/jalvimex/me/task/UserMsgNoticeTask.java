/*
 * GET task that pages through system notices at USER_DYNAMIC_NOTICE, parsing each page into
 * UserMsgNoticeResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.UserMsgNoticeResponse;

import com.core.network.callback.ApiCallback;

/**
 * 系统通知列表（按时间分组），分页：start 为上一页最后一组的 timestamp
 */
public class UserMsgNoticeTask extends APIGetTask<UserMsgNoticeResponse> {
    public UserMsgNoticeTask(ApiCallback<UserMsgNoticeResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.USER_DYNAMIC_NOTICE;
    }

    @Override
    public void onSetupParams(Object... params) {
        // A missing or null timestamp sends no start, and arguments after the first are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("start", params[0]);
        }
    }
}

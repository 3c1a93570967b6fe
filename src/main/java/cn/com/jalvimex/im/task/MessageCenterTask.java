/*
 * GET request to the message list endpoint, with the response typed as MessageResponse.
 */
package cn.com.jalvimex.im.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.im.bean.MessageResponse;

import com.core.network.callback.ApiCallback;

public class MessageCenterTask extends APIGetTask<MessageResponse> {
    public MessageCenterTask(ApiCallback<MessageResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/message/list";
    }

    /**
     * Sends no parameters and ignores any arguments, so paging or filtering cannot be requested
     * through this task.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {

    }

}

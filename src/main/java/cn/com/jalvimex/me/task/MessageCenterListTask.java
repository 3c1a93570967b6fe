/*
 * GET task that fetches the message-center list from MESSAGE_CENTER_LIST into
 * DataMessageCenterList.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.DataMessageCenterList;

import com.core.network.callback.ApiCallback;

/**
 * 热点推送（消息中心）列表. Written from its caller (MessageCenterActivity) and APIManager's MESSAGE_CENTER_LIST.
 */
public class MessageCenterListTask extends APIGetTask<DataMessageCenterList> {
    public MessageCenterListTask(ApiCallback<DataMessageCenterList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.MESSAGE_CENTER_LIST;
    }

    /**
     * Sends no parameters, so each call fetches the same list with no paging cursor.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}

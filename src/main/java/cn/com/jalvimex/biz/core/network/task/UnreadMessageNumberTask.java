package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UnreadMessageNumberBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 未读消息数: the unread count of each kind of message since the times the user last read it.
 * exe(praiseTime, commentTime, fansTime, mentionTime, noticeTime, messageTime), in milliseconds.
 */
public class UnreadMessageNumberTask extends APIGetTask<UnreadMessageNumberBean> {

    public UnreadMessageNumberTask(ApiCallback<UnreadMessageNumberBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.GET_UNREAD_MESSAGE_NUM;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null || params.length < 6) {
            return;
        }
        put("praise_time", params[0]);
        put("comment_time", params[1]);
        put("fans_time", params[2]);
        put("mention_time", params[3]);
        put("notice_time", params[4]);
        put("message_time", params[5]);
    }
}

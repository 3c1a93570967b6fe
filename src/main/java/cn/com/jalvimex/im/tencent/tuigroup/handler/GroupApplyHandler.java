/*
 * Sends an accept or refuse for a join request to the IM SDK with an empty reason, and maps the
 * SDK's answer back onto the given ActionCallback.
 */
package cn.com.jalvimex.im.tencent.tuigroup.handler;

import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Accepts or refuses one request to join a group.
 */
public class GroupApplyHandler {

    private static final String TAG = GroupApplyHandler.class.getSimpleName();

    public void accept(GroupApplyInfo info, ActionCallback<Void> callback) {
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", toV2Callback(callback));
    }

    public void reject(GroupApplyInfo info, ActionCallback<Void> callback) {
        V2TIMManager.getGroupManager().refuseGroupApplication(info.getGroupApplication(), "", toV2Callback(callback));
    }

    /**
     * Success reaches onSuccess with null. An error reaches onError with this class's simple name
     * as the module. The callback is called without a null check, so one must be given.
     */
    private static V2TIMCallback toV2Callback(ActionCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(TAG, code, desc);
            }
        };
    }
}

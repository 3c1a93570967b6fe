// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// the callback of TIMPush calls.
package com.tencent.qcloud.tim.push;

public interface TIMPushCallback {
    void onSuccess(Object data);

    void onError(int errCode, String errMsg, Object data);
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the callback of sendMessage (progress, then success or error).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    default void onProgress(int progress) {
    }
}

/*
 * Posts one encrypted data field and a millisecond timestamp to the audio-play upload endpoint,
 * with no response body expected. The timestamp is sent only when at least one argument is given.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.EncryptUtil;

import com.core.network.callback.ApiCallback;

public class UploadListenTimeTask extends APIFormTask {
    public UploadListenTimeTask(ApiCallback<Void> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/article/audio_play_upload";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            // String.valueOf turns any object into text before it is encrypted, so callers may
            // pass non-String values.
            put("data", EncryptUtil.encrypt(String.valueOf(objects[0])));
        }
        // This is added even when objects[0] is null, so the form then carries only the timestamp.
        put("timestamp", System.currentTimeMillis());
    }
}

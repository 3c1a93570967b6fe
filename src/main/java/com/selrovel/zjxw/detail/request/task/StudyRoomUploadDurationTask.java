/*
 * Posts a form to the study room duration endpoint, with the positional arguments named task_id
 * and duration; the response type is a plain Object.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 自习室: reports the seconds studied for a task.
 */
public class StudyRoomUploadDurationTask extends APIFormTask<Object> {

    public StudyRoomUploadDurationTask(@Nullable ApiCallback<Object> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.STUDY_ROOM_UPLOAD_DURATION;
    }

    /**
     * Parameters are positional: task_id, duration. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"task_id", "duration"};
        // Names are matched by index, so onSetupParams(12, null) sends task_id=12 alone, and a
        // third argument is ignored.
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}

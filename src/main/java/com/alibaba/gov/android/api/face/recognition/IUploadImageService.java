package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * Takes a picture (of the face) and uploads it when asked; the result goes to the callback.
 */
public interface IUploadImageService {
    void start(Activity activity, JSONObject params, IJSCallback callback);
}

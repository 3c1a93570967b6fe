package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.FaceVerifyResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 人脸核身发起 (start a face verification: the encrypted id number and name, and the device meta info).
 */
public class FaceVerifyTask extends APIFormTask<FaceVerifyResponse> {

    public FaceVerifyTask(ApiCallback<FaceVerifyResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FACE_VERIFY;
    }

    /**
     * Parameters are positional: cert_no, cert_name, meta_info. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("cert_no", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("cert_name", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("meta_info", params[2]);
        }
    }
}

package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.FaceVerifyQueryResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 人脸核身结果查询 (the result of a face verification by its certify id).
 */
public class FaceVerifyQueryTask extends APIFormTask<FaceVerifyQueryResponse> {

    public FaceVerifyQueryTask(ApiCallback<FaceVerifyQueryResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FACE_VERIFY_QUERY;
    }

    /**
     * Parameters are positional: certify_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("certify_id", params[0]);
        }
    }
}

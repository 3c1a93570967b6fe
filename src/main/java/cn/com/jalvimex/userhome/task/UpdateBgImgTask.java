/*
 * Uploads to the account background-image endpoint, with positional arguments. A non-null args[0]
 * is sent as "is_default", and a String args[1] is attached as the multipart "file" from that
 * path.
 */
package cn.com.jalvimex.userhome.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;
import cn.com.jalvimex.userhome.bean.UpdateBgImgResponse;

import com.core.network.callback.ApiCallback;

public class UpdateBgImgTask extends APIUploadTask {

    public UpdateBgImgTask(ApiCallback<UpdateBgImgResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account/update_bg_img";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // 参数校验
        if (args == null) {
            return;
        }
        if (args.length == 0) {
            return;
        }
        // A null first argument omits "is_default", but a second argument is still processed.
        if (null != args[0]) {
            put("is_default", args[0]);
        }
        if (args.length == 1) {
            return;
        }
        // Only a String is attached as the file; null or any other type sends no file.
        if (args[1] instanceof String) {
            putFile("file", String.valueOf(args[1]));
        }
    }
}

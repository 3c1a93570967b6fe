/*
 * Form task that posts delivery details to UPDATE_RECEIVE_ADDRESS and expects no body back.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 更新收货地址：params[0] 收货人，params[1] 手机号（已加密），params[2] 地址（已加密）；不带参数时删除收货地址
 */
public class UpdateReceiveAddressTask extends APIFormTask<Void> {
    public UpdateReceiveAddressTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_RECEIVE_ADDRESS;
    }

    @Override
    public void onSetupParams(Object... params) {
        // A null array returns before any put, so the form goes out empty, which is the case the
        // class comment describes.
        if (params == null) {
            return;
        }
        // Fields are added one by one. For example, ("Li", null, "enc") sends the name and address
        // but no phone number.
        if (params.length > 0 && params[0] != null) {
            put("delivery_user_name", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("delivery_phone_number", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("delivery_address", params[2]);
        }
    }
}

package cn.torvavel.ar;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.torvavel.ar.bean.DataARInfo;

import com.core.network.callback.ApiCallback;

/**
 * An AR item's info (status, identify method, events), on APIManager's AR_INFO_DETAIL endpoint with the item's id
 * after its closing slash.
 */
public class ArInfoTask extends APIGetTask<DataARInfo> {

    private final String arId;

    public ArInfoTask(ApiCallback<DataARInfo> callback, String arId) {
        super(callback);
        this.arId = arId;
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.AR_INFO_DETAIL + arId;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}

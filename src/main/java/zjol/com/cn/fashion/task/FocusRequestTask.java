package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import com.core.network.callback.ApiCallback;
import com.selrovel.core.load.LoadCallback;

import zjol.com.cn.player.bean.FashionFocusBean;

/**
 * The focus list's request (FansRequest) for the list adapter's "load more": same endpoint and parameters.
 */
public class FocusRequestTask extends FansRequest {

    public FocusRequestTask(ApiCallback<FashionFocusBean> callback) {
        super(callback);
    }

    /**
     * For the list's "load more" footer, which takes the result as a LoadCallback.
     */
    public FocusRequestTask(final LoadCallback<FashionFocusBean> callback) {
        super(new ApiCallback<FashionFocusBean>() {
            @Override
            public void onSuccess(@Nullable FashionFocusBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                callback.onError(errorMsg, code);
            }
        });
    }
}

package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import com.core.network.callback.ApiCallback;
import com.selrovel.core.load.LoadCallback;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;

/**
 * The selected list's request (RecommendTask) for the list adapter's "load more": same endpoint and parameters.
 */
public class SelectRecommendRequestTask extends RecommendTask {

    public SelectRecommendRequestTask(ApiCallback<ShortVideoBean> callback) {
        super(callback);
    }

    /**
     * For the list's "load more" footer, which takes the result as a LoadCallback.
     */
    public SelectRecommendRequestTask(final LoadCallback<ShortVideoBean> callback) {
        super(new ApiCallback<ShortVideoBean>() {
            @Override
            public void onSuccess(@Nullable ShortVideoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                callback.onError(errorMsg, code);
            }
        });
    }
}

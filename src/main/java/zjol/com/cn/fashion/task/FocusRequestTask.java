package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.core.load.LoadCallback;

import zjol.com.cn.player.bean.FashionFocusBean;

/**
 * A page of the community's focus list: the videos of the accounts the user follows, or accounts
 * to follow when there are none. exe(channelId, start, count): start is the sort_number of the
 * last article shown and count how many the list holds, both null for the first page.
 */
public class FocusRequestTask extends APIGetTask<FashionFocusBean> {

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

    @Override
    public String getApi() {
        return "/api/fashion/focus_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("channel_id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("start", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("count", params[2]);
        }
    }
}

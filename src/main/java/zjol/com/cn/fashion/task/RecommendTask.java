package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * A page of the community's selected list: the articles of the channel the tab names.
 * exe(channelId, start): start is the sort_number of the last article shown, null for the first page.
 */
public class RecommendTask extends APIGetTask<ShortVideoBean> {

    public RecommendTask(ApiCallback<ShortVideoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/channel_list";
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
    }
}

/*
 * Sends a GET request for the slide-mode series list and returns a ShortVideoBean. The first
 * argument is passed to put under the key ids.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 短视频关联系列视频
 */
public class ShortVideoSeriesTask extends APIGetTask {

    public ShortVideoSeriesTask(ApiCallback<ShortVideoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/slide_mode_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // With null or empty arguments, or a null first value, ids is not sent.
        if (values == null) return;
        if (values.length == 0) return;
        //文章ID列表
        Object ids = values[0];
        if (ids != null) put("ids", ids);
    }
}

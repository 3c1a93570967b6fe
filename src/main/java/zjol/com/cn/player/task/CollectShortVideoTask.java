/*
 * Sends a GET request for the user's favorite list and returns a ShortVideoBean. category is fixed
 * at 1, and an optional first argument gives the paging start.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 获取短视频收藏
 */
public class CollectShortVideoTask extends APIGetTask {

    public CollectShortVideoTask(ApiCallback<ShortVideoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // category is put before the argument checks, so it is sent even when values is null or
        // empty.
        put("category", 1);
        if (values == null) return;
        if (values.length == 0) return;
        //分页起始位置
        Object start = values[0];
        if (start != null) put("start", start);
    }
}

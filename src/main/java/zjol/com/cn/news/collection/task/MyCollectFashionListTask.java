/*
 * Requests the collected list from the same collect_list endpoint as the other collect tasks with
 * category fixed at 1, reporting to a ShortVideoBean callback, plus an optional start offset.
 */
package zjol.com.cn.news.collection.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class MyCollectFashionListTask extends APIGetTask {

    public MyCollectFashionListTask(ApiCallback<ShortVideoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("category", 1);

        // No or empty arguments send category alone; a null first argument is skipped rather than
        // sent.
        if (params == null || params.length == 0) {
            return;
        }

        Object param0 = params[0];
        if (param0 != null) {
            put("start", param0);
        }
    }
}

/*
 * GET request for the favorites collect list with category fixed at 1, typed as ShortVideoBean.
 * The first optional parameter becomes the start value. With no parameters, or a null first one,
 * only the category is sent.
 */
package zjol.com.cn.news.other.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class MyCollectFashionListTask extends APIGetTask<ShortVideoBean> {
    public MyCollectFashionListTask(ApiCallback<ShortVideoBean> complete) {
        super(complete);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("category", 1);
        if (params == null || params.length == 0) return;
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
    }
}

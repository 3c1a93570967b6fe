/*
 * Requests collected newspaper pages from a separate newspaper_collect_list endpoint; unlike the
 * other collect tasks it sends no category, only an optional start offset from the first argument.
 */
package zjol.com.cn.news.collection.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.NewspaperCollectListBean;

/**
 * 获取我的报纸版面收藏列表
 */

public class MyCollectNewspaperListTask extends APIGetTask {

    public MyCollectNewspaperListTask(ApiCallback<NewspaperCollectListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/favorite/newspaper_collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Null or empty arguments leave the request without parameters.
        if (params == null || params.length == 0) {
            return;
        }
        Object param0 = params[0];
        if (param0 != null) {
            put("start", param0);
        }
    }
}

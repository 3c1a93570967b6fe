/*
 * Requests collected news with category and paging start both taken from the call arguments, in
 * that order; category 5 also restricts show_statics_type.
 */
package zjol.com.cn.news.collection.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

/**
 * 获取我的新闻收藏列表
 */

public class MyCollectNewsListTask extends APIGetTask {

    public MyCollectNewsListTask(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Without arguments nothing is put, so the request carries no category.
        if (params == null || params.length == 0)
            return;
        Object param0 = params[0];
        if (param0 != null) {
            put("category", param0);
            // 分类为5时额外限定 show_statics_type
            if (param0 instanceof Integer && (int) param0 == 5) {
                // The check needs a boxed Integer, so a Long 5 or the string "5" skips this
                // filter.
                put("show_statics_type", "1,2,3,4");
            }
        }
        // A single argument sets category only; e.g. (5, 20) sends category=5,
        // show_statics_type=1,2,3,4 and start=20.
        if (params.length == 1)
            return;

        Object param1 = params[1];
        if (param1 != null) {
            put("start", param1);
        }
    }
}

/*
 * GET request for the favorites collect list where the caller chooses the category: params[0] is
 * the category and params[1] the start value, and a null in either slot is skipped. Only an
 * Integer category of 5 also sends show_statics_type "1,2,3,4", so a 5 passed as a String or Long
 * does not add it. With no parameters nothing is added at all.
 */
package zjol.com.cn.news.other.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

public class MyCollectNewsListTask extends APIGetTask<DataArticleList> {

    public MyCollectNewsListTask(ApiCallback<DataArticleList> complete) {
        super(complete);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null || params.length == 0) return;
        Object type = params[0];
        if (type != null) {
            put("category", type);
            if (type instanceof Integer && ((Integer) type) == 5) {
                put("show_statics_type", "1,2,3,4");
            }
        }
        if (params.length == 1) return;
        Object start = params[1];
        if (start != null) {
            put("start", start);
        }
    }
}

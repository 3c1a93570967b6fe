/*
 * GET request for the newspaper favorites list on its own endpoint, with no category parameter.
 * Only an optional start value from params[0] is sent. With no parameters, or a null first one,
 * nothing is added.
 */
package zjol.com.cn.news.other.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.NewspaperBean;

public class MyCollectNewspaperListTask extends APIGetTask<NewspaperBean> {
    public MyCollectNewspaperListTask(ApiCallback<NewspaperBean> complete) {
        super(complete);
    }

    @Override
    public String getApi() {
        return "/api/favorite/newspaper_collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null || params.length == 0) return;
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
    }
}

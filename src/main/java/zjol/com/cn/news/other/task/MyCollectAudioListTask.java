/*
 * GET request for the favorites collect list with category fixed at 7. The first optional
 * parameter becomes the start value. With no parameters, or a null first one, only the category is
 * sent.
 */
package zjol.com.cn.news.other.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataAudioList;

public class MyCollectAudioListTask extends APIGetTask<DataAudioList> {

    public MyCollectAudioListTask(ApiCallback<DataAudioList> complete) {
        super(complete);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("category", 7);
        if (params == null || params.length == 0) return;
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
    }
}

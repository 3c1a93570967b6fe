/*
 * Requests the search-box hot words from "/api/hot_word/list", typed as HotSearchResponse, and
 * sends no parameters of its own.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.HotSearchResponse;

/**
 * 搜索框热词
 */
public class HotSearchTask extends APIGetTask {
    public HotSearchTask(ApiCallback<HotSearchResponse> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/hot_word/list";
    }

    /**
     * Arguments are ignored, so callers need pass none.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {

    }
}

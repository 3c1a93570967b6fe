package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 文章分享上报 (an article was shared); the answer may carry a score notice.
 */
public class ArticleShareTask extends APIFormTask<BaseScoreBean> {

    public ArticleShareTask(ApiCallback<BaseScoreBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ARTICLE_SHARE;
    }

    /**
     * Parameters are positional: id (the article's like-and-collect id), shared_url, refer_from.
     * A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("shared_url", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("refer_from", params[2]);
        }
    }
}

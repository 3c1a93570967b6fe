/*
 * Sends a GET request for data related to one article and returns an ArticleDetailBean. The only
 * parameter is article_id, taken from the first argument.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 获取文章点赞（跟随）、收藏状态
 */
public class GetArticleLikeStatusTask extends APIGetTask {

    public GetArticleLikeStatusTask(ApiCallback<ArticleDetailBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/get_article_relevant";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Null or empty arguments, or a null first value, send the request without article_id. Any
        // arguments after the first are ignored.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object articleId = values[0];
        if (articleId != null) put("article_id", articleId);
    }
}

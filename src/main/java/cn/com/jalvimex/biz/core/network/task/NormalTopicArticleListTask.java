package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicArticleListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 专题(标签)栏目文章列表 (the articles of a topic label column, one page after a cursor).
 */
public class NormalTopicArticleListTask extends APIGetTask<TopicArticleListBean> {

    public NormalTopicArticleListTask(@Nullable ApiCallback<TopicArticleListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.TOPIC_LABEL_ARTICLE_LIST;
    }

    /**
     * Parameters are positional: topic_label_id, group_id, start (the sort number of the last
     * article held), type (the column type), exclude_ids (ids already held, comma separated) and
     * size. A null entry is not sent, and later ones still are.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] keys = {"topic_label_id", "group_id", "start", "type", "exclude_ids", "size"};
        for (int i = 0; i < params.length && i < keys.length; i++) {
            if (params[i] != null) {
                put(keys[i], params[i]);
            }
        }
    }
}

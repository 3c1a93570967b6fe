package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicLabelListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 搜索话题 (search the topics by keyword, paged).
 */
public class SearchTopicListTask extends APIGetTask<TopicLabelListBean> {

    public SearchTopicListTask(ApiCallback<TopicLabelListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UGC_TOPIC_SEARCH;
    }

    /**
     * Parameters are positional: keyword, type, search_type, page, start (the number of topics
     * already listed). A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] keys = {"keyword", "type", "search_type", "page", "start"};
        for (int i = 0; i < keys.length && i < params.length; i++) {
            if (params[i] != null) {
                put(keys[i], params[i]);
            }
        }
    }
}

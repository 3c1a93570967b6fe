/*
 * A GET task for /api/ugc_topic/detail that reports its result as a TopicArticleListBean.
 * onSetupParams always sets size and show_statics_type, then maps positional arguments 0, 1 and 2
 * to id, sort_by and start, skipping null ones and ignoring any extra ones.
 */
package zjol.com.cn.topic.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicArticleListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 话题相关文章
 */
public class UGCTopicArticleListTask extends APIGetTask {

    public UGCTopicArticleListTask(ApiCallback<TopicArticleListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/ugc_topic/detail";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // These two are put before the null check, so they are sent even when params is null or
        // empty.
        put("size", 12);
        put("show_statics_type", "1,2,3,4");

        if (params == null) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }

        // 话题ID
        Object id = params[0];
        if (id != null) {
            put("id", id);
        }
        if (length == 1) {
            return;
        }

        // 排序
        Object sortBy = params[1];
        // A null sort is left out rather than sent. For example, (5, null, 24) sends id=5 and
        // start=24 with no sort_by.
        if (sortBy != null) {
            put("sort_by", sortBy);
        }

        if (length == 2) {
            return;
        }

        // 分页
        Object start = params[2];
        if (start != null) {
            put("start", start);
        }
    }
}

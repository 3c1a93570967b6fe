/*
 * Sends a GET request for a UGC topic's details with show_video always true, and returns a
 * TopicArticleListBean. Positional arguments map to id, sort_by and start.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicArticleListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 获取短视频相关专题列表
 */
public class TopicShortVideoListTask extends APIGetTask {

    public TopicShortVideoListTask(ApiCallback<TopicArticleListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/ugc_topic/detail";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // show_video is put before the argument checks, so it is sent even when no arguments are
        // given.
        put("show_video", true);
        if (values == null) return;
        if (values.length == 0) return;
        //话题ID
        Object id = values[0];
        if (id != null) put("id", id);
        //排序方式
        if (values.length == 1) return;
        Object sortBy = values[1];
        if (sortBy != null) put("sort_by", sortBy);
        //分页起始位置
        if (values.length == 2) return;
        Object start = values[2];
        if (start != null) put("start", start);
    }
}

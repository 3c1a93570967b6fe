/*
 * Sends a GET request that records a video replay, with a Void callback. The article ID and video
 * URL arguments map to id and video_url, the same layout as AddScoreTask.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 视频重播接口
 */
public class ReplayAnalyTask extends APIGetTask {

    public ReplayAnalyTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/replay";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // With one argument only id is sent. Null entries are skipped, and arguments after the
        // second are ignored.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object id = values[0];
        if (id != null) put("id", id);

        //视频链接
        if (values.length == 1) return;
        Object videoUrl = values[1];
        if (videoUrl != null) put("video_url", videoUrl);
    }
}

/*
 * Sends a GET request that reports a short-video watch, with a Void callback. Arguments are read
 * by position: article ID first, then video URL.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 增加阅读积分
 */
public class AddScoreTask extends APIGetTask {

    public AddScoreTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/watch_short_video";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Trailing arguments may be left off. With one argument only id is sent, and a null entry
        // is skipped instead of being sent.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object id = values[0];
        if (id != null) put("id", id);

        //视频地址
        if (values.length == 1) return;
        Object videoUrl = values[1];
        if (videoUrl != null) put("video_url", videoUrl);
    }
}

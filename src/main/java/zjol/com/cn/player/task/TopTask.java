/*
 * Form-posts a pin or unpin of a user video, with a Void callback. The arguments map to article_id
 * and then is_top.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 置顶短视频
 */
public class TopTask extends APIFormTask {

    public TopTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/user_video/top";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Without a second argument, or with a null one, is_top is not sent at all.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object articleId = values[0];
        if (articleId != null) put("article_id", articleId);

        //是否置顶
        if (values.length == 1) return;
        Object isTop = values[1];
        if (isTop != null) put("is_top", isTop);
    }
}

/*
 * Form-posts a one-click comment. It reports through an APIExpandCallBack carrying a
 * BaseScoreBean, not through an ApiCallback like the other tasks here. Positional arguments map to
 * channel_article_id, content, qy_activity_id and market_id, in that order.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

/**
 * 一键提交评论
 */
public class OneClickCommentTask extends APIFormTask {

    public OneClickCommentTask(APIExpandCallBack<BaseScoreBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/one_click_comment";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Trailing arguments may be left off and null entries are skipped. Here qy_activity_id
        // comes before market_id, the reverse of the lucky-bag and quiz tasks, so callers must
        // follow this class's order.
        if (values == null) return;
        if (values.length == 0) return;

        //文章关联id
        Object channelArticleId = values[0];
        if (channelArticleId != null) put("channel_article_id", channelArticleId);

        //回复内容
        if (values.length == 1) return;
        Object content = values[1];
        if (content != null) put("content", content);

        if (values.length == 2) return;
        Object qyActivityId = values[2];
        if (qyActivityId != null) put("qy_activity_id", qyActivityId);

        if (values.length == 3) return;
        Object marketId = values[3];
        if (marketId != null) put("market_id", marketId);
    }
}

/*
 * Sends a GET request for the live lottery record list and returns an ActivityRecordBean to the
 * callback. The only parameter is article_id, taken from the first argument.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.ActivityRecordBean;

/**
 * 中奖记录
 */
public class ActivityRecordTask extends APIGetTask {

    public ActivityRecordTask(ApiCallback<ActivityRecordBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/lottery_record_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Null or empty arguments leave the request with no parameters. A null first argument also
        // adds no article_id.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object articleId = values[0];
        if (articleId != null) put("article_id", articleId);
    }
}

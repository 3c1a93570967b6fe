/*
 * Defines the GET request for followed content, whose only parameter is an optional start taken
 * from the first argument; the callback is typed to RecommendBean.
 */
package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;

import com.core.network.callback.ApiCallback;

public class FollowedContentTask extends APIGetTask {

    public FollowedContentTask(ApiCallback<RecommendBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/follow_channel/followed_content";
    }


    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length == 0) {
            return;
        }
        // Arguments after the first are ignored, and a null first argument sends no start at all.
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
    }

}

/*
 * GET request to the query_im_id endpoint that sends an article_id and returns a GroupIdBean.
 */
package cn.com.jalvimex.im.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.im.bean.GroupIdBean;

import com.core.network.callback.ApiCallback;

public class QueryGroupIdTask extends APIGetTask<GroupIdBean> {

    public QueryGroupIdTask(ApiCallback<GroupIdBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/social_group/query_im_id";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Only the first argument is used, as article_id. If the array is null or empty, or its
        // first element is null, the request goes out with no parameter; extra arguments are
        // ignored.
        if (args != null) {
            int length = args.length;
            if (length == 0) {
            } else {
                if (args[0] != null) {
                    put("article_id", args[0]);
                }
            }
        }
    }
}

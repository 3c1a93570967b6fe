/*
 * Request for the navigation recommendation that delivers a NavRecommendBean to the callback; only
 * the path is defined here.
 */
package zjol.com.cn.launcher.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.launcher.bean.NavRecommendBean;

public class NavRecommendTask extends APIGetTask {

    public NavRecommendTask(ApiCallback<NavRecommendBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/nav_recommend/get";
    }

    /**
     * Ignores any arguments given, so this task adds no query parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }
}

/*
 * Requests the home list from "/api/report/home_list", typed as ReporterHelpHomeBean, without
 * adding any parameters.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCacheResultCallback;

import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHomeBean;

// 爆料首页
public class ReporterHelpHomeTask extends APIGetTask {

    /**
     * Unlike the other tasks here, it takes an ApiCacheResultCallback rather than a plain
     * ApiCallback.
     */
    public ReporterHelpHomeTask(ApiCacheResultCallback<ReporterHelpHomeBean> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/report/home_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {

    }


}

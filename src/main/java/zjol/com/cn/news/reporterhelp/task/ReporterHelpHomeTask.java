/*
 * Declares the reporter-help home list request; its callback is an ApiCacheResultCallback typed to
 * ReporterHelpHomeBean.
 */
package zjol.com.cn.news.reporterhelp.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCacheResultCallback;

import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHomeBean;

/**
 * 记者帮首页
 */
public class ReporterHelpHomeTask extends APIGetTask {

    public ReporterHelpHomeTask(ApiCacheResultCallback<ReporterHelpHomeBean> callback) {
        super(callback);
    }

    /**
     * Adds no parameters, so every call requests the same endpoint whatever arguments are passed.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }

    @Override
    public String getApi() {
        return "/api/report/home_list";
    }
}

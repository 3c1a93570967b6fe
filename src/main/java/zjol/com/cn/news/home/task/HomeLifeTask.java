/*
 * Declares the life page web-link request, delivering a HomeLifeBean to the callback.
 */
package zjol.com.cn.news.home.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zjol.com.cn.news.home.model.HomeLifeBean;

public final class HomeLifeTask extends APIGetTask {
    public HomeLifeTask(@Nullable ApiCallback<HomeLifeBean> callback) {
        super(callback);
    }

    /**
     * Sends no parameters, so whatever arguments the caller passes are ignored and the request is
     * the same on every call.
     */
    @Override
    public void onSetupParams(@Nullable Object[] objects) {

    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/web_link/life_page";
    }
}

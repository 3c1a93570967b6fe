/*
 * Defines a GET task for a fixed endpoint whose result type is IPColumnBean, reported through the
 * given ApiCallback.
 */
package zjol.com.cn.topic.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zjol.com.cn.topic.bean.IPColumnBean;

public final class IPColumnCollectionTask extends APIGetTask<IPColumnBean> {

    public IPColumnCollectionTask(@Nullable ApiCallback<IPColumnBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/topic_label/studio_total_page";//固定值
    }

    @Override
    public void onSetupParams(@Nullable Object[] vale) {
        // With no arguments the request goes out without a start parameter; only the first
        // argument is used as start.
        if (vale == null || vale.length == 0) {
            return;
        }
        put("start", vale[0]);
    }
}

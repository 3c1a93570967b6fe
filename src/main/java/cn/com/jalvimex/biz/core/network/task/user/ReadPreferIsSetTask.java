/*
 * Asks the hobby endpoint by GET whether reading preferences are set, always with type fixed at 1.
 * The class is marked deprecated.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.user.ReadPreferSetBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

@Deprecated
public class ReadPreferIsSetTask extends APIGetTask {
    public ReadPreferIsSetTask(ApiCallback<ReadPreferSetBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/hobby/is_setted";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // Fixed at 1 regardless of arguments; callers cannot change the type.
        put("type",1);
    }
}

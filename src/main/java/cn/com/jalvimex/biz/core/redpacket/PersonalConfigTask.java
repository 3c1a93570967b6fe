/*
 * Defines the personal-configuration GET request, which sends no parameters; its callback is typed
 * for PersonalConfigBean, the type PersonalConfigTaskManager stores and queries.
 */
package cn.com.jalvimex.biz.core.redpacket;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.PersonalConfigBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class PersonalConfigTask extends APIGetTask {

    public PersonalConfigTask(ApiCallback<PersonalConfigBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/config/personal";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }
}

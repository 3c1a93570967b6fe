/*
 * Requests the area list from "/api/area/list", typed as DataAreaList, optionally narrowed by a
 * type parameter taken from the first argument.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataAreaList;

public class CityTask extends APIGetTask {
    public CityTask(ApiCallback<DataAreaList> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/area/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // With no arguments or a null first argument no type is added, and any further arguments
        // are ignored.
        if (args == null || args.length == 0) {
            return;
        }
        Object lev = args[0];
        if (lev != null) {
            put("type", lev);
        }
    }
}

/*
 * Defines the GET request for the native live list, mapping the first two positional arguments to
 * start and list_count.
 */
package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class NativeLiveListTask extends APIGetTask {

    public NativeLiveListTask(ApiCallback<ShortVideoBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/native_live/live_list";
    }


    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
        // With one argument only start can be set; a null at either position leaves that key unset
        // while the other may still be sent, and arguments beyond the second are ignored.
        if (length == 1) {
            return;
        }
        Object listCount = params[1];
        if (listCount != null) {
            put("list_count", listCount);
        }
    }

}

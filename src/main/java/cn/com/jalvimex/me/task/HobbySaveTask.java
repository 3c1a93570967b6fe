/*
 * Form task that saves the chosen reading preferences to READ_PREFER_SAVE and receives a
 * ScoreBaseBean.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.score.ScoreBaseBean;

import com.core.network.callback.ApiCallback;

/**
 * 保存阅读偏好 (hobby); params: type, ids (comma-joined)
 */
public class HobbySaveTask extends APIFormTask<ScoreBaseBean> {
    public HobbySaveTask(ApiCallback<ScoreBaseBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PREFER_SAVE;
    }

    @Override
    public void onSetupParams(Object... params) {
        // A null array returns before any put, so the form is sent empty.
        if (params == null) return;
        if (params.length > 0 && params[0] != null) {
            put("type", params[0]);
        }
        // Each field is checked on its own. For example, (null, "3,5") sends ids=3,5 without type.
        if (params.length > 1 && params[1] != null) {
            put("ids", params[1]);
        }
    }
}

/*
 * Builds a form request marking an activity task as done. It sends a task id and an activity id,
 * taken in that order from the caller's positional values, and reads no body from the answer
 * because it is typed Void.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 完成活动任务 (an activity task is done).
 */
public class FinishActivityTask extends APIFormTask<Void> {

    public FinishActivityTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FINISH_ACTIVITY_TASK;
    }

    /**
     * Parameters are positional: task_id, activity_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        // A null array means no arguments at all, and returning here keeps the length checks below
        // from touching null.
        if (params == null) {
            return;
        }
        // The order here is task id first, then activity id. PraiseTask takes activity_id before
        // task_id, so callers must not share an argument list between the two.
        if (params.length > 0 && params[0] != null) {
            put("task_id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("activity_id", params[1]);
        }
    }
}

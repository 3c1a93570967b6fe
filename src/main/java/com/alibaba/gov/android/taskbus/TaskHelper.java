/*
 * Builds an ordered task list from a config entry holding a JSON array of task URLs, resolving
 * each URL through the TaskManager registry. URLs with no registered task are logged and skipped,
 * so the result can be shorter than the array.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class TaskHelper {

    private static final String TAG = "TaskHelper";

    public static List<ITask> getTasksByConfig(String configKey) {

        List<ITask> taskList = new ArrayList<>();

        try {
            String taskUrlsJson = AppConfig.getString(configKey);
            JSONArray taskUrls = JSON.parseArray(taskUrlsJson);
            if (taskUrls == null || taskUrls.isEmpty()) {
                return taskList;
            }
            // Elements are cast to String while iterating. A non-string element throws, is logged
            // by the catch below, and the tasks collected so far are returned.
            for (String taskUrl : (Iterable<String>) (Iterable) taskUrls) {
                ITask task = TaskManager.getInstance().getTask(taskUrl);
                if (task != null) {
                    taskList.add(task);
                    GLog.i(TAG, configKey + ": add task --> " + taskUrl);
                } else {
                    GLog.w(TAG, configKey + ": not found task --> " + taskUrl);
                }
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return taskList;
    }
}

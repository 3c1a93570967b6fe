/*
 * Keeps a single process-wide registry from URL strings to tasks. addTask refuses a URL that is
 * already present, removeTask and replaceTask act only on existing keys, and getTask returns null
 * for an unknown URL.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {

    private static final String TAG = "TaskManager";

    /**
     * The JVM creates sInstance once, when getInstance first touches this holder class.
     */
    public static class TaskManagerServiceHolder {
        private static final TaskManager sInstance = new TaskManager();

        private TaskManagerServiceHolder() {
        }
    }

    private Map<String, ITask> mTaskMap;

    private TaskManager() {
        mTaskMap = new HashMap<>();
    }

    public static TaskManager getInstance() {
        return TaskManagerServiceHolder.sInstance;
    }

    public void addTask(String url, ITask task) {

        // The first registration for a URL wins; later ones are logged and dropped.
        if (mTaskMap.containsKey(url)) {
            GLog.e(TAG + "：task -->" + url + " already exist");
            return;
        }

        GLog.i(TAG, "add task --> " + url);
        mTaskMap.put(url, task);
    }

    public ITask getTask(String url) {
        if (!mTaskMap.containsKey(url)) {
            GLog.w(TAG, "task -->  " + url + " not exist");
            return null;
        }
        return mTaskMap.get(url);
    }

    public void removeTask(String url) {
        if (!mTaskMap.containsKey(url)) {
            GLog.w(TAG, "remove task fail: task -->  " + url + " not exist");
            return;
        }
        mTaskMap.remove(url);
    }

    /**
     * Never adds a new entry; an unknown URL is only logged.
     */
    public void replaceTask(String url, ITask task) {
        if (!mTaskMap.containsKey(url)) {
            GLog.w(TAG, "replace fail: task --> " + url + " not exist");
            return;
        }
        GLog.i(TAG, "replace task --> " + url + " success");
        mTaskMap.put(url, task);
    }
}

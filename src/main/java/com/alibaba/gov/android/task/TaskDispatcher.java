/*
 * Runs a list of tasks one at a time. start stores the list and starts its first task, and each
 * later task starts only when startNextTask is called. Progress lives in mCurrentTask and
 * mTaskList. After the last task both are reset, so a further startNextTask only logs a warning.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.List;

public class TaskDispatcher implements ITaskDispatchService {

    private static final String TAG = "TaskDispatcher";

    private ITask mCurrentTask;
    /**
     * Held by reference from start, not copied, so clearTaskList empties the caller's list.
     */
    private List<ITask> mTaskList;

    private boolean checkCurrentTask() {
        if (mCurrentTask == null) {
            GLog.w(TAG, "current task is null");
            return false;
        }
        return true;
    }

    private boolean checkCurrentTaskList() {
        if (mTaskList == null || mTaskList.isEmpty()) {
            GLog.w(TAG, "task list is empty");
            return false;
        }
        return true;
    }

    private void clearTaskList() {
        if (mTaskList != null) {
            mTaskList.clear();
        }
    }

    private ITask getCurrentTask() {
        return mCurrentTask;
    }

    private List<ITask> getCurrentTaskList() {
        return mTaskList;
    }

    private void setCurrentTask(ITask task) {
        mCurrentTask = task;
    }

    private void setCurrentTaskList(List<ITask> taskList) {
        mTaskList = taskList;
    }

    private void startCurrentTask() {
        mCurrentTask.start();
    }

    @Override
    public void start(List<ITask> taskList) {

        setCurrentTaskList(taskList);

        if (!checkCurrentTaskList()) {
            return;
        }

        ITask firstTask = taskList.get(0);

        setCurrentTask(firstTask);

        // Catches a null first element.
        if (!checkCurrentTask()) {
            return;
        }

        startCurrentTask();
    }

    @Override
    public void startNextTask() {

        if (!checkCurrentTaskList() || !checkCurrentTask()) {
            return;
        }

        List<ITask> taskList = getCurrentTaskList();
        ITask task = getCurrentTask();

        // indexOf matches by equals, taking the first occurrence. If the task is no longer in the
        // list, or was the last one, the run ends: with size 3 and the current task at index 2,
        // nextIndex 3 is not below 3.
        int index = taskList.indexOf(task);
        int nextIndex = index + 1;

        if (index == -1 || nextIndex >= taskList.size()) {
            setCurrentTask(null);
            clearTaskList();
            GLog.i(TAG, "all task execute complete");
            return;
        }

        ITask nextTask = taskList.get(nextIndex);
        setCurrentTask(nextTask);

        // A null element stops the run here without clearing the list.
        if (!checkCurrentTask()) {
            return;
        }

        startCurrentTask();
    }
}

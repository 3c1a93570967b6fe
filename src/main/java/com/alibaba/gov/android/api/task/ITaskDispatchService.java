package com.alibaba.gov.android.api.task;

import java.util.List;

/**
 * Runs start-up tasks one after another.
 */
public interface ITaskDispatchService {
    void start(List<ITask> taskList);

    void startNextTask();
}

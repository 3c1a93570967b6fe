package com.alibaba.gov.android.api.task;

/**
 * One step of the start-up sequence; it calls startNextTask() on the dispatcher when done.
 */
public interface ITask {
    String taskName();

    void start();
}

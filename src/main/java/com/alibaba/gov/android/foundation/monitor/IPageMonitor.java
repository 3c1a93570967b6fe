package com.alibaba.gov.android.foundation.monitor;

/**
 * Marks a page (activity or fragment) whose @TracePage name is reported to the monitor.
 */
public interface IPageMonitor {
}

/*
 * Collects an applet's performance entries in a bounded in-memory list, logs and records each one,
 * and forwards it to the service JS bridge while an observer is enabled. Timed events take two
 * calls. traceEventStart parks the start entry in pendingTraces, and traceEventEnd pairs it with
 * the end entry, derives the duration and hands the result to addPerformance. Inner entries are
 * stored but never dispatched and do not count toward the buffer size. Trimming and appending to
 * performanceList run under a lock on that list.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.LogDelegate
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import java.util.concurrent.CopyOnWriteArrayList

class PerformanceManager(private val host: Host) : IAppletPerformanceManager {

    private var performanceObserverEnabled: Boolean = false
    /**
     * A null or empty list means entries of every type are dispatched.
     */
    private var observedEntryTypes: List<String>? = null
    private val performanceList = CopyOnWriteArrayList<Performance>()
    /**
     * Start entries waiting for their matching traceEventEnd. A start that is never ended stays
     * here.
     */
    private val pendingTraces = CopyOnWriteArrayList<Performance>()
    /**
     * The maximum number of non-inner entries kept. Changing it does not trim existing entries
     * until the next non-inner add.
     */
    private var bufferSize = 30

    private fun dispatchPerformance(performance: Performance) {
        if (!performanceObserverEnabled) {
            return
        }
        // Inner entries stay in the list but are never sent to JS.
        if (performance.isInnerEntry) {
            return
        }
        val entryTypes = observedEntryTypes
        if (!entryTypes.isNullOrEmpty() && !entryTypes.contains(performance.entryType)) {
            return
        }
        // The payload is a JSON object whose "data" array holds the single Gson-serialised entry.
        host.sendToServiceJSBridge(
            "onPerformanceObserver",
            "{\"data\":[${gSon.toJson(performance)}]}"
        )
    }

    override fun addPerformance(performance: Performance) {
        val lazyAddInfo = performance.lazyLoadTime?.let { " lazyLoadTime:${performance.lazyLoadTime?.toLong()}" } ?: ""
        FLog.d(TAG, "addPerformance: ${performance.entryType} ${performance.name} ${performance.duration}${lazyAddInfo}")
        synchronized(performanceList) {
            // Trimming only happens when a non-inner entry is added, so inner entries alone can
            // grow the list past bufferSize.
            if (performanceList.isNotEmpty() && !performance.isInnerEntry) {
                var count = performanceList.count { !it.isInnerEntry }
                // Drop the oldest entries until the non-inner entries fit into the buffer
                fun removeFirst() {
                    if (performanceList.isEmpty() || count < bufferSize) {
                        return
                    }
                    // Entries are removed from the head. Removing an inner entry does not lower
                    // count, so removal continues past it. For example, with bufferSize 30 and 30
                    // non-inner entries, one is removed to reach 29, and the add then brings the
                    // count back to 30.
                    if (!performanceList.removeAt(0).isInnerEntry) {
                        count--
                    }
                    removeFirst()
                }
                removeFirst()
            }
            performanceList.add(performance)
        }
        LogDelegate.recordPerformance(host.finAppInfo, performance)
        dispatchPerformance(performance)
    }

    /**
     * Both settings are replaced together. Disabling keeps the last entry types, which are ignored
     * while disabled.
     */
    override fun enablePerformanceObserver(enable: Boolean, entryTypes: List<String>) {
        performanceObserverEnabled = enable
        observedEntryTypes = entryTypes
    }

    override fun getPerformanceList(): List<Performance> {
        return performanceList.toList()
    }

    override fun setPerformanceBufferSize(bufferSize: Int) {
        this.bufferSize = bufferSize
    }

    override fun traceEventEnd(performance: Performance) {
        // A start matches on entryType and name. Its tag is compared only when the end entry has
        // one, and the oldest matching start wins.
        val start = pendingTraces.firstOrNull {
            it.entryType == performance.entryType &&
                    it.name == performance.name &&
                    (performance.tag == null || it.tag == performance.tag)
        }
        if (start != null) {
            // The end entry's startTime holds the end timestamp. For example, a start at 1000 and
            // an end at 1250 give duration 250, and startTime is reset to 1000. A missing time
            // counts as 0.
            performance.duration = (performance.startTime ?: 0L) - (start.startTime ?: 0L)
            performance.startTime = start.startTime
            if (performance.entryType == "navigation" &&
                performance.name == "route"
            ) {
                // For route navigation, the referrer page fields are taken from the start entry.
                performance.referrerPageId = start.referrerPageId
                performance.referrerPath = start.referrerPath
            }
            // Removing the start stops a later end from pairing with it again.
            pendingTraces.remove(start)
        }
        val lazyAddInfo = performance.lazyLoadTime?.let { " lazyLoadTime:${performance.lazyLoadTime?.toLong()}" } ?: ""
        FLog.d(TAG, "trace event end: ${performance.entryType} ${performance.name} ${performance.duration}${lazyAddInfo}")

        // Without a matching start, the end entry is added with its own duration and startTime
        // unchanged.
        addPerformance(performance)
    }

    override fun traceEventStart(performance: Performance) {
        FLog.d(TAG, "trace event start: ${performance.entryType} ${performance.name} ${performance.startTime}")
        pendingTraces.add(performance)
    }

    companion object {
        private const val TAG = "PerformanceManagerImpl"
    }
}

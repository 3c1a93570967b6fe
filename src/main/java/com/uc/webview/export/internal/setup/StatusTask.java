/*
 * Base for runnable units of work that report their lifecycle through a status field and an
 * optional callback. run sets status 1, calls doWork, sets status 2, then logs the elapsed time.
 */
package com.uc.webview.export.internal.setup;

import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.uc.startup.StartupTrace;
import com.uc.webview.export.internal.utility.Log;

public abstract class StatusTask implements Runnable {
    public int status = 0;
    public Throwable error = null;
    public ValueCallback<StatusTask> callback = null;
    public String tag = StatusTask.class.getSimpleName();

    public StatusTask() {
        this.callback = null;
    }
    /**
     * When this is set, the event with the first id is traced before doWork and the event with the
     * second id after it.
     */
    public Pair<Integer, Integer> traceIds = null;

    public abstract void doWork();

    public final void notifyStatusChange(int status) {
        Log.info(tag, "notifyStatusChange status:" + status);
        this.status = status;
        if (this.callback != null) {
            this.callback.onReceiveValue(this);
        }
    }

    public void run() {
        long tick = StartupTrace.currentTime();
        notifyStatusChange(1);
        if(traceIds != null) {
            StartupTrace.traceEvent(traceIds.first);
        }
        // If doWork throws, status stays at 1, and the second trace event and the cost log are
        // skipped.
        doWork();
        notifyStatusChange(2);
        if(traceIds != null) {
            StartupTrace.traceEvent(traceIds.second);
        }
        Log.info(tag, "execute cost:" + (StartupTrace.currentTime() - tick));
    }
}

package com.core.network.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the running calls under a mark (usually the page that started them), so the page can
 * cancel all of its calls at once when it goes away.
 */
public final class CallManager {

    private static volatile CallManager sInstance;

    private final Map<Object, List<ApiCall>> calls = new HashMap<>();

    private CallManager() {
    }

    public static CallManager get() {
        if (sInstance == null) {
            synchronized (CallManager.class) {
                if (sInstance == null) {
                    sInstance = new CallManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addCall(Object mark, ApiCall call) {
        if (mark == null || call == null) {
            return;
        }
        List<ApiCall> list = calls.get(mark);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(mark, list);
        }
        list.add(call);
    }

    /**
     * @return true when the call was registered under the mark
     */
    public synchronized boolean removeCall(Object mark, ApiCall call) {
        List<ApiCall> list = calls.get(mark);
        if (list == null) {
            return false;
        }
        boolean removed = list.remove(call);
        if (list.isEmpty()) {
            calls.remove(mark);
        }
        return removed;
    }

    /**
     * Cancels and forgets every call registered under the mark.
     */
    public void cancel(Object mark) {
        List<ApiCall> list;
        synchronized (this) {
            list = calls.remove(mark);
        }
        if (list != null) {
            for (ApiCall call : list) {
                call.cancel();
            }
        }
    }
}

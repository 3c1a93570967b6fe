package com.core.network;

import androidx.annotation.Nullable;

import com.core.network.api.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the running calls under a mark (usually the page that started them), so that a page can
 * cancel all its requests at once.
 */
public class CallManager {

    private static volatile CallManager sInstance;

    private final Map<Object, List<ApiCall>> mCalls = new HashMap<>();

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

    /**
     * A null mark or call is ignored.
     */
    public synchronized void addCall(@Nullable Object mark, @Nullable ApiCall call) {
        if (mark == null || call == null) {
            return;
        }
        List<ApiCall> calls = mCalls.get(mark);
        if (calls == null) {
            calls = new ArrayList<>();
            mCalls.put(mark, calls);
        }
        calls.add(call);
    }

    public synchronized boolean removeCall(@Nullable Object mark, @Nullable ApiCall call) {
        if (mark == null || call == null) {
            return false;
        }
        List<ApiCall> calls = mCalls.get(mark);
        if (calls == null) {
            return false;
        }
        boolean removed = calls.remove(call);
        if (calls.isEmpty()) {
            mCalls.remove(mark);
        }
        return removed;
    }

    /**
     * Cancels every call registered under the mark and forgets them.
     */
    public void cancel(@Nullable Object mark) {
        if (mark == null) {
            return;
        }
        List<ApiCall> calls;
        synchronized (this) {
            calls = mCalls.remove(mark);
        }
        if (calls != null) {
            for (ApiCall call : calls) {
                call.cancel();
            }
        }
    }
}

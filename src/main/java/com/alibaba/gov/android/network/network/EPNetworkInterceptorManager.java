/*
 * Holds one list of network interceptors for the whole process. addInterceptor appends to it, and
 * getInterceptorList hands that same list out so other code can walk it.
 */
package com.alibaba.gov.android.network.network;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the registered interceptors, in the order they were added.
 */
public class EPNetworkInterceptorManager implements INetworkInterceptorManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final EPNetworkInterceptorManager sInstance = new EPNetworkInterceptorManager();

    /**
     * Copy-on-write, so a walk over the list sees a snapshot and does not fail if another thread
     * adds an interceptor meanwhile; nothing filters out duplicates.
     */
    private final List<EPNetworkInterceptor> mInterceptorList = new CopyOnWriteArrayList<>();

    private EPNetworkInterceptorManager() {
    }

    public static EPNetworkInterceptorManager getInstance() {
        return sInstance;
    }

    @Override
    public void addInterceptor(EPNetworkInterceptor interceptor) {
        mInterceptorList.add(interceptor);
    }

    /**
     * Returns the field itself rather than a copy, so a caller's changes show up for every later
     * reader.
     */
    public List<EPNetworkInterceptor> getInterceptorList() {
        return mInterceptorList;
    }
}

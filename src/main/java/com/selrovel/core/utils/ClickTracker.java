/*
 * Detects repeated clicks from the same call site within a time window. isFastClickWithin scans
 * the current stack for the first frame outside this class and uses that frame's class, method and
 * line number as a key. An LRU cache of at most 15 keys maps each key to a soft reference to a
 * tracker that holds that site's last accepted click time. A click counts as fast when it comes
 * more than 50 ms but less than the interval after the last accepted one; otherwise its time is
 * stored. When no key can be built, a single shared timestamp is used instead.
 */
package com.selrovel.core.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class ClickTracker {
    public static final long DEFAULT_INTERVAL = 500;
    public static final int MAX_CACHE_SIZE = 15;
    /**
     * Evicts the least recently used call site once 15 are tracked. A soft reference can also be
     * cleared by the garbage collector, which makes findTracker return null for that key.
     */
    public static final LruCache<String, SoftReference<ClickTracker>> trackerCache = new LruCache<>(MAX_CACHE_SIZE);
    /**
     * Shared last-click time, used only when no caller key could be derived.
     */
    public static long lastClickTime;
    /**
     * Soft references created in createReference are registered here, and createReference polls
     * this queue before allocating a new tracker.
     */
    public static ReferenceQueue<ClickTracker> referenceQueue = new ReferenceQueue<>();
    public long timeMillis;
    public ClickTracker(long timeMillis) {
        this.timeMillis = timeMillis;
    }
    public static ClickTracker findTracker(String trackerKey) {
        if (trackerKey == null) return null;
        SoftReference<ClickTracker> reference = trackerCache.get(trackerKey);
        if (reference != null && reference.get() != null) {
            return reference.get();
        }
        return null;
    }
    public static boolean isFastClick() {
        return isFastClickWithin(DEFAULT_INTERVAL);
    }
    public static boolean isFastClickWithin(long interval) {
        final long currentClickTime = SystemClock.uptimeMillis();
        String trackerKey = null;
        String className = ClickTracker.class.getName();
        try {
            // 以调用方的类名、方法名和行号作为点击位置的标识
            boolean isCallerNext = false;
            // The trace starts with getStackTrace and this class's own frames; the first frame
            // after them from another class is the caller, giving a key such as
            // "com.app.MainActivityonClick42".
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                if (isCallerNext) {
                    if (!className.equals(element.getClassName())) {
                        trackerKey = element.getClassName() + element.getMethodName() + element.getLineNumber();
                        break;
                    }
                } else if (className.equals(element.getClassName()))
                    isCallerNext = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(trackerKey)) {
            long timeDelta = currentClickTime - lastClickTime;
            // With the default 500 ms, a click 200 ms after the last accepted one returns true,
            // and one 600 ms later returns false and becomes the new reference time. Deltas of 50
            // ms or less are not reported as fast.
            if (timeDelta > 50 && timeDelta < interval) return true;
            lastClickTime = currentClickTime;
        } else {
            ClickTracker findTracker = ClickTracker.findTracker(trackerKey);
            if (findTracker != null) {
                long timeDelta = currentClickTime - findTracker.getTimeMillis();
                // A fast click returns before the stored time changes, so the window keeps running
                // from the last accepted click.
                if (timeDelta > 50 && timeDelta < interval) return true;
            }
            SoftReference<ClickTracker> softReference = createReference(findTracker, currentClickTime);
            trackerCache.put(trackerKey, softReference);
        }
        return false;
    }
    /**
     * Uses the given tracker if present, else the referent of a polled queue entry if get()
     * returns one, else a new tracker. The chosen tracker's time is set, and it is wrapped in a
     * new soft reference registered with the queue.
     */
    public static SoftReference<ClickTracker> createReference(ClickTracker tracker, final long currentClickTime) {
        SoftReference<ClickTracker> softReference;
        if (tracker == null) {
            Reference<? extends ClickTracker> recycledSoftReference = referenceQueue.poll();
            if (recycledSoftReference != null) {
                tracker = recycledSoftReference.get();
            }
            if (tracker == null) {
                tracker = new ClickTracker(currentClickTime);
            } else
                tracker.setTimeMillis(currentClickTime);
            softReference = new SoftReference<>(tracker, referenceQueue);
        } else {
            tracker.setTimeMillis(currentClickTime);
            softReference = new SoftReference<>(tracker, referenceQueue);
        }
        return softReference;
    }
    public long getTimeMillis() {
        return timeMillis;
    }
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}

/*
 * Keeps a process-wide stack of open activities in a lazily created singleton and provides
 * lookups, selective or bulk finishing, and app exit over it. Callers push each activity with
 * pushActivity and drop it with removeActivity or one of the finish methods. The top of the stack
 * is the most recently pushed entry. finishActivity removes an activity from the stack before
 * calling finish(), and finishAll and finishAllExcept remove entries through the iterator as they
 * go. exitApp builds on finishAll and then ends processes. The stack field is public and
 * getActivityStack returns the live object, so changes made through either affect every caller.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed instance
     * from other threads.
     */
    public static volatile AppManager instance;
    /**
     * 打开的Activity集合
     */
    public Stack<Activity> activityStack = new Stack<>();
    /**
     * Only setTime and getTime touch this value here; its meaning is left to callers.
     */
    public long time;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds to the top, which getTopActivity, finishTopActivity and findActivity treat as the
     * newest entry.
     */
    public synchronized void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 退出应用
     */
    public void exitApp(Context context) {
        try {
            // 关闭所有Activity
            finishAll();
            // Every process returned by getRunningAppProcesses other than this one is killed
            // first, then this process, with System.exit(0) as the last step; any exception along
            // the way is printed and the method returns normally.
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : activityMgr.getRunningAppProcesses()) {
                if (runningAppProcess.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(runningAppProcess.pid);
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares exact runtime classes, so an instance of a subclass of activityClazz does not count
     * as a match.
     */
    public boolean hasActivity(Class<? extends Activity> activityClazz) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClazz)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public Activity getTopActivity() {
        // Returns null on an empty stack instead of letting peek throw EmptyStackException.
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    public void finishActivitiesByClass(Class<?> clazz) {
        // Iterates over a shallow copy because finishActivity removes entries from activityStack,
        // and removing from the stack being iterated would make its fail-fast iterator throw
        // ConcurrentModificationException.
        @SuppressWarnings("unchecked")
        Stack<Activity> activities = (Stack<Activity>) activityStack.clone();
        for (Activity activity : activities)
            if (activity.getClass().equals(clazz))
                finishActivity(activity);
        activities.clear();
    }

    public void finishActivitiesByClasses(Class<?>... classes) {
        @SuppressWarnings("unchecked")
        Stack<Activity> activities = (Stack<Activity>) activityStack.clone();
        // Every class is checked for each activity; once one class matches, the activity is
        // already removed, so a repeated class in the arguments only makes later finishActivity
        // calls return false.
        for (Activity activity : activities)
            for (Class clazz : classes)
                if (activity.getClass().equals(clazz))
                    finishActivity(activity);
        activities.clear();
    }

    /**
     * 结束指定的Activity
     */
    public synchronized boolean finishActivity(Activity activity) {
        // Removal happens first, and finish() runs only if the activity was actually in the stack,
        // so a null or untracked activity returns false and is not finished.
        if (activity != null && activityStack.remove(activity)) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 除参数外关闭所有Activity
     */
    public synchronized void finishAllExcept(Activity activity) {
        if (activityStack == null || activityStack.isEmpty()) return;
        try {
            // Compares by reference, so only the exact instance passed stays; passing null
            // finishes every entry. Removing through the iterator keeps the loop valid.
            for (Iterator<Activity> itor = activityStack.iterator(); itor.hasNext(); ) {
                Activity acti = itor.next();
                if (acti != activity) {
                    acti.finish();
                    itor.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        // Null entries are removed without calling finish(). An exception from finish() is printed
        // and ends the loop, leaving the entries after it in the stack.
        if (activityStack == null || activityStack.isEmpty()) return;
        try {
            for (Iterator<Activity> itor = activityStack.iterator(); itor.hasNext(); ) {
                Activity activity = itor.next();
                if (activity != null) {
                    activity.finish();
                }
                itor.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity finishTopActivity() {
        // Throws EmptyStackException when nothing is tracked, unlike getTopActivity, which returns
        // null.
        Activity activity = activityStack.pop();
        activity.finish();
        return activity;
    }

    public Activity findActivity(Class<? extends Activity> clazz) {
        if (activityStack == null || activityStack.isEmpty()) return null;
        // Walks from the top down, so when several instances of clazz exist, the most recently
        // pushed one is returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(clazz))
                return activity;
        }
        return null;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public long getTime() {
        return time;
    }

    public synchronized int getActivityCount() {
        return activityStack.size();
    }

    /**
     * 判断应用程序是否在前台
     */
    public Boolean isAppForeground() {
        // Reads the process-wide lifecycle rather than this stack, so the result depends on
        // activity lifecycle events across the whole process.
        Lifecycle.State currentState = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
        return currentState.isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * 获取上一个开启的activity
     */
    public Activity getPreviousActivity(Activity activity) {
        // Reads the singleton's stack rather than this instance's field. Index 0 is the oldest
        // entry, so the bottom activity or an untracked one gives null. Example: for stack [A, B,
        // C] and activity C, index is 2 and B is returned.
        Stack<Activity> activities = AppManager.getInstance().getActivityStack();
        if (activities == null || activities.isEmpty()) return null;
        int index = activities.indexOf(activity);
        if (index > 0) {
            return activities.get(index - 1);
        }
        return null;
    }

    /**
     * Unlike finishActivity, only drops the entry and never calls finish().
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Base for setup subtasks built on UCAsyncTask that carry shared setup state: a string-keyed
 * extras map, setup parameters, class loaders and statistics. The setters return the task cast to
 * RETURN_TYPE, so calls chain on the concrete subclass. Statistics flow upward: StatCallback
 * copies a child's stat info onto the enclosing task, and that task's setStatInfo then fires its
 * own "stat" callback.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Reflection;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 初始化子任务基类
 */
public class UCSubSetupTask<RETURN_TYPE extends UCSubSetupTask<RETURN_TYPE , CALLBACK_TYPE>, CALLBACK_TYPE extends  UCSubSetupTask<RETURN_TYPE  , CALLBACK_TYPE >> extends UCAsyncTask<RETURN_TYPE , CALLBACK_TYPE> {
    /**
     * ConcurrentHashMap rejects null values, which is why putExtra removes the key instead of
     * storing null.
     */
    public ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<String, Object>();
    public Pair<String, HashMap<String, String>> statInfo;
    public SetupPackageInfo setupParams;
    public ClassLoader hostClassLoader;
    public static final String STAT_FLAG_KEY = "scst_flag";
    public ClassLoader classLoader;

    public UCSubSetupTask() {
        super((Runnable) null);
    }

    public UCSubSetupTask(UCAsyncTask subSteps) {
        super(subSteps);
    }

    public final RETURN_TYPE setClassLoader(ClassLoader l) {
        this.classLoader = l;
        return (RETURN_TYPE)this ;
    }

    public final RETURN_TYPE setHostClassLoader(ClassLoader hostClassLoader) {
        this.hostClassLoader = hostClassLoader;
        return (RETURN_TYPE)this;
    }

    public final RETURN_TYPE setSetupParams(SetupPackageInfo setupParams) {
        this.setupParams = setupParams;
        return (RETURN_TYPE)this;
    }

    /**
     * Storing stat info always fires the "stat" callback, so any parent listening through
     * StatCallback receives it in turn.
     */
    public final void setStatInfo(Pair<String, HashMap<String, String>> i) {
        this.statInfo = i;
        invokeCallback("stat");
    }

    public final Context getContext() {
        // Returns null if no "CONTEXT" extra has been put, and a value there that is not a Context
        // fails the cast.
        return (Context)getExtra("CONTEXT");
    }

    public final Object getExtra(String k) {
        return this.extras.get(k);
    }

    @Reflection
    public final Pair<String, HashMap<String, String>> getStatInfo() {
        return this.statInfo;
    }

    public SetupPackageInfo getSetupParams() {
        return setupParams;
    }

    public RETURN_TYPE setExtras(ConcurrentHashMap<String , Object > object) {
        // The entries are copied into a new map, so later changes to the caller's map do not reach
        // this task. A null argument throws.
        ConcurrentHashMap<String , Object > objectimp =  new ConcurrentHashMap<String, Object>();
        objectimp.putAll(object);
        this.extras = objectimp;
        return (RETURN_TYPE)this;
    }

    public final class StatCallback<CB_TYPE extends UCSubSetupTask<CB_TYPE ,CB_TYPE>> implements ValueCallback {
        @Override
        public final void onReceiveValue(Object value) {
            final UCSubSetupTask subTask = (UCSubSetupTask) value;
            UCSubSetupTask.this.setStatInfo(subTask.getStatInfo());
        }
    }

    public RETURN_TYPE putExtra(String k, Object v) {
        if (v == null) {
            this.extras.remove(k);
        } else {
            this.extras.put(k, v);
        }
        return (RETURN_TYPE)this;
    }

}

/*
 * Finds module service classes in manifest metadata, orders the internal ones by dependency
 * priority, then instantiates and starts them. loadModule drives the sequence: parseModuleService
 * fills two insertion-ordered sets, ModulePriorityManager rewrites the internal set, each module's
 * loadModule runs on the calling thread with internal modules before external ones, and two
 * background threads then call loadModuleLazy on fresh instances. The single shared instance comes
 * from a holder class, and the sets persist across calls.
 */
package com.alibaba.gov.android.launch.manager;

import android.content.Context;
import android.os.BaseBundle;

import com.alibaba.gov.android.Thread.DefaultThreadFactory;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Description: 功能模块管理类
 */
public class ModuleManager {

    private static final String TAG = "ModuleManager";
    /**
     * Still honoured: a metadata value equal to this older marker registers its key as an internal
     * module.
     */
    @Deprecated
    protected static final String KEY_MODULE_SERVICE = "zw_module_service";
    protected static final String KEY_INTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_internal_module_service";
    protected static final String KEY_EXTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_external_module_service";

    /**
     * Insertion-ordered sets of fully qualified class names; duplicates collapse, and the internal
     * set's order is later replaced by the priority sort.
     */
    private Set<String> mInternalModuleSet = new LinkedHashSet<>();
    private Set<String> mExternalModuleSet = new LinkedHashSet<>();

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.sInstance;
    }

    /**
     * Module classes are declared as metadata entries whose key is the class name and whose value
     * is a marker string; for example, key com.example.FooService with value
     * alibaba_gov_external_module_service goes into the external set. An exception stops the scan
     * of the remaining keys.
     */
    private void parseModuleService() {
        if (MetaDataInfo.getMetaData() != null) {
            BaseBundle bundle = MetaDataInfo.getMetaData();
            Set<String> keys = bundle.keySet();
            try {
                for (String key : keys) {
                    // equals on a non-String value is simply false, so entries with other value
                    // types are ignored.
                    Object object = bundle.get(key);
                    if (KEY_MODULE_SERVICE.equals(object) || KEY_INTERNAL_MODULE_SERVICE_NAME.equals(object)) {
                        registerInternalModule(key);
                    } else if (KEY_EXTERNAL_MODULE_SERVICE_NAME.equals(object)) {
                        registerExternalModule(key);
                    }
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private void registerInternalModule(String key) {
        mInternalModuleSet.add(key);
    }

    private void registerExternalModule(String key) {
        mExternalModuleSet.add(key);
    }

    /**
     * 加载模块
     */
    public void loadModule(Context context) {
        // 解析模块
        parseModuleService();
        // 模块分级处理
        computeModulePriority();
        // 加载模块
        loadModuleImmediately();
        // Lazy loading starts only after every immediate loadModule call returns; the two lazy
        // threads then run concurrently with each other and with the caller.
        loadModuleLazy();
    }

    /**
     * 计算模块优先级
     */
    private void computeModulePriority() {
        // 优先级解析
        ModulePriorityManager.parseModuleWithPriority(mInternalModuleSet);
    }

    private void loadModuleImmediately() {
        loadInternalModuleImmediately();
        loadExternalModuleImmediately();
    }

    private void loadModuleLazy() {
        loadInternalModuleLazy();
        loadExternalModuleLazy();
    }

    private void loadExternalModuleLazy() {
        // Each module is instantiated again here, so loadModuleLazy runs on a different object
        // from the one used for loadModule; newInstance needs an accessible no-argument
        // constructor.
        new DefaultThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                for (String moduleService : mExternalModuleSet) {
                    try {
                        Class moduleServiceClazz = Class.forName(moduleService);
                        Object moduleServiceImpl = moduleServiceClazz.newInstance();
                        // Unlike the other loaders, timing and the log line happen even when the
                        // class is not an IModuleService.
                        long start = System.currentTimeMillis();
                        if (moduleServiceImpl instanceof IModuleService) {
                            ((IModuleService) moduleServiceImpl).loadModuleLazy();
                        }
                        long timeCost = System.currentTimeMillis() - start;
                        GLog.i(TAG, "load external module lazily:" + moduleService + " time cost:" + timeCost);
                    } catch (Exception e) {
                        GLog.e(TAG, e.getLocalizedMessage(), e);
                    }
                }
            }
        }).start();
    }

    private void loadInternalModuleLazy() {
        new DefaultThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                for (String moduleService : mInternalModuleSet) {
                    try {
                        Class moduleServiceClazz = Class.forName(moduleService);
                        Object moduleServiceImpl = moduleServiceClazz.newInstance();
                        if (moduleServiceImpl instanceof IModuleService) {
                            long start = System.currentTimeMillis();
                            ((IModuleService) moduleServiceImpl).loadModuleLazy();
                            long timeCost = System.currentTimeMillis() - start;
                            GLog.i(TAG, "load internal module lazily:" + moduleService + " time cost:" + timeCost);
                        }
                    } catch (Exception e) {
                        // Exceptions without a message are not logged at all.
                        if (e.getLocalizedMessage() != null) {
                            GLog.e(TAG, e.getLocalizedMessage(), e);
                        }
                    }
                }
            }
        }).start();
    }

    private void loadExternalModuleImmediately() {
        // Runs on the calling thread; one failing class is logged and the loop moves on to the
        // next.
        for (String moduleService : mExternalModuleSet) {
            try {
                Class moduleServiceClazz = Class.forName(moduleService);
                Object moduleServiceImpl = moduleServiceClazz.newInstance();
                if (moduleServiceImpl instanceof IModuleService) {
                    long start = System.currentTimeMillis();
                    ((IModuleService) moduleServiceImpl).loadModule();
                    long timeCost = System.currentTimeMillis() - start;
                    GLog.i(TAG, "load external module:" + moduleService + " time cost:" + timeCost);
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Iterates the internal set after priority sorting, so higher-priority modules load first.
     */
    private void loadInternalModuleImmediately() {
        for (String moduleService : mInternalModuleSet) {
            try {
                Class moduleServiceClazz = Class.forName(moduleService);
                Object moduleServiceImpl = moduleServiceClazz.newInstance();
                if (moduleServiceImpl instanceof IModuleService) {
                    long start = System.currentTimeMillis();
                    ((IModuleService) moduleServiceImpl).loadModule();
                    long timeCost = System.currentTimeMillis() - start;
                    GLog.i(TAG, "load internal module:" + moduleService + " time cost:" + timeCost);
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private ModuleManager() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, creating one instance without
     * explicit locking.
     */
    public static class ModuleManagerHolder {
        private static ModuleManager sInstance = new ModuleManager();

        private ModuleManagerHolder() {
        }
    }
}

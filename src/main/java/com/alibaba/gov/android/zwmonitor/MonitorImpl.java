/*
 * Front end for the monitoring module: it loads the "zwmonitor" native library, owns the
 * user-operation and app-monitor helpers, and sends global properties and user accounts to
 * ATMHelper as well as the native side. Calls that need the native handle but arrive while
 * nativePtr is 0 are queued as RollbackModel entries. init starts ATM, calls native_init with the
 * helpers and a host application, then replays the queue through the same public methods. Later
 * calls go straight through only if nativePtr is non-zero by then; otherwise they are queued
 * again.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IHostApplication;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorImpl implements IZWMonitor {

    private static final String TAG = "MonitorImpl";

    static {
        // Runs once when the class is first initialised, before any native method below is called.
        try {
            System.loadLibrary("zwmonitor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No Java code in this class assigns it; while it is 0, destroy and the property, consumer and
     * account methods queue themselves instead of calling native code.
     */
    private long nativePtr = 0;

    /**
     * Copy-on-write list of deferred calls; iterating it walks a snapshot, so entries added while
     * rollback is running are not visited in that pass.
     */
    private List<RollbackModel> rollbackModels = new CopyOnWriteArrayList<>();

    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }
        return true;
    }

    private IUserOperationApi userOperationApi;

    private IAppMonitorApi appMonitorApi;

    private ATMHelper atmHelper;

    /**
     * Both helpers are created here and later handed to native_init, so getUserOperationApi and
     * getAppMonitorApi return the same objects the native side receives.
     */
    public MonitorImpl() {
        userOperationApi = new UserOperationApiImpl();
        appMonitorApi = new AppMonitorApiImpl();
        atmHelper = ATMHelper.getInstance();
    }

    private native void native_init(IUserOperationApi userOperationApi, IAppMonitorApi appMonitorApi, IHostApplication hostApplication);
    private native void native_destroy(long nativePtr);
    private native void native_setGlobalProperty(long nativePtr, String key, String value);
    private native void native_removeGlobalProperty(long nativePtr, String key);
    private native void native_registerMonitorConsumer(long nativePtr, String consumerTag, IMonitorConsumer consumer);
    private native void native_updateUserAccount(long nativePtr, String userId, String userNick);

    /**
     * 前置执行的操作回滚
     */
    private void rollback() {
        // Entries are replayed in the order they were queued; for example a setGlobalProperty("k",
        // "v") queued before init is re-run after native_init, and if nativePtr is still 0 that
        // re-run queues another entry.
        if (rollbackModels.size() <= 0) {
            return;
        }
        for (RollbackModel rollbackModel : rollbackModels) {
            // The casts undo storing the arguments as Object; each case reads exactly the params
            // its queuing call filled, in that call's parameter order.
            switch (rollbackModel.type) {
                case RollbackModel.SET_GLOBAL_PROPERTY:
                    setGlobalProperty((String) rollbackModel.param1, (String) rollbackModel.param2);
                    break;
                case RollbackModel.REMOVE_GLOBAL_PROPERTY:
                    removeGlobalProperty((String) rollbackModel.param1);
                    break;
                case RollbackModel.REGISTER_CONSUMER:
                    registerMonitorConsumer((String) rollbackModel.param1, (IMonitorConsumer) rollbackModel.param2);
                    break;
                case RollbackModel.UPDATE_USER_ACCOUNT:
                    updateUserAccount((String) rollbackModel.param1, (String) rollbackModel.param2);
                    break;
                case RollbackModel.DESTROY:
                    destroy();
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        if (!checkNativePtr()) {
            // A destroy requested too early is kept and replayed after init rather than lost.
            rollbackModels.add(new RollbackModel(RollbackModel.DESTROY, null));
            return;
        }
        native_destroy(nativePtr);
    }

    @Override
    public IAppMonitorApi getAppMonitorApi() {
        return appMonitorApi;
    }

    @Override
    public IUserOperationApi getUserOperationApi() {
        return userOperationApi;
    }

    @Override
    public void init(IHostApplication hostApplication) {
        // Without a caller-supplied host, an anonymous one is built from AppConfig,
        // PackageInfoUtil, DeviceInfoUtil and services found through ServiceManager.
        if (hostApplication == null) {
            hostApplication = new IHostApplication() {
                @Override
                public String getAppKey() {
                    return AppConfig.getString("appKey");
                }

                @Override
                public String getAppVersion() {
                    return PackageInfoUtil.getVersionName();
                }

                @Override
                public String getConfig(String configKey) {
                    // Any exception from the lookup or from the config service is logged and
                    // turned into a null result.
                    try {
                        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
                        if (configService != null) {
                            return configService.getConfig(configKey);
                        }
                    } catch (Exception e) {
                        Log.e("MonitorHostApplication", Log.getStackTraceString(e));
                    }
                    return null;
                }

                @Override
                public String getDeviceId() {
                    return DeviceInfoUtil.getDeviceId();
                }

                @Override
                public String getDeviceModel() {
                    return DeviceInfoUtil.getDeviceModel();
                }

                @Override
                public String getOSVersion() {
                    return DeviceInfoUtil.getOsVersion();
                }

                @Override
                public long getTimeStamp() {
                    return System.currentTimeMillis();
                }

                @Override
                public void log(int level, String tag, String msg) {
                    // The prefix marks messages coming through this bridge; level 1 maps to debug,
                    // 2 to info and 3 to error, while any other level, or a missing IZWLogUtil,
                    // drops the message.
                    tag = "[monitor-jni]" + tag;
                    IZWLogUtil logUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
                    if (logUtil != null) {
                        switch (level) {
                            case 1:
                                logUtil.debug(tag, msg);
                                break;
                            case 2:
                                logUtil.info(tag, msg);
                                break;
                            case 3:
                                logUtil.error(tag, msg);
                                break;
                        }
                    }
                }
            };
        }
        // ATM is initialised before native_init and the replay, so replayed property and account
        // calls find ATMHelper's flag already set when its config is valid.
        atmHelper.initATM();
        native_init(userOperationApi, appMonitorApi, hostApplication);
        // Replay comes after native_init, so queued calls are retried once native setup has run.
        rollback();
    }

    @Override
    public void registerMonitorConsumer(String consumerTag, IMonitorConsumer consumer) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.REGISTER_CONSUMER, consumerTag, consumer));
            return;
        }
        native_registerMonitorConsumer(nativePtr, consumerTag, consumer);
    }

    @Override
    public void removeGlobalProperty(String key) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.REMOVE_GLOBAL_PROPERTY, key));
            return;
        }
        // ATM is updated before the native side, and only when nativePtr is non-zero; a queued
        // call reaches ATM only during replay.
        atmHelper.removeGlobalProperty(key);
        native_removeGlobalProperty(nativePtr, key);
    }

    @Override
    public void setGlobalProperty(String key, String value) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.SET_GLOBAL_PROPERTY, key, value));
            return;
        }
        atmHelper.setGlobalProperty(key, value);
        native_setGlobalProperty(nativePtr, key, value);
    }

    @Override
    public void traceCustomEvent(String eventName, String pageName, Map<String, String> customProps) {
        // Goes to ATM only, with no native counterpart and no queuing; before initATM succeeds,
        // ATMHelper drops the event.
        ATMHelper.getInstance().traceCustomEvent(eventName, pageName, customProps);
    }

    @Override
    public void updateUserAccount(String userId, String userNick) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.UPDATE_USER_ACCOUNT, userId, userNick));
            return;
        }
        // Arguments are swapped to match ATMHelper's order of nick, then id.
        atmHelper.updateUserAccount(userNick, userId);
        native_updateUserAccount(nativePtr, userId, userNick);
    }


    /**
     * 回滚model
     */
    public static class RollbackModel {

        /**
         * Holds one of the int constants below; rollback switches on it to choose which public
         * method to call again.
         */
        int type;
        /**
         * Arguments of the deferred call in its parameter order, for example key then value for
         * SET_GLOBAL_PROPERTY; unused slots stay null.
         */
        Object param1;
        Object param2;
        Object param3;

        public RollbackModel(int type, Object param1) {
            this.type = type;
            this.param1 = param1;
        }

        public RollbackModel(int type, Object param1, Object param2) {
            this.type = type;
            this.param1 = param1;
            this.param2 = param2;
        }

        public RollbackModel(int type, Object param1, Object param2, Object param3) {
            this.type = type;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }

        static final int SET_GLOBAL_PROPERTY = 0;
        static final int REMOVE_GLOBAL_PROPERTY = 1;
        static final int REGISTER_CONSUMER = 2;
        static final int UPDATE_USER_ACCOUNT = 3;
        static final int DESTROY = 4;
    }
}

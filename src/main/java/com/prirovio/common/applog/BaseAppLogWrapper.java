/*
 * Keeps a registry of AppLog instances keyed by app id for one business type, sends events to them
 * through the subclass's upload, and buffers events for app ids that have no instance yet.
 * Instances enter the registry through init, which reuses an existing instance or builds one from
 * an InitConfig, or through setAppLogInstance for instances built elsewhere. Both paths end in
 * cacheAppLogInstance, which also picks the default app id. After registering, setAppLogInstance
 * calls uploadCacheLog to replay and drop the buffered events for that app id. A static
 * MyDataObserver per app id, shared by every wrapper, forwards device-id changes to the live and
 * VOD singletons.
 */
package com.prirovio.common.applog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.AppLogManager;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.prirovio.common.env.Env;
import com.prirovio.common.env.config.Config;
import com.prirovio.common.utils.TTVideoLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAppLogWrapper {
    private static final String TAG = "BaseAppLogWrapper";
    /**
     * Upper bound on buffered events per app id and event name; once it is reached, the oldest
     * entry is dropped before the new one is added.
     */
    private static final int MAX_CACHE_SIZE = 10;
    /**
     * When non-null, the base init uses this instance for any new app id instead of looking one up
     * or creating one.
     */
    public IAppLogInstance mExternAppLogInstance;
    /**
     * Registered instances keyed by app id, kept in insertion order and guarded by locking on the
     * map itself. The order matters because LiveAppLog treats getAppIds()[0] as the main app id.
     */
    protected final Map<String, IAppLogInstance> sAppLogInstanceMap = new LinkedHashMap<>();
    /**
     * Fallback app id for upload calls that pass an empty id; only updateDefaultAppId assigns it.
     */
    public String mDefaultAppId;
    /**
     * 保存埋点参数
     */
    protected final HashMap<String, HashMap<String, Object>> mLogObject = new HashMap<>();
    /**
     * Business type passed to Env.getConfig to look up per-app config; each subclass constructor
     * sets it.
     */
    protected int mBizType;
    /**
     * One observer per app id, shared by all wrappers in the process; read and written only inside
     * the synchronized static getMyDataObserver.
     */
    private static HashMap<String,MyDataObserver> sMyDataObserverList=new HashMap<>();

    public BaseAppLogWrapper() {
    }

    /**
     * Same as the three-argument form with ignoreTTSDK false, so the version headers are added.
     */
    public void setAppLogInstance(String appId, IAppLogInstance instance) {
        setAppLogInstance(appId, instance, false);
    }

    /**
     * Registers an instance created elsewhere; an empty app id or a null instance makes the call a
     * no-op. An observer is attached only when the instance has no device id yet, and buffered
     * events for the app id are flushed at the end.
     */
    public void setAppLogInstance(String appId, IAppLogInstance instance, boolean ignoreTTSDK) {
        TTVideoLog.info(TAG, "setAppLogInstance " + instance);
        if (!TextUtils.isEmpty(appId) && instance != null) {
            cacheAppLogInstance(appId, instance);
            if (TextUtils.isEmpty(instance.getDid())) {
                instance.addDataObserver(getMyDataObserver(appId));
            }
            TTVideoLog.info(TAG, "setAppLogInstance appid init");
            // With ignoreTTSDK true the instance's headers are left untouched.
            if (!ignoreTTSDK) {
                addVersionInfo(appId, instance);
            }
            TTVideoLog.info(TAG, "setAppLogInstance version info init");
            // Comes after cacheAppLogInstance because upload looks the instance up in the
            // registry, so the replayed events can only reach it once it is stored.
            uploadCacheLog(appId);
        }
    }
    /**
     * Starts each registered instance once; the HashSet removes duplicates when one instance is
     * stored under several app ids. The map lock is held while the start calls run.
     */
    public  void start() {
        synchronized (sAppLogInstanceMap) {
            for (  IAppLogInstance  instance:new HashSet<>(sAppLogInstanceMap.values())) {
                instance.start();
            }
        }
    }
    /**
     * An empty or unknown app id does nothing.
     */
    public void start(String appId) {
        IAppLogInstance instance = getAppLogInstance(appId);
        if (instance != null) {
            instance.start();
        }
    }
    /**
     * Lazily creates the observer for an app id and remembers it, locking on the class so two
     * callers can't create two observers for one id. Repeated addDataObserver calls for an id
     * therefore receive the same object.
     */
    public synchronized static  MyDataObserver getMyDataObserver(String appId){
        MyDataObserver myDataObserver= sMyDataObserverList.get(appId);
        if(myDataObserver==null){
            myDataObserver=new MyDataObserver(appId);
            sMyDataObserverList.put(appId,myDataObserver);
        }
        return myDataObserver;
    }
    /**
     * Groups buffered events by app id, then by event name, and keeps at most MAX_CACHE_SIZE per
     * group. For example, the eleventh event under one name evicts the first, leaving the latest
     * ten.
     */
    public void addEventCache(String appId, String eventName, JSONObject logParams) {
        // 缓存最新10条数据
        synchronized (mLogObject) {
            HashMap<String, Object> params = mLogObject.get(appId);
            if (params == null) {
                params = new HashMap<>();
                mLogObject.put(appId, params);
            }
            // The inner map only ever receives LinkedLists created here, which is why the raw cast
            // is used.
            LinkedList<JSONObject> list = (LinkedList) params.get(eventName);
            if (list == null) {
                list = new LinkedList<>();
                params.put(eventName, list);
            } else {
                // The size is checked before the add, so a list never grows past MAX_CACHE_SIZE.
                if (list.size() == MAX_CACHE_SIZE) {
                    list.removeFirst();
                }
            }
            list.addLast(logParams);
        }
    }

    /**
     * Writes the SDK version, the optional region headers and the app version into the instance's
     * headers. A null instance only produces the log line.
     */
    public void addVersionInfo(String appId, IAppLogInstance instance) {
        if (instance != null) {
            instance.setHeaderInfo("ttsdk_version", "1.50.3.5");
            // Config is looked up in Env by this wrapper's business type; when it is null, the
            // region and app version headers are skipped.
            Config config = Env.getConfig(mBizType, appId);
            if (config != null && TextUtils.equals(config.getRegion(), "mya")) {
                instance.setHeaderInfo("log_from_region", "volc-overseas");
                instance.setHeaderInfo("log_region", "ap-southeast-1");
            }
            if (config != null && !TextUtils.isEmpty(config.getAppVersion())) {
                instance.setHeaderInfo("app_version", config.getAppVersion());
            }
        }
        TTVideoLog.info(TAG, "ttsdk_version 1.50.3.5");
    }

    /**
     * The default app id is updated before the instance is stored, using the config Env holds for
     * this business type.
     */
    public void cacheAppLogInstance(String appId, IAppLogInstance instance) {
        updateDefaultAppId(appId, Env.getConfig(mBizType, appId));
        synchronized (sAppLogInstanceMap) {
            sAppLogInstanceMap.put(appId, instance);
        }
    }

    /**
     * Builds and initializes a new AppLog instance with the shared observer attached before init.
     * With securityDeviceId, the clipboard is disabled before init and phone detail reporting is
     * forbidden after it.
     */
    public IAppLogInstance createAppLogInstance(Context context,
                                                String appId,
                                                String region,
                                                String channel,
                                                boolean autoStart,
                                                boolean securityDeviceId) {
        InitConfig config = getInitConfig(appId, region, channel, autoStart, securityDeviceId);
        // Routes SDK log messages and their throwables into TTVideoLog.
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable e) {
                TTVideoLog.info(TAG,
                        "BaseAppLogWrapper,AppLog------->:" + msg);
                if (e != null) {
                    TTVideoLog.error(e);
                }
            }
        });
        IAppLogInstance instanceN = AppLog.newInstance();
        instanceN.addDataObserver(getMyDataObserver(appId));
        if (securityDeviceId) {
            instanceN.setClipboardEnabled(false);
        }
        instanceN.init(context, config);
        if (securityDeviceId) {
            instanceN.setForbidReportPhoneDetailInfo(true);
        }
        return instanceN;
    }

    /**
     * Copies the app ids in registration order into a new array, so later registrations don't
     * change the returned result.
     */
    public String[] getAppIds() {
        synchronized (sAppLogInstanceMap) {
            return sAppLogInstanceMap.keySet().toArray(new String[0]);
        }
    }

    /**
     * A null or empty app id returns null without taking the lock.
     */
    public IAppLogInstance getAppLogInstance(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        } else {
            synchronized (sAppLogInstanceMap) {
                return sAppLogInstanceMap.get(appId);
            }
        }
    }

    /**
     * Returns an empty string when no instance is registered for the app id.
     */
    public String getDid(String appId) {
        IAppLogInstance instance = getAppLogInstance(appId);
        if (instance != null) {
            return instance.getDid();
        }
        return "";
    }

    /**
     * MAC and GAID collection are switched off in every case; securityDeviceId also disables IMEI,
     * Android ID, OAID, ICCID and serial number. The region selects the URI config from
     * AppLogParams.
     */
    public InitConfig getInitConfig(String appId, String region, String channel,
                                    boolean autoStart, boolean securityDeviceId) {
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(AppLogParams.getUriConfig(region));
        config.setAutoStart(autoStart);
        config.setMacEnable(false);
        config.setGaidEnabled(false);
        if (securityDeviceId) {
            TTVideoLog.info(TAG, "init security deviceId");
            config.setImeiEnable(false);
            config.setAndroidIdEnabled(false);
            config.setOaidEnabled(false);
            config.setIccIdEnabled(false);
            config.setSerialNumberEnable(false);
        }
        return config;
    }

    public String getUserUniqueID(String appId) {
        IAppLogInstance instance = getAppLogInstance(appId);
        if (instance != null) {
            return instance.getUserUniqueID();
        }
        return "";
    }

    /**
     * An empty app id is ignored, and an already registered id only refreshes the default app id.
     * Otherwise the instance comes from mExternAppLogInstance, then AppLogManager, and is created
     * only when both give null. Unlike setAppLogInstance, this path neither flushes buffered
     * events nor attaches an observer to a reused instance.
     */
    public void init(Config config, boolean isSecurityDeviceId) {
        final String appId = config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (getAppLogInstance(appId) != null) {
            updateDefaultAppId(appId, config);
            return;
        }
        IAppLogInstance instance = mExternAppLogInstance == null ? AppLogManager.getInstance(appId)
                : mExternAppLogInstance;
        if (null == instance) {
            instance = createAppLogInstance(config.getContext(), appId, config.getRegion(),
                    config.getChannel(), config.isAutoStart(), isSecurityDeviceId);
        }
        addVersionInfo(appId, instance);

        cacheAppLogInstance(appId, instance);
    }

    /**
     * An app id becomes the default when there is none yet, or when its config has the lowest flag
     * bit clear. For example, with default A, registering B with flags 1 keeps A, while flags 0
     * makes B the default.
     */
    public void updateDefaultAppId(String appId, Config config) {
        if (TextUtils.isEmpty(mDefaultAppId) || (config != null && (config.getFlags() & 1) == 0)) {
            mDefaultAppId = appId;
        }
    }

    /**
     * Called by MyDataObserver whenever a non-empty device id arrives for an app id.
     */
    public abstract void updateDeviceID(String appId, String deviceID);

    /**
     * Sends one event; uploadCacheLog calls this for each buffered event and ignores the result.
     */
    public abstract boolean upload(String appId, String eventName, JSONObject log);

    /**
     * 上传暂存数据
     */
    public void uploadCacheLog(String appId) {
        // Replays the app id's buffered events, oldest first within each event name, then removes
        // the app id's whole entry. The lock is held throughout, so addEventCache calls from other
        // threads wait until the flush is done.
        synchronized (mLogObject) {
            HashMap<String, Object> params = mLogObject.get(appId);
            if (null != params) {
                for (String key : params.keySet()) {
                    LinkedList<JSONObject> list = (LinkedList) params.get(key);
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject json = list.get(i);
                        upload(appId, key, json);
                    }
                }
                mLogObject.remove(appId);
            }
        }
    }

    /**
     * When either id callback delivers a non-empty device id, forwards it to both the live and VOD
     * singletons; each singleton then checks whether that app id belongs to it.
     */
    public static class MyDataObserver implements IDataObserver {
        private final String mAppId;

        public MyDataObserver(String appId) {
            mAppId = appId;
        }

        private void notifyDid(String did) {
            LiveAppLog.getInstance().updateDeviceID(mAppId, did);
            VodAppLog.getInstance().updateDeviceID(mAppId, did);
        }

        @Override
        public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
            TTVideoLog.info(TAG, "onIdLoaded");
            if (!TextUtils.isEmpty(did)) {
                notifyDid(did);
            }
        }

        /**
         * Remote config and AB changes are ignored.
         */
        @Override
        public void onRemoteConfigGet(boolean isChanged, JSONObject config) {

        }

        @Override
        public void onAbVidsChange(String vids, String extVids) {

        }
        @Override
        public void onRemoteIdGet(boolean isChanged, @Nullable String oldDid, @NonNull String did,
                                  @NonNull String oldIid, @NonNull String iid,
                                  @NonNull String oldSsid, @NonNull String ssid) {
            TTVideoLog.info(TAG, "onRemoteIdGet");
            if (!TextUtils.isEmpty(did)) {
                notifyDid(did);
            }
        }
        @Override
        public void onRemoteAbConfigGet(boolean isChanged, JSONObject abConfig) {

        }
    }
}

/*
 * Keeps a process-wide singleton that resolves a device id, trying the stored OAID first, then the
 * IMEI, then a generated UUID. Each value is cached in a field and persisted in the store returned
 * by SharedPreferencesUtil, so SharedPreferencesUtil.init must run before any read or write. init
 * starts OaidHelper, whose callback writes the OAID back through setOAID.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.UUID;

/**
 * 设备信息管理
 */
public class SettingConfig {

    private static final String LOCAL_UUID = "local_uuid";
    private static final String OAID = "oaid";
    private static final String IMEI = "imei";
    private SharedPreferences mSetting;
    private String uuid;
    private String imei;
    private String oaid;
    //设备号
    private String deviceID;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SettingConfig instance;
    private Context appContext;
    private OaidHelper oaidHelper = new OaidHelper();
    private boolean useOaid = true;

    private SettingConfig() {
        // An UnsatisfiedLinkError from this load propagates out of getInstance, and no instance is
        // stored.
        System.loadLibrary("msaoaidsec");
    }

    public static SettingConfig getInstance() {
        if (instance == null) {
            synchronized (SettingConfig.class) {
                if (instance == null) {
                    instance = new SettingConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getSetting() {
        if (mSetting == null) {
            mSetting = SharedPreferencesUtil.getSharedPreferences();
        }
        return mSetting;
    }

    public String getDeviceID() {
        // Once a non-empty id has been resolved it is cached, so a later OAID arriving through
        // setOAID does not change the returned id.
        if ((!TextUtils.isEmpty(deviceID))) {
            return deviceID;
        }
        deviceID = getOAID();
        if ((TextUtils.isEmpty(deviceID))) {
            deviceID = getIMEI();
        }
        // 如果OAID imei都是空的，且UUID也是空的，就生成UUID
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = getUUID();
        }
        if (TextUtils.isEmpty(deviceID)) {
            // Turns any remaining null into "" so callers never receive null.
            deviceID = "";
        }
        return deviceID;
    }

    public String getIMEI() {
        if (TextUtils.isEmpty(imei)) {
            imei = getSetting().getString(IMEI, "");
            // SP为空时，重新获取imei
            if (TextUtils.isEmpty(imei)) {
                imei = DeviceInfoUtil.getIMEI();
                // The IMEI is persisted only when it is non-empty and does not start with five
                // zeros, but it is returned in either case.
                if ((!TextUtils.isEmpty(imei)) && (!imei.startsWith("00000"))) {
                    getSetting().edit().putString(IMEI, imei).commit();
                }
            }
        }
        return imei;
    }

    public String getOAID() {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if(configService !=null){
            // Only "false" changes the flag, and nothing sets it back, so after use_oaid has read
            // "false" once, OAID stays off for the life of the singleton.
            if("false".equals(configService.getConfig("use_oaid"))){
                useOaid = false;
            }
        }
        if(useOaid){
            if (TextUtils.isEmpty(oaid)) {
                oaid = getSetting().getString(OAID, "");
            }
        }else {
            return "";
        }
        // Stored OAIDs that are empty or start with five zeros are reported as "".
        return (!TextUtils.isEmpty(oaid)) && (!oaid.startsWith("00000")) ? oaid : "";
    }

    public String getUUID() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = getSetting().getString(LOCAL_UUID, "");
            if (TextUtils.isEmpty(uuid)) {
                // The hyphens of the 8-4-4-4-12 form are removed, leaving 32 characters, which are
                // committed so the same id survives restarts.
                uuid = UUID.randomUUID().toString().replace("-", "");
                getSetting().edit().putString(LOCAL_UUID, uuid).commit();
            }
        }
        return uuid;
    }

    // 初始化appcontext， 获取oaid
    public void init(Context appContext) {
        this.appContext = appContext;
        // Also keeps the context in appContext, then starts the OAID request, whose result may
        // arrive asynchronously through OaidHelper.onSupport.
        oaidHelper.getOaid(appContext);
    }

    public boolean setOAID(String oaid) {
        boolean flag = false;
        // Writes only when getOAID yields "": no OAID stored, a filtered one, or use_oaid switched
        // off. So an accepted OAID is never overwritten. Returns the commit result, or false when
        // nothing is written.
        if (TextUtils.isEmpty(getOAID())) {
            this.oaid = oaid;
            flag = getSetting().edit().putString(OAID, oaid).commit();
        }
        return flag;
    }

}

/*
 * Builds verification endpoint URLs by appending fixed paths to the "baseHost" config value. The
 * Zim and Ctid init getters return the same paths, one for the logged-out case and one for the
 * logged-in case.
 */
package com.alibaba.gov.android.facerecognition.util;

import com.alibaba.gov.android.common.config.AppConfig;

public class EPFaceRecognitionApiUtil {

    private static String getBaseUrl() {
        // Looked up on every call and not cached here.
        return AppConfig.getString("baseHost");
    }

    public static String getZimRecognitionApiUrl() {
        return getBaseUrl() + "/uc/verify/faceInit";
    }

    public static String getZimRecognitionInitApiUrlAfterLogged() {
        return getBaseUrl() + "/uc/verify/faceInitLogged";
    }

    public static String getNetIdCardAuth() {
        return getBaseUrl() + "/uc/verify/netIdCardAuth";
    }

    /**
     * CTID: 用户未登陆时调用此接口。
     */
    public static String getCtidRecognitionInitApiUrl(){
        return getBaseUrl() + "/uc/verify/faceInit";
    }

    /**
     * CTID: 用户登陆后调用此接口进行活体
     */
    public static String getCtidRecognitionInitApiUrlAfterLogged(){
        return getBaseUrl() + "/uc/verify/faceInitLogged";
    }

    /**
     * CTID人脸核身结果
     */
    public static String getCtidNotifyAuthResultApiUrl() {
        return getBaseUrl() + "/uc/verify/faceResult";
    }

}

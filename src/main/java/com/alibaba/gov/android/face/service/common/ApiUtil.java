/*
 * Builds the absolute endpoint URLs for the face-recognition services by adding fixed paths to the
 * configured base host.
 */
package com.alibaba.gov.android.face.service.common;

import com.alibaba.gov.android.common.config.AppConfig;

public class ApiUtil {
    private static String getBaseUrl() {
        // The base host is read from config on every call, so each URL reflects the current value.
        return AppConfig.getString("baseHost");
    }

    /**
     * 人脸初始化接口
     * 访问路径:/zwfw/app_api/userFacePass/faceInit
     */
    public static String getZimRecognitionApiWithoutTokenUrl() {
        return getBaseUrl() + "/zwfw/app_api/userFacePass/faceInit";
    }

    /**
     * 人脸初始化接口
     * 访问路径:/zwfw/app_api/userCertification/getVerifyToken
     */
    public static String getZimRecognitionApiWithTokenUrl() {
        // Resolves to the same URL as getCtidRecognitionApiUrl.
        return getBaseUrl() + "/zwfw/app_api/userCertification/getVerifyToken";
    }

    /**
     * 公安实名认证
     * 访问路径:/zwfw/app_api/userCertification/getVerifyToken
     */
    public static String getCtidRecognitionApiUrl() {
        return getBaseUrl() + "/zwfw/app_api/userCertification/getVerifyToken";
    }

    /**
     * 用户实名认证通知
     */
    public static String getCtidNotifyAuthResultApiUrl() {
        return getBaseUrl() + "/zwfw/app_api/userCertification/policeCertifyResult";
    }
}

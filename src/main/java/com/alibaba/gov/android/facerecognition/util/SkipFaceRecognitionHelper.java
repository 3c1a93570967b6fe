/*
 * Keeps the last face recognition result in memory with the time it was saved, so a later check
 * can skip recognition inside a configured window. The window is "freeFaceRecognitionTime", in
 * minutes, from the "faceRecognition" config, and a positive value enables both caching and
 * skipping. The state is static, so it lasts for the process and is shared by all callers.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

public class SkipFaceRecognitionHelper {

    private static String mLastFaceRecognitionData;
    /**
     * Milliseconds from System.currentTimeMillis. It is 0 until the first save or expiry.
     */
    private static long mLastFaceRecognitionTime;

    private static String TAG = "SkipFaceRecognitionHelper";

    /**
     * 保存本次人脸数据
     */
    public static void saveLastFaceRecognitionData(String data) {
        // The timestamp is set on every save, even when data is null or empty.
        mLastFaceRecognitionTime = System.currentTimeMillis();
        mLastFaceRecognitionData = data;
    }

    /**
     * 获取上次人脸数据
     */
    public static String getFaceRecognitionData() {
        return mLastFaceRecognitionData;
    }

    /**
     * 判断是否需要存储人脸核身数据
     */
    public static boolean needCacheFaceRecognitionData() {
        try {
            JSONObject jsonConfig = AppConfig.getJSONObjectConfig("faceRecognition");
            if (jsonConfig != null) {
                long timeLimit = jsonConfig.getLong("freeFaceRecognitionTime");
                // Only a positive limit enables caching. Zero or a negative value disables it.
                if (timeLimit > 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);

        }
        return false;
    }

    /**
     * 是否跳过人脸认证
     */
    public static boolean skipFaceRecognition() {
        try {
            JSONObject jsonConfig = AppConfig.getJSONObjectConfig("faceRecognition");
            if (jsonConfig != null) {
                long timeLimit = jsonConfig.getLong("freeFaceRecognitionTime");
                if (timeLimit > 0) {
                    // Minutes are converted to milliseconds: a limit of 5 gives 300000. Data saved
                    // 200000 ms ago is inside the window, so recognition is skipped if that data
                    // is non-empty.
                    if (System.currentTimeMillis() - mLastFaceRecognitionTime < timeLimit * 60000) {
                        if (!TextUtils.isEmpty(mLastFaceRecognitionData)) {
                            return true;
                        }
                        return false;
                    } else {
                        // Once the window has expired, the data is cleared and the time reset to
                        // now. Later calls then return false until new data is saved.
                        mLastFaceRecognitionTime = System.currentTimeMillis();
                        mLastFaceRecognitionData = null;
                    }
                }
            }
        } catch (Exception e) {
            // Config errors are logged and treated as "do not skip".
            GLog.e(TAG, e.getLocalizedMessage(), e);

        }
        return false;
    }

}

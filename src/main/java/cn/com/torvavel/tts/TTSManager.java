/*
 * Creates the speech SDK's process-wide utility from an app-id parameter string, returning early
 * when one already exists.
 */
package cn.com.torvavel.tts;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;

/**
 * 初始化语音合成
 */
public class TTSManager {
    /**
     * 初始化添加应用
     */
    public static void initSpeechUtility(Context context) {
        if (SpeechUtility.getUtility() != null) {
            return;
        }
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
    }
}

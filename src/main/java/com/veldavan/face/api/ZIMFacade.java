/*
 * Public entry point of a face and OCR verification SDK, passing work on to DTFacade, DTFacadeExt
 * and DTFacadeBuilder. The static methods (setup, preloading, device meta info and crash
 * reporting) need no instance. An instance wraps a DTFacade built from a Context. verify converts
 * each DTResponse into a ZIMResponse field by field before calling the caller's ZIMCallback, and
 * release frees the wrapped facade. The UI customisation setters and config methods call
 * DTFacadeExt statically and never touch the instance's facade.
 */
package com.veldavan.face.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.APICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>核心API，为SDK功能的执行类<p>
 */
public class ZIMFacade {

    /**
     * ==================================================================================================================
     * 静态Api
     * ==================================================================================================================
     */

    /**
     * 获取当前SDK内置的基线版本号
     *
     * @return sdk基线版本号
     */
    public static String getSdkVersion() {
        // A fixed literal, not read from the wrapped SDK.
        return "2.3.48.4";
    }

    /**
     * 执行初始化动作
     *
     * @param context 上下文对象
     * @return int 错误码 0 成功
     */
    public static int install(Context context) {
        // Plain setup passes isIPv6 as false, and installIPv6 passes true.
        return installCommon(context, false);
    }

    /**
     * 初始化，支持IPv6网络
     *
     * @param context 上下文
     * @return int  0成功
     */
    public static int installIPv6(Context context) {
        return installCommon(context, true);
    }

    /**
     * 初始化入口
     *
     * @param context 上下文对象
     * @param isIPv6  是否为IPv6网络
     * @return int 返回码 0 初始化成功
     */
    private static int installCommon(final Context context, boolean isIPv6) {
        // The ext map holds a single Boolean entry, and DTFacade.init's return code is passed back
        // unchanged.
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("isIPv6", isIPv6);
        return DTFacade.init(context, ext);
    }

    /**
     * 预加载
     *
     * @param context  上下文对象
     * @param param    预加载入参
     * @param callback 结果回调接口
     */
    public static void preload(final Context context, Map<String, Object> param, final APICallback<String> callback) {
        // A direct pass-through, so the callback is driven entirely by DTFacade.
        DTFacade.preload(context, param, callback);
    }

    /**
     * 获取设备及环境信息MetaInfo，并移除其中的guardToken字段
     *
     * @param extInfo   metaInfo扩展字段
     * @return metaInfo 设备及环境信息MetaInfo
     */
    public static String getMetaInfos(Context context, Map<String, Object> extInfo) {
        String rst = DTFacade.getMetaInfo(context,extInfo);
        try {
            // If the text is not valid JSON, the catch keeps rst as DTFacade returned it; a null
            // parse result also leaves it unchanged.
            JSONObject jsonObject = JSON.parseObject(rst);
            if(jsonObject != null){
                jsonObject.remove("guardToken");
                // The result is re-serialized from the parsed object, so the text follows
                // fastjson's output rather than the original formatting.
                rst = jsonObject.toJSONString();
            }
        } catch (Throwable e) {
            // nothing
        }
        return rst;
    }

    /**
     * 获取设备及环境信息MetaInfo
     *
     * @param context 上下文对象
     * @return metaInfo 设备及环境信息metaInfo
     */
    public static String getMetaInfos(Context context) {
        return getMetaInfos(context, null);
    }

    /**
     * 上报崩溃信息
     *
     * @param crashMessage 出错的异常类堆栈信息
     * @param zimCrashCallback 异常回调监听
     */
    public static void reportCrash(String crashMessage, final ZIMCrashCallback zimCrashCallback) {
        // A null listener is passed on as null rather than wrapped, so the anonymous adapter never
        // calls methods on a null reference.
        DTFacadeExt.reportCrash(crashMessage, zimCrashCallback == null ? null : new IDTCrashCallback() {
            @Override
            public void onSuccess() {
                zimCrashCallback.onSuccess();
            }

            @Override
            public void onError() {
                zimCrashCallback.onError();
            }
        });
    }

    /**
     * ==================================================================================================================
     * 属性声明部分
     * ==================================================================================================================
     */

    private DTFacade facade;

    /**
     * 跟封装UI的SDK相关信息，如UI上的信息、读的的音频等来自APP端的语言信息
     */
    public String ZIM_EXT_PARAMS_KEY_LANGUAGE          = "ext_params_key_languageFromApp";

    /**
     * 跟封装UI的SDK相关信息，如音频开关，UI上一些进度条颜色等信息
     */
    public static final String ZIM_EXT_PARAMS_KEY_USE_VIDEO                 = "ext_params_key_use_video";
    /**
     * Flag values are the strings "true" and "false" rather than booleans, to match the String
     * values of verify's extParams map.
     */
    public static final String ZIM_EXT_PARAMS_VAL_USE_VIDEO_TRUE            = "true";
    public static final String ZIM_EXT_PARAMS_VAL_USE_VIDEO_FALSE           = "false";
    public static final String ZIM_EXT_PARAMS_KEY_FACE_PROGRESS_COLOR       = "ext_params_key_face_progress_color" ;
    public static final String ZIM_EXT_PARAMS_KEY_NEED_FACE_NOTICE          = "params_key_need_face_notice";
    public static final String ZIM_EXT_PARAMS_VAL_NEED_FACE_NOTICE_TRUE     = "true";
    public static final String ZIM_EXT_PARAMS_VAL_NEED_FACE_NOTICE_FALSE    = "false";
    public static final String ZIM_EXT_PARAMS_KEY_NEED_PERMISSION_TOAST     = "params_key_need_permission_toast";
    public static final String ZIM_EXT_PARAMS_KEY_NEED_PERMISSION_TOAST_DURATION = "params_key_need_permission_toast_duration";
    public static final String ZIM_EXT_PARAMS_VAL_NEED_PERMISSION_TOAST_TRUE  = "true";
    public static final String ZIM_EXT_PARAMS_VAL_NEED_PERMISSION_TOAST_FALSE = "false";
    public static final String ZIM_EXT_PARAMS_KEY_PRELOAD_MODEL_URL           = "modelURL";
    public static final String ZIM_EXT_PARAMS_KEY_TOP_TIP_INDEX          = "ext_params_key_top_tip_index";
    public static final String ZIM_EXT_PARAMS_KEY_TIP_INDEX_TT           = "ext_params_key_tip_index_tt";
    /**
     * The language values are instance fields rather than static constants, so reading them needs
     * a ZIMFacade instance and they can be reassigned.
     */
    public String ZIM_EXT_PARAMS_LAN_VAL_zh                 = "zh-CN";
    public String ZIM_EXT_PARAMS_LAN_VAL_zh_tw              = "zh-TW";
    public String ZIM_EXT_PARAMS_LAN_VAL_zh_hk              = "zh-HK";
    public String ZIM_EXT_PARAMS_LAN_VAL_EN                 = "en";
    public String ZIM_EXT_PARAMS_LAN_VAL_IN                 = "in";
    public String ZIM_EXT_PARAMS_LAN_VAL_JA                 = "ja";
    public String ZIM_EXT_PARAMS_LAN_VAL_ko                 = "ko";
    public static final String ZIM_EXT_PARAMS_KEY_SCREEN_ORIENTATION     = "ext_params_key_screen_orientation";
    public static final String ZIM_EXT_PARAMS_VAL_SCREEN_LAND            = "ext_params_val_screen_land";
    public static final String ZIM_EXT_PARAMS_VAL_SCREEN_PORT            = "ext_params_val_screen_port";
    public static final String ZIM_EXT_PARAMS_KEY_TIMEOUT_FOR_INIT          = "ext_params_key_timeout_for_init";
    public static final String ZIM_EXT_PARAMS_KEY_TIMEOUT_FOR_VERIFY        = "ext_params_key_timeout_for_verify";
    public static final String ZIM_EXT_PARAMS_KEY_OK_HTTP_OPT               = "ext_params_key_ok_http_opt";
    public static final String ZIM_EXT_PARAMS_VAL_OK_HTTP_OPT_TRUE          = "true";
    public static final String ZIM_EXT_PARAMS_VAL_OK_HTTP_OPT_FALSE         = "false";
    public static final String ZIM_EXT_PARAMS_KEY_FULLSCREEN                = "ext_params_key_open_fullscreen";
    public static final String ZIM_EXT_PARAMS_VAL_OPEN_FULLSCREEN           = "true";
    public static final String ZIM_EXT_PARAMS_VAL_CLOSE_FULLSCREEN          = "false";
    public static final String ZIM_EXT_PARAMS_KEY_OCR_BOTTOM_BUTTON_COLOR   = "ext_params_key_ocr_bottom_button_color";
    public static final String ZIM_EXT_PARAMS_KEY_OPEN_WEBVIEW_RENDER            = "ext_params_key_open_webview_render" ;
    public static final String ZIM_EXT_PARAMS_VAL_OPEN_WEBVIEW_RENDER_TRUE       = "true";
    public static final String ZIM_EXT_PARAMS_VAL_OPEN_WEBVIEW_RENDER_FALSE      = "false";
    public static final int ZIM_EXT_PARAMS_VAL_ZIM_EXT_PARAMS_CONFIG_FILE_JSON   = 0;
    public static final int ZIM_EXT_PARAMS_VAL_ZIM_EXT_PARAMS_CONFIG_FILE_PATH   = 1;
    public static final int ZIM_EXT_PARAMS_VAL_ZIM_EXT_PARAMS_CONFIG_ASSETS_NAME = 2;

    /**
     * ==================================================================================================================
     * 使用封装的UI的方法
     * ==================================================================================================================
     */

    /**
     * 设置自定义UI监听
     *
     * @param zimUICustomListener 监听回调
     */
    public void setCustomUIListener(ZIMUICustomListener zimUICustomListener) {
        // Stored through static DTFacadeExt, not through this instance's facade.
        DTFacadeExt.setCustomUIListener(zimUICustomListener);
    }

    /**
     * 设置自定义引导页面
     *
     * @param customFragment 自定义引导页面
     */
    public void setCustomZimFragment(Class<? extends IDTFragment> customFragment) {
        DTFacadeExt.setCustomFragment(customFragment);
    }

    /**
     * 设置自定义加载页面
     *
     * @param customFragment 自定义加载页面
     */
    public void setCustomLoadingFragment(Class<? extends IDTLoadingFragment> customFragment) {
        DTFacadeExt.setCustomLoadingFragment(customFragment);
    }

    /**
     * ==================================================================================================================
     * 声明周期方法
     * ==================================================================================================================
     */
    public ZIMFacade(Context context) {
        // Each instance owns one delegate built here, which release later frees.
        this.facade = DTFacadeBuilder.create(context);
    }

    /**
     * 开始认证
     *
     * @param verifyToken 认证会话的verifyToken
     * @param useUI       是否使用封装的UI
     * @param callback    认证结果回调接口
     */
    public void verify(String verifyToken, boolean useUI, ZIMCallback callback) {
        // Delegates with null extParams.
        verify(verifyToken, useUI, null, callback);
    }

    /**
     * 开始认证
     *
     * @param verifyToken  认证会话的verifyToken
     * @param useUI        是否使用封装的UI
     * @param extParams    封装UI的SDK使用，透传参数给封装UI的SDK传递一些信息
     * @param zimCallback 认证结果回调接口，为空时返回true
     */
    public void verify(String verifyToken, boolean useUI, HashMap<String, String> extParams, final ZIMCallback zimCallback) {
        // The anonymous IDTCallback adapts the wrapped facade's result type to the public
        // ZIMResponse and ZIMCallback types.
        facade.verify(verifyToken, useUI, extParams, new IDTCallback() {
            @Override
            public boolean response(DTResponse dtResponse) {
                // A new ZIMResponse is built even when dtResponse is null, so the caller always
                // receives an object, left with default field values in that case.
                ZIMResponse zimResponse = new ZIMResponse();
                if (dtResponse != null) {
                    zimResponse.code = dtResponse.code;
                    zimResponse.reason = dtResponse.reason;
                    zimResponse.msg = dtResponse.msg;

                    zimResponse.id = dtResponse.id;
                    zimResponse.deviceToken = dtResponse.deviceToken;

                    zimResponse.videoFilePath = dtResponse.videoFilePath;

                    zimResponse.photinusVideoFilePath = dtResponse.photinusVideoFilePath;

                    // Bitmaps and other objects are assigned by reference, so ZIMResponse shares
                    // them with the DTResponse.
                    zimResponse.bitmap = dtResponse.bitmap;

                    zimResponse.ocrFrontBitmap = dtResponse.ocrFrontBitmap;

                    zimResponse.ocrBackBitmap = dtResponse.ocrBackBitmap;

                    zimResponse.lastBitmap = dtResponse.lastBitmap;

                    zimResponse.faceImageContent = dtResponse.faceImageContent;
                    zimResponse.retMessageSub = dtResponse.retMessageSub;
                    zimResponse.extInfo = dtResponse.extInfo;
                }
                // With no caller callback the adapter returns true to the wrapped facade.
                if (zimCallback != null) {
                    return zimCallback.response(zimResponse);
                } else {
                    return true;
                }
            }
        });
    }

    /**
     * 更新上下文对象
     *
     * @param context 上下文对象
     */
    public void updateContext(Context context){
        // This calls the facade with no null check, unlike release.
        this.facade.updateContext(context);

    }

    /**
     * 配置样式
     *
     * @param key 关键字
     * @param val 对应样式值
     * @return String 配置结果
     */
    public String setCustomUIConfig(int key, String val) {
        // Forwarded to static DTFacadeExt, and the result string is returned as is.
        return DTFacadeExt.setCustomUIConfig(key, val);
    }

    /**
     * 配置文本内容
     *
     * @param key 关键字，需要改哪个文案的key
     * @param val 对应文案
     * @return String 配置结果
     */
    public String setCustomTxtConfig(int key, String val) {
        return DTFacadeExt.setCustomTxtConfig(key, val);
    }

    /**
     * 释放资源
     */
    @Deprecated
    public void cleanResource() {
        // Kept as an alias that does exactly what release does.
        release();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The null check lets release run even if DTFacadeBuilder.create returned null.
        if (this.facade != null) {
            this.facade.release();
        }
    }

}

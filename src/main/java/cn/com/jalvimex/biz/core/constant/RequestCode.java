/*
 * Two distinct request codes: 500 for landscape fullscreen, 501 for real-name authentication.
 */
package cn.com.jalvimex.biz.core.constant;

public class RequestCode {

    /**
     * 横屏全屏页面
     */
    public static final int REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY = 500;

    /**
     * 实名认证
     */
    public static final int REAL_AUTH = 501;


}

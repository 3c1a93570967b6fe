/*
 * Holds per-instance settings that the constructor gives defaults: gzip, login requirement and
 * render error alert off, debug mark 0, white background and a stick-top visible height of 64,
 * with page name and stick-top listener left null. Each setter returns this, so calls chain, e.g.
 * new TesseractInstanceConfig().gzip(true).pageName(name), and the getters read the values back.
 */
package com.alibaba.android.tesseract.core.instance;

import android.graphics.Color;

/**
 * Tesseract 实例使用时所需的配置
 *
 * 该类是 ITesseract 完成初始化配置时，所需要的一些的参数，主要是用于更灵活的处理部分数据或信息获取
 */
public class TesseractInstanceConfig {

    // 是否开启压缩
    private boolean mGzip;
    // 是否需要登陆态
    private boolean mRequestNeedLogin;
    // 接口异常错误提示
    private boolean mUseRenderErrorAlert;
    /***
     * mark 对应的位.
     */
    private int componentDebugMark;
    /***
     * 其他配置
     */
    private String mPageName ;
    /**
     * Packed ARGB color int; the default from Color.parseColor("#ffffff") is opaque white,
     * 0xFFFFFFFF.
     */
    private int mBgColor;

    /**
     * 吸附组件可视状态监听
     */
    private StickTopVisibilityListener stickTopVisibilityListener;

    /**
     * Stored exactly as passed to setStickTopVisibleHeight, with no range check; defaults to 64.
     */
    private float stickTopVisibleHeight;

    public TesseractInstanceConfig(){
        mGzip = false;
        mRequestNeedLogin = false;
        mUseRenderErrorAlert = false;
        componentDebugMark = 0;
        mBgColor = Color.parseColor("#ffffff");
        stickTopVisibleHeight = 64f;
    }

    /**
     * The config only stores this listener; onVisible carries a visibility flag and onReset takes
     * no arguments, and calling them is left to the code that reads getStickTopVisibilityListener.
     */
    public  interface  StickTopVisibilityListener{
        void onVisible(boolean isVisible);
        void onReset();
    }

    public boolean isUseRenderErrorAlert() {
        return mUseRenderErrorAlert;
    }

    public TesseractInstanceConfig backgroundColor(int bgColor){
        mBgColor = bgColor;
        return this;
    }

    public TesseractInstanceConfig setStickTopVisibleHeight(float stickTopVisibleHeight) {
        this.stickTopVisibleHeight = stickTopVisibleHeight;
        return this;
    }

    public TesseractInstanceConfig setStickTopVisibilityListener(StickTopVisibilityListener listener) {
        stickTopVisibilityListener = listener;
        return this;
    }

    public float getStickTopVisibleHeight() {
        return stickTopVisibleHeight;
    }

    public StickTopVisibilityListener getStickTopVisibilityListener() {
        return stickTopVisibilityListener;
    }

    public TesseractInstanceConfig pageName(String pageName){
        mPageName = pageName;
        return this;
    }

    public int getBackgroundColor() {
        return mBgColor;
    }

    public String getPageName() {
        return mPageName;
    }

    /***
     * 是否打开请求是压缩 默认关闭
     * @param gzip
     * @return
     */
    public TesseractInstanceConfig gzip(boolean gzip){
        mGzip = gzip ;
        return this ;
    }

    /***
     * 设置是否需要登陆. 默认全部不要登陆.
     * @param needLogin
     * @return
     */
    public TesseractInstanceConfig requestNeedLogin(boolean needLogin){
        mRequestNeedLogin = needLogin ;
        return this ;
    }

    /***
     * 对于 error 信息提示的不使用Toast.
     * @param enable
     * @return
     */
    public TesseractInstanceConfig useRenderErrorAlert(boolean enable){
        mUseRenderErrorAlert = enable ;
        return this ;
    }

    public boolean getGzip() {
        return mGzip;
    }

    public boolean isRequestNeedLogin(){
        return mRequestNeedLogin;
    }

    public int getComponentDebugMark() {
        return componentDebugMark;
    }
    /**
     * Stores the mark unchecked and returns this for chaining; the default 0 has no bits set.
     */
    public TesseractInstanceConfig setComponentDebugMark(int mark){
        componentDebugMark = mark;
        return this;
    }
}

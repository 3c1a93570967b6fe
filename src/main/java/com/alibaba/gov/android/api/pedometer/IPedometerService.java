package com.alibaba.gov.android.api.pedometer;

import android.app.Activity;
import android.content.Intent;

/**
 * 支持的接口：
 *  请求权限
 *  读取步数范围的步数 - async接口
 *
 */
public interface IPedometerService {

    /**
     * Request UI
     * @param acty
     * @param permissionType
     * @param callback
     */
    void requestAuth(Activity acty,String[] permissionType, PedometerAuthCallback callback);

    /**
     * The service gets Activity results only through this call, so the host Activity passed to
     * requestAuth forwards its onActivityResult here.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 取消Auth鉴权流程
     * @param acty
     * @param callback
     */
    void cancelAuth(Activity acty, PedometerAuthCallback callback);

    /**
     * read step since timestamp
     * @param timeStamp
     * @param callback
     */
    void readStep(long timeStamp, PedometerCallback callback);

    /**
     * read step durtion time
     * @param fromTimeStamp
     * @param toTimeStamp
     * @param callback
     */
    void readStep(long fromTimeStamp, long toTimeStamp,  PedometerCallback callback);
}

package com.alibaba.gov.android.api.switchaccount;

import android.content.Context;

/**
 * @desc 账户切换服务
 */
public interface ISwitchAccountService {

    /**
     * 发起等级认证
     *
     * @param context
     */
    void startLevelAuth(Context context);

    /**
     * 打开切换账户页面
     *
     * @param context
     * @param scene              场景
     * @param switchAccountCallback 回调
     */
    void start(Context context, int scene, ISwitchAccountCallback switchAccountCallback);

    /**
     * 打开切换账户页面，如果未登录，则是否发起登录由 needAuth 控制
     *
     * @param context
     * @param scene              场景
     * @param needAuth           用户未登录时，是否需要登录。true 表示需要登录
     * @param switchAccountCallback 回调
     */
    void start(Context context, int scene, boolean needAuth, ISwitchAccountCallback switchAccountCallback);
}

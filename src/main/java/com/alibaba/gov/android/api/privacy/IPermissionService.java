package com.alibaba.gov.android.api.privacy;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 *  初始化之后调用权限申请接口
 *  支持用户opt-in IPermissionCallback
 *  支持打开用户设置页面
 *
 */
public interface IPermissionService {
    /**
     * 检查+动态申请隐私权限，无论拒绝与否均决策是否继续
     * @param context 上下文context
     * @param needPermissions 需要的权限
     * @param callback 授权情况回调
     */
    void requestPermissions(Context context, String[] needPermissions, IPermissionCallback callback);

    /**
     * 通过弹框提示，打开弹框，要求打开权限并申请权限
     * @param context 上下文
     * @param title 标题
     * @param message 描述语
     * @param opt_in 允许取消
     * @param needPermissions 需要的权限
     * @param callback 回调
     */
    void requestPermissionAfterDialog(Context context, String title, String message, boolean opt_in, String[] needPermissions, IPermissionCallback callback);

    /**
     * 通过弹框提示，打开弹框，要求打开权限
     * @param context 上下文
     * @param des 描述语，为空使用默认语句
     * @param listener 回调
     */
    void openPermissionBySettingPage(Context context, @Nullable String des, IPermissionOpenListener listener);

    /**
     * 打开设置详情页
     * @param context 上下文
     * @param listener 回调
     */
    void openSettingDetailPage(Context context,ISettingDetailOpenListener listener);
}

package com.alibaba.gov.android.api.privacy;

import androidx.fragment.app.FragmentManager;

/**
 * 隐私相关接口
 *
 */
public interface IPrivacyService {

    /**
     * 打开隐私政策页面
     */
    void openPrivacyPage();

    /**
     * 显示隐私弹窗
     * @param fragmentManager fragment的管理器
     * @param version 隐私政策的版本号
     * @param privacyCallback 隐私政策的回调
     */
    void showPrivacyTip(FragmentManager fragmentManager, String version, IPrivacyCallback privacyCallback);

    /**
     * 是否签署了隐私
     * @return boolean 返回true，则已同意隐私政策
     */
    boolean isPrivacyAgreed();

    /**
     * 监听隐私弹框的创建
     * @param privacyTipEventListener privacy tip事件监听器
     */
    void addPrivacyTipEventListener(PrivacyTipEventListener privacyTipEventListener);
}

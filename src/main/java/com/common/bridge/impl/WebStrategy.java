package com.common.bridge.impl;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Hooks through which the web container reports page events to its host. ChromeClientWrapper calls
 * several of them and skips every call when no strategy is set.
 */
public interface WebStrategy {

    // 开始加载
    void onPageStarted(String activeUrl, Bitmap icon);

    // 加载完毕
    void onPageFinished(String activeUrl);

    // 错误返回码
    void onReceivedError(int errorCode, @Nullable String description);

    // 应用到第三方做出的判定
    boolean shouldNavToThirdApp(String url);

    // 是否拦截Web加载
    boolean shouldOverrideUrlLoading(String url);

    // 进度条修改
    void onProgressChanged(int newProgress);

    // 控制台信息修改
    void onConsoleMessage(@Nullable String message);

    // 开启全屏
    void doFullVideo();

    // 关闭全屏
    void exitFullVideo();

    // 标题修改
    void setReceivedTitle(String cacheTitle);

    // 返回结果
    void onWebForResult(int requestCode, int resultCode, Intent data);

    // 获取本地化UA
    String getUserAgent();

    // 提前显示页面结果
    void onPageCommitVisible(String activeUrl);

    /**
     * 扫描图片
     *
     * @param url  图片地址
     * @param list 是否是列表图片
     */
    void onScanImage(String url, boolean list);
}

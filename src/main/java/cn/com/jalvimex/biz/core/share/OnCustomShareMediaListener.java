/*
 * Single callback for a click on a custom share panel item, given as its CUSTOM_SHARE_MEDIA.
 */
package cn.com.jalvimex.biz.core.share;

import androidx.annotation.NonNull;

/**
 * 分享面板中个性功能项（复制链接、刷新、举报等）被点击
 */
public interface OnCustomShareMediaListener {

    void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA media);
}

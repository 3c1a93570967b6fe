/*
 * Share callback whose methods are empty defaults, so callers override only the share result or
 * the custom item click; it also serves where an OnCustomShareMediaListener is expected.
 */
package cn.com.jalvimex.biz.core.share;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果与个性功能项点击；调用方只实现关心的一项
 */
public interface OnShareCallback extends OnCustomShareMediaListener {

    /**
     * 分享到平台的结果，platform 可能为 null（分享未开始）
     */
    default void onShareMediaCallback(SHARE_MEDIA platform, boolean isSuccess) {
    }

    @Override
    default void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA media) {
    }
}

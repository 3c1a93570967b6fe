package com.alibaba.gov.android.api.picLoader;

import android.graphics.drawable.Drawable;

/**
 * 图片加载回调
 *
 */
@Deprecated
public interface OnPicLoaderCallback {
    /**
     * 图片加载成功
     * @param drawable 创建出的drawable图片
     */
    void onSuccess(Drawable drawable);

    /**
     * 图片加载失败
     * @param runtimeException
     */
    void onFail(Exception runtimeException);
}

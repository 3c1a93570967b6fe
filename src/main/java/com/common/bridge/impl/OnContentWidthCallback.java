package com.common.bridge.impl;

/**
 * <p>Description : webContent宽度回调接口<p>
 */

public interface OnContentWidthCallback {

    /**
     * webContent宽度回调接口
     * @param constentWidth
     */
    void onContentWidth(int constentWidth);

}

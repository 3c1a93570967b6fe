/*
 * A contract with one method, which returns the share media an implementer offers.
 */
package com.selrovel.zjxw.detail.callback;

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;

import java.util.List;

public interface  IShare {
    /**
     * 获取默认的分享平台
     */
    List<CUSTOM_SHARE_MEDIA> getShareMediaList();
}

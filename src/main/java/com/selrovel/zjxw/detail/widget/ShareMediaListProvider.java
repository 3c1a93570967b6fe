/*
 * Wraps one share media value in a one-element list through ListUtils.toUnmodifiableList; share()
 * passes COPY_LINK.
 */
package com.selrovel.zjxw.detail.widget;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

public final class ShareMediaListProvider {
    public static List getShareMediaList(Object media) {
        return ListUtils.toUnmodifiableList(new Object[]{media});
    }
}

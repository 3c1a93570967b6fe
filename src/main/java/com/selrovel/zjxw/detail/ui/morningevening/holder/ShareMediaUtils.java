/*
 * Wraps one share-media value in an unmodifiable single-element list for a share builder.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ShareMediaUtils {

    public static List buildShareMediaList(Object customShareMedia) {
        return ListUtils.toUnmodifiableList(new Object[]{customShareMedia});
    }
}

package com.selrovel.zjxw.detail.ui.morningevening.holder;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ShareMediaUtils {

    // The given media is not put into the list; the list is built from an empty array.
    public static List buildShareMediaList(Object customShareMedia) {
        return ListUtils.toUnmodifiableList(new Object[]{});
    }
}

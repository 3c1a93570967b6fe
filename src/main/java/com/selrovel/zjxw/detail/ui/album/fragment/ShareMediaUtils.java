/*
 * Puts two values, in order, into an array and returns the list ListUtils.toUnmodifiableList
 * builds from it.
 */
package com.selrovel.zjxw.detail.ui.album.fragment;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ShareMediaUtils {
    public static List listOf(Object first, Object second) {
        return ListUtils.toUnmodifiableList(new Object[]{first, second});
    }
}

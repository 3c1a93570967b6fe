/*
 * Builds the four-element raw List of share entries that LiveLinkActivity returns from
 * getShareMediaList.
 */
package com.selrovel.zjxw.detail.ui.link.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ShareMediaLists {
    public static List listOf(final Object first, final Object second, final Object third, final Object fourth) {
        return ListUtils.toUnmodifiableList(new Object[] { first, second, third, fourth });
    }
}

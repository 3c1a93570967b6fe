/*
 * Packs its four arguments into an array in the order given and returns the unmodifiable list that
 * ListUtils builds from that array.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

/**
 * 按参数顺序返回不可修改的列表
 */
public final class EmptyListOf4AltFactory {

    public static List createList(Object first, Object second, Object third, Object fourth) {
        return ListUtils.toUnmodifiableList(new Object[]{first, second, third, fourth});
    }
}

/*
 * Puts two objects, in the given order, into a two-element array and returns what
 * ListUtils.toUnmodifiableList builds from it.
 */
package com.selrovel.zjxw.detail.widget;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

public final class DefaultListProvider {
    public static List getList(Object first, Object second) {
        return ListUtils.toUnmodifiableList(new Object[]{first, second});
    }
}

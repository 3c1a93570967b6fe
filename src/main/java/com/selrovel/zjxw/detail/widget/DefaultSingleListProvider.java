/*
 * Wraps one object in a one-element array and returns the list that ListUtils.toUnmodifiableList
 * builds from it.
 */
package com.selrovel.zjxw.detail.widget;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

public final class DefaultSingleListProvider {
    public static List getList(Object single) {
        return ListUtils.toUnmodifiableList(new Object[]{single});
    }
}

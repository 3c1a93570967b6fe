/*
 * Passes an empty object array to ListUtils.toUnmodifiableList and returns that result on every
 * createList call.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ListFactory {

    public static List createList(Object object) {

        return ListUtils.toUnmodifiableList(new Object[]{});

    }

}

package com.selrovel.zjxw.detail.ui.newspaper.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class NewspaperListHelperG {

    /**
     * Ignores all four arguments and returns whatever ListUtils.toUnmodifiableList builds from an
     * empty array.
     */
    public static List buildEmptyList(Object any1, Object any2, Object any3, Object any4) {
        return ListUtils.toUnmodifiableList(new Object[]{});
    }
}

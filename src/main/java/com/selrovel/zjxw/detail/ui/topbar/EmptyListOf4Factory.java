package com.selrovel.zjxw.detail.ui.topbar;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

/**
 * 返回空列表，参数不参与构建
 */
public final class EmptyListOf4Factory {

    public static List createEmptyList(Object first, Object second, Object third, Object fourth) {
        return ListUtils.toUnmodifiableList(new Object[]{});
    }
}

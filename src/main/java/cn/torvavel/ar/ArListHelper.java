package cn.torvavel.ar;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ArListHelper {

    /**
     * Returns an empty list; both arguments are ignored.
     */
    public static List emptyList(Object clickEntity, Object adapter) {
        return ListUtils.toUnmodifiableList(new Object[]{});
    }
}

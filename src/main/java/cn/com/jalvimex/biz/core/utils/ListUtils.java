/*
 * Copies an array into a new ArrayList and wraps it read-only, throwing NullPointerException at
 * the first null element; a null array also throws.
 */
package cn.com.jalvimex.biz.core.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// List 的工具类
public final class ListUtils {
    // 数组 -> 只读 List，元素不可为 null
    public static List toUnmodifiableList(Object[] array) {
        ArrayList list = new ArrayList(array.length);
        for (Object o : array) {
            Objects.requireNonNull(o);
            list.add(o);
        }
        return Collections.unmodifiableList(list);
    }
}

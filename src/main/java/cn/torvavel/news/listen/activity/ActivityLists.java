/*
 * Passes a zero-length array to ListUtils.toUnmodifiableList and returns its result.
 */
package cn.torvavel.news.listen.activity;

import java.util.List;

public final class ActivityLists {
    public static List emptyList(Object override) {
        return cn.com.jalvimex.biz.core.utils.ListUtils.toUnmodifiableList(new Object[]{});
    }
}

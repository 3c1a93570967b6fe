/*
 * Wraps the one argument in a one-element array and returns the list that
 * ListUtils.toUnmodifiableList builds from it.
 */
package cn.torvavel.news.listen.activity;

import java.util.List;

public final class ShareMediaLists {
    public static List toList(Object override) {
        return cn.com.jalvimex.biz.core.utils.ListUtils.toUnmodifiableList(new Object[]{override});
    }
}

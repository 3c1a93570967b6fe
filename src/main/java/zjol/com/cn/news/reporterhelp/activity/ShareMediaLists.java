/*
 * Wraps a single object in a one-element list built by ListUtils.toUnmodifiableList.
 */
package zjol.com.cn.news.reporterhelp.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ShareMediaLists {
    public static List listOf(final Object o0) {
        return ListUtils.toUnmodifiableList(new Object[] { o0 });
    }
}

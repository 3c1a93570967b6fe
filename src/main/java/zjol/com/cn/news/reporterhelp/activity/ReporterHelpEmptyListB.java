/*
 * Wraps the argument in a one-element array and returns ListUtils.toUnmodifiableList of that
 * array.
 */
package zjol.com.cn.news.reporterhelp.activity;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class ReporterHelpEmptyListB {

    public static List createEmptyList(Object o) {
        return ListUtils.toUnmodifiableList(new Object[]{o});
    }
}

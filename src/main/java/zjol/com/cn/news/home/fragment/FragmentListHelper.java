/*
 * For any argument, returns an unmodifiable empty list built from an empty array. The fragment
 * parameter is never read.
 */
package zjol.com.cn.news.home.fragment;

import cn.com.jalvimex.biz.core.utils.ListUtils;

import java.util.List;

public final class FragmentListHelper {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List getList(Object fragment) {
        return ListUtils.toUnmodifiableList(new Object[]{});
    }

}

/*
 * Wraps one object in a one-element list through ListUtils.toUnmodifiableList.
 */
package zjol.com.cn.player.manager.normal;

import java.util.List;

import cn.com.jalvimex.biz.core.utils.ListUtils;

public final class PlayerListHelper {
    public static List getList(Object object){
        return ListUtils.toUnmodifiableList(new Object[]{object});
    }
}

/*
 * Two int codes telling an ordinary item (0) from a live room (1).
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveRoomType {

    int TYPE_NORMAL = 0;
    int TYPE_LIVE_ROOM = 1;
}

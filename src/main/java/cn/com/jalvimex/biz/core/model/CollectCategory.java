/*
 * Groups the int codes of collection types; with SOURCE retention it only guides tools, and the
 * codes jump from 3 to 5.
 */
package cn.com.jalvimex.biz.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收藏类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CollectCategory {
    int TYPE_NORMAL = 0;//普通
    int TYPE_SHORT_VIDEO = 1;//短视频
    int TYPE_TOPIC = 2;//专题
    int TYPE_TM_NEWS = 3;//天目图文
    int TYPE_SHORT_NEWS = 5;//快新闻
}

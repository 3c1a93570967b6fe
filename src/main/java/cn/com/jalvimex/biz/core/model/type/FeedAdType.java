/*
 * Int codes for how a feed advertisement is laid out, numbered 0 to 4 with plain text-and-image as
 * 0.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedAdType {

    int TEXT_IMG = 0;           //图文
    int IMG = 1;                //图片
    int RECOMMEND_BANNER = 2;   //推荐轮播
    int RECOMMEND_NEWS = 3;     //大图新闻
    int RECOMMEND_VIDEO = 4;  //横型大图
}

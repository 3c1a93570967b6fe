/*
 * Like reaction codes, 0 to 3, in the same order as the comment above.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 点赞类型   0:爱心 1:蜡烛   2:祈福  3:红旗
@Retention(RetentionPolicy.SOURCE)
public @interface PriseType {

    int HEART = 0;
    int LAZHU = 1;
    int QIFU = 2;
    int HONGQI = 3;
}

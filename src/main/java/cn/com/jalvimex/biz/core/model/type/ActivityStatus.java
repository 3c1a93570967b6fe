/*
 * Activity lifecycle codes in time order, so a later stage always has a larger value.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityStatus {
    int NOT_START = 0;      //未开始
    int DOING = 1;          //进行中
    int FINISHED = 2;       //已结束
}

package cn.com.jalvimex.me.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 活动状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityStatus {
    /**
     * 未开始
     */
    int NOT_START = 0;
    /**
     * 正在进行
     */
    int DOING = 1;
    /**
     * 已结束
     */
    int FINISHED = 2;
}

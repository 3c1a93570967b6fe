/*
 * Declares int constants 0, 1 and 2 for red packet receive states; SOURCE retention drops the
 * annotation after compilation.
 */
package cn.com.jalvimex.me.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RedPacketStatus {
    /**
     * 未领取
     */
    int RECEIVE_WAITING = 0;
    /**
     * 领取成功
     */
    int RECEIVE_SUCCESS = 1;
    /**
     * 领取失败
     */
    int RECEIVE_FAILED = 2;

}

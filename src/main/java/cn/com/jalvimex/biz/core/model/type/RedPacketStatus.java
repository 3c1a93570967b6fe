/*
 * Int codes for a payout's run state, starting at 1, so 0 names no state here.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 達人紅包發放狀態
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RedPacketStatus {
    int START = 1;//一开始或者重新开启
    int RESUME =2;//恢复
    int PAUSE = 3;//暂停
    int STOP = 4;//结束
}

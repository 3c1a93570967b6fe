/*
 * Integer codes for an activity's state: 0 not started, 1 in progress, 2 finished.
 */
package zjol.com.cn.news.home.bean.type;

/**
 * 活动状态
 */

public class ActivityState {
    public static final int ACTIVITY_STATE_UNSTART = 0;
    public static final int ACTIVITY_STATE_DOING = 1;
    public static final int ACTIVITY_STATE_DONE = 2;

}

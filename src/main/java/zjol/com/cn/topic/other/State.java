/*
 * Names three states: EXPANDED, COLLAPSED and IDLE, with no behaviour attached.
 */
package zjol.com.cn.topic.other;

public enum State {
     EXPANDED,
     COLLAPSED,
     IDLE
}

/*
 * Enumerates three named states, expanded, collapsed and idle, for callers to switch on.
 */
package zjol.com.cn.news.common.utils;

public enum State {
    EXPANDED,
    COLLAPSED,
    IDLE
}

/*
 * Names three states, expanded, collapsed and idle, with no attached behavior.
 */
package cn.com.jalvimex.me.util;

public enum State {
    EXPANDED,
    COLLAPSED,
    IDLE
}

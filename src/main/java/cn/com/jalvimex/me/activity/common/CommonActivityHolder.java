/*
 * An empty final class with no members or behavior.
 */
package cn.com.jalvimex.me.activity.common;

public final class CommonActivityHolder {
}

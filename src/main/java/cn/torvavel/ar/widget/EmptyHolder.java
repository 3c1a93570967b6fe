/*
 * Declares a final class with no members.
 */
package cn.torvavel.ar.widget;

public final class EmptyHolder {
}

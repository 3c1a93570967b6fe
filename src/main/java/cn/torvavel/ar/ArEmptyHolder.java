/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package cn.torvavel.ar;

public final class ArEmptyHolder {
}

/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package cn.com.jalvimex.biz.core.utils;

public final class Placeholder {
}

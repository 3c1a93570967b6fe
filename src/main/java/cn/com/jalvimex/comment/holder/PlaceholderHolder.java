/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.jalvimex.comment.holder;

public final class PlaceholderHolder {
}

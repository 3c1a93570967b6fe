/*
 * Declares an empty final class; it holds no state and no methods.
 */
package cn.com.dorvabex.gpt.activity;

public final class ActivityMarker {
}

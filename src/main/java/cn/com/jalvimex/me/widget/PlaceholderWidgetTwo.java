package cn.com.jalvimex.me.widget;

/**
 * 用于占位的空类
 */
public final class PlaceholderWidgetTwo {
}

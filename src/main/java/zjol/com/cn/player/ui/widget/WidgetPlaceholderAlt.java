/*
 * Declares another empty final class that holds no state or behaviour.
 */
package zjol.com.cn.player.ui.widget;

public final class WidgetPlaceholderAlt {
}

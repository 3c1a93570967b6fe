/*
 * Declares a final class with no members; the compiler adds only a default constructor.
 */
package zjol.com.cn.player.ui.widget;

public final class EmptyWidgetHolder {
}

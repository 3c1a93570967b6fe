/*
 * Defines a final, memberless class; it can be instantiated but carries no state.
 */
package zjol.com.cn.player.ui.widget;

public final class EmptyWidgetStub {
}

/*
 * Holds one final class that declares no fields, constructors or methods of its own.
 */
package zjol.com.cn.player.ui.widget;

public final class EmptyWidgetShell {
}

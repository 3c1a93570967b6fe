/*
 * Declares an empty final class with no fields or methods.
 */
package zjol.com.cn.player.ui.holder;

public final class EmptyHolderStub {
}

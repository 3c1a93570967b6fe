/*
 * An empty, non-instantiable-by-subclass marker class with no members.
 */
package zjol.com.cn.list.holder;

public final class HolderPlaceholder {
}

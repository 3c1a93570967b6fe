/*
 * Single query reporting whether the owner is currently refreshing.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface RefreshCallOwner {

    boolean isRefreshing();
}

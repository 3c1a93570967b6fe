/*
 * Declares one callback, refreshData, with no arguments or result.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface AutoRefreshListener {

    void refreshData();
}

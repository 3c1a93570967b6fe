/*
 * Single argument-free callback that runs the implementer's refresh task.
 */
package cn.com.jalvimex.biz.core.callbacks;

/***
 * 刷新执行任务
 */
public interface OnRefreshListener {

    void onRefresh();

}

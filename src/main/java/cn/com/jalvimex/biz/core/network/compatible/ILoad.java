/*
 * Contract for a loading page that holds a task, shows a failure code and finishes.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.api.ApiTask;

public interface ILoad {

    void setAPITask(ApiTask task);

    void showFailed(int code);

    void finishLoad();
}

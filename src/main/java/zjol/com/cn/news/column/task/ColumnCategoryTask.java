/*
 * Requests the column category list from the ugc_topic endpoint as a GET with no parameters; the
 * callback may be null.
 */
package zjol.com.cn.news.column.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zjol.com.cn.news.home.bean.ColumnCategoryListBean;

/**
 * 获取栏目分类列表
 */
public final class ColumnCategoryTask extends APIGetTask {
    public ColumnCategoryTask(@Nullable ApiCallback<ColumnCategoryListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/ugc_topic/cloumns_class_list";
    }

    /**
     * Any arguments passed in are ignored, so every request is identical.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
    }
}

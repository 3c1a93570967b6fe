/*
 * Declares the life-service article list request, whose result reaches the callback as a
 * DiscoverLifeListBean; onSetupParams maps positional arguments onto request parameters.
 */
package zjol.com.cn.news.home.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zjol.com.cn.news.home.model.DiscoverLifeListBean;

/**
 * 生活发现列表接口
 */
public final class DiscoverLifeTask extends APIGetTask {
    public DiscoverLifeTask(@Nullable ApiCallback<DiscoverLifeListBean> callback) {
        super(callback);
    }

    @Override
    public void onSetupParams(@Nullable Object[] objects) {
        // Index 0 maps to label_id and index 1 to start; a null or absent entry is left out, so
        // the arguments (null, 20) send only start=20.
        if (objects == null||objects.length==0) return;
        Object labelId = objects[0];
        if (labelId != null) {
            put("label_id", labelId);
        }
        if (objects.length>1){
            Object start = objects[1];
            if (start != null) {
                put("start", start);
            }
        }
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/article/life_service/list";
    }
}

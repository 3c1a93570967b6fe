/*
 * Builds the recommendation-feed GET request. getApi() gives the path, and onSetupParams turns up
 * to four positional arguments into request parameters.
 */
package cn.com.jalvimex.biz.core.recommend.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;

import com.core.network.callback.ApiCallback;

/**
 * 推荐流接口
 */
public class RecommendTask extends APIGetTask {

    public RecommendTask(ApiCallback<RecommendBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/recommend/content";
    }

    /**
     * Positions are fixed: index 0 is scene_code, 1 is type, 2 is start and 3 is part. A null
     * entry is skipped but still takes its position, a shorter array stops early, and anything
     * past four is ignored. For example, (code, null, 20) puts only scene_code and start.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {
        if (objects == null) {
            return;
        }

        final int length = objects.length;
        if (length == 0) {
            return;
        }
        final Object sceneCode = objects[0];
        if (sceneCode != null) {
            put("scene_code", sceneCode);
        }

        if (length == 1) {
            return;
        }

        final Object type = objects[1];
        if (type != null) {
            put("type", type);
        }

        if (length == 2) {
            return;
        }

        final Object start = objects[2];
        if (start != null) {
            put("start", start);
        }


        if (length == 3) {
            return;
        }

        final Object part = objects[3];
        if (part != null) {
            put("part", part);
        }
    }
}

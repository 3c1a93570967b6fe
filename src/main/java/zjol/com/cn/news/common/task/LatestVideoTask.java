/*
 * Requests a list of recommended videos and hands the result to a LatestVideoListBean callback,
 * which the annotation allows to be null. onSetupParams maps up to three positional arguments to
 * start, recommend and top_random.
 */
package zjol.com.cn.news.common.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import zjol.com.cn.news.home.bean.LatestVideoListBean;

public final class LatestVideoTask extends APIGetTask {

    public LatestVideoTask(@Nullable ApiCallback<LatestVideoListBean> callBack) {
        super(callBack);
    }

    @Override
    @NotNull
    public String getApi() {
        return "/api/article/recommend_video_list";
    }

    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params != null && params.length != 0) {
            Object start = params[0]; //当前起始位置
            if (start != null)
                this.put("start", start);

            // The nested length checks read only the positions that exist. Two arguments set start
            // and recommend and never touch index 2. A null at one position is left out while the
            // later positions still map to their own names.
            int length = params.length;
            if (length > 1) {
                Object recommend = params[1]; //接口数据中的直播精彩瞬间个数
                if (recommend != null) {
                    this.put("recommend", recommend);
                }

                if (length > 2) {
                    Object top_random = params[2]; //是否每次请求的头位随机
                    if (top_random != null)
                        this.put("top_random", top_random);
                }
            }
        }
    }
}

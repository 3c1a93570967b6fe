/*
 * Defines the GET request for the audio listen list: the endpoint path, and how positional
 * arguments become request parameters. Results are typed as AudioNewsListBean for the callback.
 */
package cn.torvavel.news.listen.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.torvavel.news.listen.bean.AudioNewsListBean;

import com.core.network.callback.ApiCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioNewsListTask extends APIGetTask {

    public AudioNewsListTask(@Nullable ApiCallback<AudioNewsListBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/article/audio_listen_list";
    }

    /**
     * params[0] is sent as paper_show_type and params[1] as start. Null entries and a null or
     * empty array are skipped, and any further entries are ignored.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params != null && params.length != 0) {
            Object psType = params[0];
            if (psType != null) {
                put("paper_show_type", psType);
            }

            if (params.length > 1) {
                Object cityId = params[1];
                if (cityId != null) {
                    put("start", cityId);
                }
            }
        }
    }
}

/*
 * Defines the GET request to the play_audio endpoint. Its callback is typed to Unit, so it carries
 * no result data.
 */
package cn.torvavel.news.listen.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioPlayUploadTask extends APIGetTask {

    public AudioPlayUploadTask(@Nullable ApiCallback<Unit> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/article/play_audio";
    }

    /**
     * params[0] is sent as id and params[1] as doc_category. Null entries are left out and any
     * extra entries are ignored.
     */
    @Override
    public void onSetupParams(@Nullable Object[] params) {
        if (params != null && params.length != 0) {
            Object id = params[0];
            if (id != null) {
                put("id", id);
            }

            if (params.length > 1) {
                Object cityId = params[1];
                if (cityId != null) {
                    put("doc_category", cityId);
                }
            }
        }
    }
}

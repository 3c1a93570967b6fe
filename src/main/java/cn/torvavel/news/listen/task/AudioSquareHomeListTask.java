/*
 * Fetches the listening home page data as an AudioSquareHomeBean. It is a GET to
 * AUDIO_SQUARE_HOME_LIST.
 */
package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.torvavel.news.listen.bean.AudioSquareHomeBean;

import com.core.network.callback.ApiCallback;

/**
 * 听潮首页 (the listening home: broadcasts, selected columns, morning and evening papers).
 */
public final class AudioSquareHomeListTask extends APIGetTask<AudioSquareHomeBean> {

    public AudioSquareHomeListTask(@Nullable ApiCallback<AudioSquareHomeBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.AUDIO_SQUARE_HOME_LIST;
    }

    /**
     * Nothing is put, so the request carries no parameters of its own.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}

/*
 * Requests the state of the audio-listening points exchange as an AudioScoreBean. It is a GET to
 * the AUDIO_SCORE endpoint.
 */
package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.torvavel.news.listen.bean.AudioScoreBean;

import com.core.network.callback.ApiCallback;

/**
 * 听音频积分兑换状态 (whether the user qualifies and the exchange period is open).
 */
public final class AudioScoreFlagTask extends APIGetTask<AudioScoreBean> {

    public AudioScoreFlagTask(@Nullable ApiCallback<AudioScoreBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.AUDIO_SCORE;
    }

    /**
     * Nothing is put, so the request carries no parameters of its own.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}

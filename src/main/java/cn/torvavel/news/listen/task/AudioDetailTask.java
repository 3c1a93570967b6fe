package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.torvavel.news.listen.bean.AudioArticleBean;

import com.core.network.callback.ApiCallback;

/**
 * 音频稿件详情: the audio's source, author and collect state, by the article id
 * (NewsUtils.getLikeAndCollectId) given to exe.
 */
public final class AudioDetailTask extends APIGetTask<AudioArticleBean> {

    public AudioDetailTask(@Nullable ApiCallback<AudioArticleBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.AUDIO_PLAY_ARTICLE_DETAIL;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Without an id the request goes out bare and the server answers with an error.
        if (params != null && params.length > 0 && params[0] != null) {
            put("id", params[0]);
        }
    }
}

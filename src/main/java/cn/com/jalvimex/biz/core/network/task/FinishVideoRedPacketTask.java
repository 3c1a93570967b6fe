package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.VideoRedPacketBean;

/**
 * 完成视频红包任务 (the video red-packet task of an article is done).
 */
public class FinishVideoRedPacketTask extends APIFormTask<VideoRedPacketBean> {

    public FinishVideoRedPacketTask(ApiCallback<VideoRedPacketBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.WATCH_VIDEO_RED_PACKET;
    }

    /**
     * Parameters are positional: article_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("article_id", params[0]);
        }
    }
}

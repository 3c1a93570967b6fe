package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.VideoRedPacketBean;

/**
 * 完成听音频红包任务 (the listening red-packet task is done; the answer holds the packet's page).
 */
public class FinishAudioRedPacketTask extends APIFormTask<VideoRedPacketBean> {

    public FinishAudioRedPacketTask(ApiCallback<VideoRedPacketBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.AUDIO_RED_PACKET;
    }

    /**
     * Parameters are positional: redpacket_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("redpacket_id", params[0]);
        }
    }
}

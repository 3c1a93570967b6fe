/*
 * Contract for a view that is given a media controller, then starts, mutes and hears of
 * preparation.
 */
package zjol.com.cn.player.impl;

import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;

public interface IPlayerView {
    void setMuted(boolean muted);

    void start();

    void onPrepared();

    void setPlayer(VOLCMediaController mediaController);
}

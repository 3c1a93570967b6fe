package com.nornezo.player;

import android.content.Context;

/**
 * Makes the media player engine of a player type (1 system, 2 ExoPlayer, 3 ffplay, 4/5 Hisense).
 */
public interface IMediaPlayerFactory {
    IMediaPlayer newMediaPlayer(Context context, int playerType);
}

/*
 * Creates a new FinIjkMediaPlayer, wrapping its own IjkMediaPlayer, on every createPlayer call.
 */
package com.syvonix.finclip.plugins.media.player.ijk

import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayerFactory

class FinIjkMediaPlayerFactory : AbsFinMediaPlayerFactory<FinIjkMediaPlayer>() {

    override fun createPlayer(): FinIjkMediaPlayer {
        return FinIjkMediaPlayer()
    }

}

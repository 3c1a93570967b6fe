/*
 * Serializable holder pairing a playback URL with its title, both nullable.
 */
package com.nornezo.cshd.net.entity.play

import java.io.Serializable

class PlayInfoEntity: Serializable{
    /**
     * 播放地址
     */
    var playUrl: String? = null
    /**
     * 标题
     */
    var title: String? = null
}

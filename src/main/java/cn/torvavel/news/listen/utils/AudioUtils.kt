package cn.torvavel.news.listen.utils

import android.content.Context

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.type.AudioSpeedType

/**
 * 音频播放的公共设置: the chosen play speed and the sleep timer, shared by every audio screen,
 * and the route of an audio's play page.
 */
object AudioUtils {

    /** 选择的倍速 (one of AudioSpeedType), kept for the whole session. */
    @JvmField
    var defaultSpeed: Float = AudioSpeedType.SPEED_1

    /** The chosen speed, as the Kotlin screens read it: the same value as defaultSpeed. */
    var mSpeed: Float
        get() = defaultSpeed
        set(value) {
            defaultSpeed = value
        }

    /** The speed last applied to the audio player (AudioPlayer.setSpeed), reapplied by ExoAudioPlayer on prepare. */
    @JvmField
    var playSpeed: Float = AudioSpeedType.SPEED_1

    /** 定时关闭: the chosen sleep time in seconds, 0 for none. */
    @JvmField
    var regularTime: Int = 0

    /** Seconds left of the running sleep timer, 0 when none runs. */
    @JvmField
    var regularLeftTime: Int = 0

    /** Counts the tracks to play before stopping (0: the timer counts time, not tracks). */
    @JvmField
    var regularTimeCounter: Int = 0

    /**
     * The play page of an audio by its player type: 1 音频直播, 2 the article's own url, 3 政务播,
     * 4 AI播客, else the audio page.
     */
    @JvmStatic
    fun getRouterPath(context: Context?, bean: ArticleBean?, type: Int): String? {
        if (context == null) return null
        return when (type) {
            1 -> context.getString(R.string.router_path_broadcast_play)
            2 -> bean?.url
            3 -> context.getString(R.string.router_path_zwb_audio_play)
            4 -> context.getString(R.string.router_path_podcast_play)
            else -> context.getString(R.string.router_path_audio_play)
        }
    }

    /**
     * Opens the play page of an audio by its audio_player_type (see getRouterPath). The page reads
     * the playing audio from AudioPlayer, so nothing is passed with the route.
     */
    @JvmStatic
    fun openAudio(context: Context?, bean: ArticleBean?) {
        if (context == null || bean == null) return
        val path = getRouterPath(context, bean, bean.audio_player_type ?: 0)
        if (path.isNullOrEmpty()) return
        Nav.with(context).to(path)
    }
}

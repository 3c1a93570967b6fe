/*
 * Int codes for the audio player's source type: audio, broadcast, newspaper or morning/evening
 * paper, numbered 0 to 3.
 */
package cn.com.jalvimex.biz.core.model.type

/**
 * 播放器类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioPlayerType {

    companion object {
        /**
         * 音频
         */
        const val AUDIO = 0

        /**
         * 广播
         */
        const val BROADCAST = 1

        /**
         * 报纸
         */
        const val NEWSPAPER = 2

        /**
         * 晨/晚报
         */
        const val MORNING_EVENING_NEWSPAPER = 3
    }

}

/*
 * String keys for audio content modules on the audio square, the AI channel's daily paper and a
 * recommended-audio list, kept in a source-retained annotation's companion.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class AudioModuleType {
    companion object {
        /**
         * Each of the six values equals its constant's name in lower case, so a key can be matched
         * exactly as written.
         */
        const val LIST_RECOMMEND_AUDIO = "list_recommend_audio"

        //- audio_square_selected_column 广场-栏目精选
        const val AUDIO_SQUARE_SELECTED_COLUMN = "audio_square_selected_column"

        //- audio_square_selected_audio 广场-精选节目
        const val AUDIO_SQUARE_SELECTED_AUDIO = "audio_square_selected_audio"

        //audio_square_morning_evening_news 广场-晨晚报模块
        const val AUDIO_SQUARE_MORNING_EVENING_NEWS = "audio_square_morning_evening_news"

        //audio_square_broadcast 广场-广播
        const val AUDIO_SQUARE_BROADCAST = "audio_square_broadcast"

        //ai_channel_daily_paper  AI 频道- 日报
        const val AI_CHANNEL_DAILY_PAPER = "ai_channel_daily_paper"

    }
}

/*
 * Source-only IntDef listing the AI conversation modes as Int constants. Lint checks @GPTType
 * values against the five constants named in the annotation, 0 through 4.
 */
package cn.com.jalvimex.biz.core.model.type

import android.annotation.SuppressLint
import androidx.annotation.IntDef

@SuppressLint("InvalidTypeDef")
@IntDef(
    GPTType.TYPE_NORMAL,
    GPTType.TYPE_REPORTER_HELP,
    GPTType.TYPE_CIRCLE,
    GPTType.TYPE_OFFICIAL_SEARCH,
    GPTType.TYPE_HEATH
)
@Retention(AnnotationRetention.SOURCE)
annotation class GPTType {
    companion object {
        /**
         * "热点聊" 普通 AI对话
         * */
        const val TYPE_NORMAL = 0

        /**
         * "记者帮·智能助手" 本地数据AI对话
         * */
        const val TYPE_REPORTER_HELP = 1

        /**
         * "潮头智能助手" 潮头内容AI对话
         * */
        const val TYPE_CIRCLE = 2

        /**
         * "官方搜索助手" 钱报内容AI对话
         * */
        const val TYPE_OFFICIAL_SEARCH = 3

        /**
         * "健康助手" 健康、医疗、营养、卫生相关问题
         * */
        const val TYPE_HEATH = 4

        /**
         * "新闻助手" 快捷问答
         * */
        const val TYPE_NEWS_AI_ASSISTANT = 10001
    }
}

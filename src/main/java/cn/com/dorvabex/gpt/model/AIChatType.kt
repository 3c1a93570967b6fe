/*
 * Chat types keyed by integer code for lookup.
 */
package cn.com.dorvabex.gpt.model

enum class AIChatType(val type: Int) {
    TIDE(0),
    EXPERT(1);

    companion object {
        /**
         * desc   : 根据Int获取聊天类型，未匹配时返回TIDE
         */
        @JvmStatic
        fun of(integer: Int?): AIChatType {
            // Null matches nothing, so of(null) also gives TIDE.
            return entries.find { integer != null && it.type == integer } ?: TIDE
        }
    }
}

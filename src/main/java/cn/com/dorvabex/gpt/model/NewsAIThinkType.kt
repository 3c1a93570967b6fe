/*
 * Two modes, each mapped to the integer code 0 or 1.
 */
package cn.com.dorvabex.gpt.model

enum class NewsAIThinkType(
    val type: Int,
) {
    FAST(0),
    THINK(1),
}

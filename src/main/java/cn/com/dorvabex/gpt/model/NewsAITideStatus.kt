/*
 * Two end states, each paired with its lowercase status text.
 */
package cn.com.dorvabex.gpt.model

enum class NewsAITideStatus(
    val status: String
) {
    STOP("stop"),
    ERROR("error")
}

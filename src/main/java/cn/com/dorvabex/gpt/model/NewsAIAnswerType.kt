/*
 * Gives each answer type an integer code. Only NORMAL, with code 20100, exists.
 */
package cn.com.dorvabex.gpt.model

enum class NewsAIAnswerType(val code: Int) {
    NORMAL(20100),
}

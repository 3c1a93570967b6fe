/*
 * Each of the three session edits carries its session id, and a when over this sealed class must
 * handle Rename, Top and Remove.
 */
package cn.com.dorvabex.gpt.model

sealed class AIChatSessionOperation {

    data class Rename(
        val mSessionId: String,
        val mTitle: String
    ) : AIChatSessionOperation()

    data class Top(
        val mSessionId: String,
        val mIsTop: Boolean
    ) : AIChatSessionOperation()

    data class Remove(
        val mSessionId: String
    ) : AIChatSessionOperation()
}

/*
 * Mutable per-session chat state: id, title, messages stored as JSON strings by key, and
 * generation, stream and deletion flags.
 */
package cn.com.dorvabex.gpt.model

data class AIChatSessionState(
    var mSessionId: String? = null,
    var mSessionTitle: String? = null,
    var mMessageJsonMap: Map<String, String> = emptyMap(),
    var mIsGenerating: Boolean = false,
    var mHasStreamState: Boolean = false,
    var mStreamState: AIChatStreamState = AIChatStreamState.IDLE,
    var mIsDeleted: Boolean = false
)

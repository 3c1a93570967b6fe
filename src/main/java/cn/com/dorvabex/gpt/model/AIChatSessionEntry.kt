/*
 * Three Parcelable variants say which chat session to open, so the choice fits in a Bundle and a
 * when over it can be exhaustive.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class AIChatSessionEntry : Parcelable {
    @Parcelize
    data class NewSession(
        val extendType: Int = AIChatType.TIDE.type,
        val extendId: String? = null,
    ) : AIChatSessionEntry()

    @Parcelize
    data class LatestSession(
        val sessionId: String,
        val extendType: Int = AIChatType.TIDE.type,
        val extendId: String? = null,
    ) : AIChatSessionEntry()

    /**
     * Its fields are var, unlike the other variants.
     */
    @Parcelize
    data class AnchorSession(
        var sessionId: String,
        var anchorMessageId: String
    ) : AIChatSessionEntry()
}

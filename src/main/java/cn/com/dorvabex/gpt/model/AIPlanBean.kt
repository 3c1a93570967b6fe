/*
 * Parcelable plan entry whose JSON plugin-invocation field is parceled by JsonElementParceler.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class AIPlanBean(
    var id: String? = null,
    var reasoningContent: String? = null,
    var content: String? = null,
    var pluginInvocations: @WriteWith<JsonElementParceler> JsonElement? = null,
) : Parcelable {
    /**
     * Strings are immutable, so only the JSON tree needs cloning for the copy to be independent.
     */
    fun deepCopy() = AIPlanBean(id,
        reasoningContent,
        content,
        pluginInvocations?.deepCopy())
}

/*
 * Carries one raw log record of an AI session, with pluginInvocations kept as an untyped Gson JSON
 * tree, and supports Parcel and Java serialization.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith

/**
 * Writes the JSON tree as text and parses it back when read; a null element is written as a null
 * string and read back as null.
 */
internal object JsonElementParceler : Parceler<JsonElement?> {
    override fun create(parcel: Parcel): JsonElement? =
        parcel.readString()?.let { JsonParser().parse(it) }

    override fun JsonElement?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}

@Parcelize
class NewsAIOriginalDataBean(
    var id: String? = null,

    var sessionId: String? = null,

    var created: String? = null,

    var stage: String? = null,

    var planId: String? = null,

    var planStatus: String? = null,

    var reasoningContent: String? = null,

    var pluginInvocations: @WriteWith<JsonElementParceler> JsonElement? = null,

    var content: String? = null,

    var finishReason: String? = null,

    var errorMessage: String? = null,

    var isError: Boolean? = false

) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 148480339299389896L
    }
}

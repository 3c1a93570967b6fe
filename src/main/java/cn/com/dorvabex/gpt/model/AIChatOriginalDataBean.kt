/*
 * Carries one AI chat reply as a Parcelable data class; every field is nullable with a default, so
 * a partly filled payload still builds.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * pluginInvocations stays raw JSON and is written to a Parcel through JsonElementParceler; isEnd
 * and isError default to false rather than null.
 */
@Parcelize
data class AIChatOriginalDataBean(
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
    var isEnd: Boolean? = false,
    var errorMessage: String? = null,
    var isError: Boolean? = false,
    var cxw_extend: AIChatExtendBean? = null
) : Parcelable

/*
 * Carries one plan reply (id, reasoning text, content and a Gson JSON tree of plugin calls)
 * through Java serialization or an Android Parcel. The parcel constructor must read the four
 * values in the order writeToParcel writes them. The tree travels as its JSON text and Gson parses
 * it back, so a null tree goes out as a null string and returns as null.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.Serializable

data class NewsAIPlanBean(
    var id: String? = null,
    var reasoningContent: String? = null,
    var content: String? = null,
    var pluginInvocations: JsonElement? = null,
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()?.let { Gson().fromJson(it, JsonElement::class.java) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(reasoningContent)
        dest.writeString(content)
        dest.writeString(pluginInvocations?.toString())
    }

    /**
     * The JSON tree is mutable, so Gson's deepCopy gives the copy its own tree, while the
     * immutable strings are shared.
     */
    fun deepCopy(): NewsAIPlanBean {
        return NewsAIPlanBean(id, reasoningContent, content, pluginInvocations?.deepCopy())
    }

    companion object {
        private const val serialVersionUID: Long = -7122022855785357116L

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsAIPlanBean> {
            override fun createFromParcel(parcel: Parcel): NewsAIPlanBean =
                NewsAIPlanBean(parcel)
            override fun newArray(size: Int): Array<NewsAIPlanBean?> = arrayOfNulls(size)
        }
    }
}

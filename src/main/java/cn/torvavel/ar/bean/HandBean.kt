/*
 * Pairs requestTime with classX, which Gson reads from the JSON key "class" because that word is
 * reserved in Kotlin.
 */
package cn.torvavel.ar.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandBean(
    var requestTime: String? = null,
    @SerializedName("class")
    var classX: HandClassBean? = null,
) : Parcelable

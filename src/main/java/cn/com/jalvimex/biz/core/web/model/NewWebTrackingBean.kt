/*
 * Parcelable holder for a tracking event's code, JSON arguments and extra string.
 */
package cn.com.jalvimex.biz.core.web.model

import android.os.Parcelable
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every field defaults to null, so the bean can be built with no arguments.
 */
@Parcelize
data class NewWebTrackingBean(
    var eventCode: String? = null,

    // JsonElement 即 JsonObject 与 JsonArray 的父类，可承载二者之一
    var args: @RawValue JsonElement? = null,

    var ext: String? = null
) : Parcelable

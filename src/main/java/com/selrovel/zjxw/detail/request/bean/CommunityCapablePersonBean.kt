/*
 * Bundles one person record's fields into a Parcelable data class so it can pass through an
 * Android Parcel.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable; type defaults to 0, the rest to null, and services may hold null
 * entries.
 */
@Parcelize
data class CommunityCapablePersonBean(
        var id: Long? = null,
        var nick_name: String? = null,
        var image_url: String? = null,
        var link: String? = null,
        var ugc_link: String? = null,
        var first_service: String? = null,
        var score: String? = null,
        var contact_phone: String? = null,
        var service_time: String? = null,
        var remark: String? = null,
        var verified: Boolean? = null,
        var type: Int? = 0,
        var information: String? = null,
        var services: List<CommunityCapablePersonServiceBean?>? = null
) : Parcelable

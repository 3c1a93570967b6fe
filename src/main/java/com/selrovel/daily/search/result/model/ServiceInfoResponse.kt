/*
 * Parcelable holder of a service type code and a URL, both null unless set.
 */
package com.selrovel.daily.search.result.model

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ServiceInfoResponse(
    var service_type: Int? = null, var url: String? = null
) : Parcelable

/*
 * A Parcelable category that holds only a nullable name, which defaults to null.
 */
package com.selrovel.daily.search.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchHomeCategory(var name:String?=null):Parcelable

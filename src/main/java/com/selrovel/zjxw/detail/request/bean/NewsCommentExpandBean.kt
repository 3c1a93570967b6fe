/*
 * Three mutable parcelable flags, expanded, has_more and loading, all false by default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsCommentExpandBean(var expanded: Boolean = false, var has_more: Boolean = false, var loading: Boolean = false) : Parcelable

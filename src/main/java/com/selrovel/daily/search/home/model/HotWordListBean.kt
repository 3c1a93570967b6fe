package com.selrovel.daily.search.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One hot search word of the search home page; content is the word shown and searched.
 */
@Parcelize
data class HotWordListBean(
        var content: String? = null
) : Parcelable

/*
 * Carries a mutable list of history search beans through a Parcel; it is null until set.
 */
package com.selrovel.daily.search.home.model

import android.os.Parcelable
import com.selrovel.daily.db.bean.HistorySearchBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchHistoryWordResponse(var history_word_list: MutableList<HistorySearchBean>? = null) : Parcelable

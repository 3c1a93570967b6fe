/*
 * A Parcelable hot word list in which both the list and its entries may be null.
 */
package com.selrovel.daily.search.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The field has no default, so every caller must pass the list, even if it is null.
 */
@Parcelize
data class SearchHotWordResponse(var hot_word_list: List<HotWordListBean?>?) : Parcelable

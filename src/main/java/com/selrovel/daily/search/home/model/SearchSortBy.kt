package com.selrovel.daily.search.home.model

import kotlin.annotation.AnnotationRetention

// Allowed sort option values for search results
@Retention(AnnotationRetention.SOURCE)
annotation class SearchSortBy {
    /**
     * SOURCE retention means there is no runtime check. These are plain Ints.
     */
    companion object {
        const val SORT_OPTION_0 = 0
        const val SORT_OPTION_2 = 2
        const val SORT_OPTION_3 = 3
    }
}

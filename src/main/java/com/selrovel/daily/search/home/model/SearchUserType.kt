package com.selrovel.daily.search.home.model

import kotlin.annotation.AnnotationRetention

// Allowed user type values for search results
@Retention(AnnotationRetention.SOURCE)
annotation class SearchUserType {
    /**
     * SOURCE retention means there is no runtime check, so any Int is accepted.
     */
    companion object {
        const val USER_TYPE_1 = 1
        const val USER_TYPE_2 = 2
        const val USER_TYPE_0 = 0
    }
}

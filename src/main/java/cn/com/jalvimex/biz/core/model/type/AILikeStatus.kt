/*
 * Like-state codes; DEFAULT is -1, so 0 is an explicit dislike, not an unset state.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class AILikeStatus {
    companion object{
        const val DEFAULT = -1
        const val DISLIKE = 0
        const val LIKE = 1
    }
}

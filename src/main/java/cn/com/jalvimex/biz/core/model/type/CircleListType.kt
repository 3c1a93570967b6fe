/*
 * Int codes for where the circle list was opened from, 0 being the normal page.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class CircleListType {
    companion object {
        const val NORMAL = 0 //普通页面
        const val FROM_PUBLISH_UGC = 1 //从投稿跳转到圈层列表查询
        const val FROM_SCORE_CENTER = 2 //个人中心进来
        const val CIRCLE_SQUARE = 3 // 圈层广场
    }
}

/*
 * Two circle categories marked by negative ids, -1 and -2.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class CircleCategory {
    companion object {
        const val MINE = -1//圈层工事
        const val RECOMMEND = -2//编辑推荐
    }

}

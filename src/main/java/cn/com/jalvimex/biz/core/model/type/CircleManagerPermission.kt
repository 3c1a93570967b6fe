/*
 * String permission keys for circle managers, covering board sorting, deletion, creation and
 * editing, plus article pinning, featuring, moving between boards and removal.
 */
package cn.com.jalvimex.biz.core.model.type

/**
 * 圈层管理员权限
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CircleManagerPermission {
    /**
     * ARTICLE_CHANGE_TOP's value is article_top_by_manager, unlike its name; the other seven
     * values repeat their constant names in lower case.
     */
    companion object {
        /**
         * 圈层板块排序
         */
        const val BOARD_SORT = "board_sort"

        /**
         * 圈层板块删除
         */
        const val BOARD_DELETE = "board_delete"

        /**
         * 圈层板块新增
         */
        const val BOARD_CREATE = "board_create"

        /**
         * 圈层板块编辑
         */
        const val BOARD_UPDATE = "board_update"

        /**
         * 圈层文章置顶
         */
        const val ARTICLE_CHANGE_TOP = "article_top_by_manager"

        /**
         * 圈层文章加精
         */
        const val ARTICLE_CHANGE_SELECT = "article_change_select"

        /**
         * 圈层文章移动板块
         */
        const val ARTICLE_CHANGE_BOARD = "article_change_board"

        /**
         * 圈层文章删除
         */
        const val ARTICLE_REMOVE_CIRCLE = "article_remove_circle"
    }
}

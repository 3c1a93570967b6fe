/*
 * Int codes for an article's editing, review and deletion states, numbered from 1, so 0 matches no
 * status.
 */
package cn.com.jalvimex.biz.core.model.type

/**
 * 文章状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ArticleStatus{
    companion object{
       const val UNKNOWN = 1
       const val WAIT_EDIT = 2
       const val WAIT_AUDIT = 3
       const val AUDIT_SUCCESS = 4
       const val AUDIT_REJECT = 5 //被驳回
       const val AUDIT_AGAIN = 6   //重新审核
       const val AUDIT_CANCEL = 7  //撤销
       const val USER_DELETE = 8   //用户删除
       const val ADMIN_DELETE = 9  //管理员删除
    }
}

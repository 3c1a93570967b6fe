/*
 * Int codes for five kinds of mutual-help business, numbered 1 to 5, so 0 matches none.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class BusinessType {
    companion object {
        const val AFFAIRS = 1   // 事务办理
        const val HELP = 2   // 需求互助
        const val GROUP = 3   // 文明拼团
        const val EMERGENCY = 4   // 紧急互助
        const val SHOP_HELP = 5   // 小店互助
    }
}

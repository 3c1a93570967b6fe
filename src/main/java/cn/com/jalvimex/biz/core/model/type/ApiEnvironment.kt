/*
 * Int codes that select the API environment: online, test or pre-release.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class ApiEnvironment {
    companion object {
        const val ONLINE = 0 //正式环境
        const val TEST = 1 //测试环境
        const val PRE = 2 //预发环境
    }
}

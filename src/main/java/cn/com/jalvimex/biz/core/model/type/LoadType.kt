/*
 * Sealed set of singleton load triggers, so a when over LoadType needs no else branch.
 */
package cn.com.jalvimex.biz.core.model.type

sealed class LoadType {
    object Init : LoadType()
    object LoadMore : LoadType()
    object Refresh : LoadType()
    object Retry : LoadType()
}

/*
 * Suspends to push one fixed tab into the model's tabFlow.
 */
package zjol.com.cn.news.common.viewmodel

import com.selrovel.core.model.TabBean

internal class CityTabEmitter(private val model: NewsViewModel, private val tab: TabBean) {
    suspend fun emit() { model.tabFlow.emit(tab) }
}

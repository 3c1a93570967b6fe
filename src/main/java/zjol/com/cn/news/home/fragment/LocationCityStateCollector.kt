/*
 * Handles location city results from a flow, using the triple's Boolean flag to choose between
 * showing the city and reporting a result with a message.
 */
package zjol.com.cn.news.home.fragment

import kotlinx.coroutines.flow.FlowCollector
import zjol.com.cn.news.home.bean.LocationCityBean

class LocationCityStateCollector(
    private val fragment: HomeNewsFragment
) : FlowCollector<Triple<LocationCityBean, Boolean, String>> {

    override suspend fun emit(value: Triple<LocationCityBean, Boolean, String>) {
        handleLocationCityState(value)
    }

    private suspend fun handleLocationCityState(triple: Triple<LocationCityBean, Boolean, String>) {
        // When isConsistent is true the message is unused; otherwise the bean and the message both
        // go to onLocationCityResult.
        val (bean, isConsistent, message) = triple
        if (isConsistent) {
            fragment.showLocationCityOn(bean)
        } else {
            fragment.onLocationCityResult(bean, message)
        }
    }
}

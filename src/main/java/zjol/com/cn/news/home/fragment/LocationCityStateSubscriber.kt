/*
 * Collects the view model's locationCityState with a LocationCityStateCollector, suspending while
 * the flow keeps emitting.
 */
package zjol.com.cn.news.home.fragment

class LocationCityStateSubscriber(
    private val fragment: HomeNewsFragment
) {
    suspend fun subscribe() {
        fragment.viewModelOf.locationCityState.collect(LocationCityStateCollector(fragment))
    }
}

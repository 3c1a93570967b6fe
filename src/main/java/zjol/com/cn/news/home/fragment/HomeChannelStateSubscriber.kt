/*
 * Collects the view model's channelState through a HomeChannelStateCollector, suspending while the
 * flow keeps emitting.
 */
package zjol.com.cn.news.home.fragment

class HomeChannelStateSubscriber(
    private val fragment: HomeNewsFragment
) {
    suspend fun subscribe() {
        fragment.viewModelOf.channelState.collect(HomeChannelStateCollector(fragment))
    }
}

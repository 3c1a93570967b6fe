/*
 * Collects the view model's floatWindowState with a FloatWindowStateCollector, suspending while
 * the flow keeps emitting.
 */
package zjol.com.cn.news.home.fragment

class FloatWindowStateSubscriber(
    private val fragment: HomeNewsFragment
) {
    suspend fun subscribe() {
        fragment.viewModelOf.floatWindowState.collect(FloatWindowStateCollector(fragment))
    }
}

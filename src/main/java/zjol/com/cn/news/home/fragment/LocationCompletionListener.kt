/*
 * Signals that a location callback happened by completing a shared deferred, which releases
 * anything awaiting it.
 */
package zjol.com.cn.news.home.fragment

import cn.com.jalvimex.biz.core.location.callbacks.OnLocationListener
import com.amap.api.location.AMapLocation
import kotlinx.coroutines.CompletableDeferred

class LocationCompletionListener(
    private val deferred: CompletableDeferred<Unit>
) : OnLocationListener {

    override fun onLocationChanged(location: AMapLocation?) {
        // Completes even for a null location; later calls have no effect because a deferred
        // completes only once.
        deferred.complete(Unit)
    }
}

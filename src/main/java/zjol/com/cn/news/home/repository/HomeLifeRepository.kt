/*
 * Turns two callback-based API tasks into suspend functions. Each method builds its task with an
 * ApiCacheResultCallback, sets a cache mode and an unlimited cacheAge, runs the task, and then
 * resumes the coroutine. On success it resumes with the data, and on error it throws a
 * CustomException carrying the error code and message. Cancelling the coroutine cancels the
 * running task.
 */
package zjol.com.cn.news.home.repository

import cn.com.jalvimex.biz.core.model.type.LoadType
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import zjol.com.cn.news.home.model.DiscoverLifeListBean
import zjol.com.cn.news.home.model.HomeLifeBean
import zjol.com.cn.news.home.task.DiscoverLifeTask
import zjol.com.cn.news.home.task.HomeLifeTask

/**
 * fetchDiscoverLife uses "cache_first" only for LoadType.Init and "force_network" for every other
 * load type, and passes startId and endId on to exe. fetchHomeLife takes its cache mode from the
 * caller and returns only the data, without the fromCache flag.
 */
class HomeLifeRepository {

    /**
     * 发现-生活L接口获取
     */
    suspend fun fetchDiscoverLife(type: LoadType = LoadType.Init, startId: Long? = null, endId: Long? = null): Pair<DiscoverLifeListBean?,Boolean> =suspendCancellableCoroutine { cont ->
        //生活页面callapi
        val task = DiscoverLifeTask(object : ApiCacheResultCallback<DiscoverLifeListBean>() {
            override fun onSuccess(data: DiscoverLifeListBean?, fromCache: Boolean) {
                // After the continuation has resumed or been cancelled, any later callback is
                // ignored, because resuming it a second time would throw.
                if (!cont.isActive) return
                cont.resume(Pair(data,fromCache))
            }

            override fun onError(errCode: Int, errorMsg: String?) {
                if (!cont.isActive) return
                cont.resumeWithException(CustomException(errCode, errorMsg))
            }
        }).cacheMode(if (type == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe(startId, endId)
        // The handler is registered after exe. If the continuation is already cancelled by then,
        // the handler runs at once, so the task is still cancelled.
        cont.invokeOnCancellation { task?.cancel() }
    }

    /**
     * 生活
     */
    suspend fun fetchHomeLife(cacheMode: String) = suspendCancellableCoroutine<HomeLifeBean?> { cont ->
        val task = HomeLifeTask(object : ApiCacheResultCallback<HomeLifeBean>() {
            override fun onSuccess(data: HomeLifeBean?, fromCache: Boolean) {
                if (!cont.isActive) return
                cont.resume(data)
            }

            override fun onError(errCode: Int, errorMsg: String?) {
                if (!cont.isActive) return
                cont.resumeWithException(CustomException(errCode, errorMsg))
            }
        }).cacheMode(cacheMode)
            .cacheAge(Int.MAX_VALUE)
            .exe()
        cont.invokeOnCancellation { task?.cancel() }
    }
}

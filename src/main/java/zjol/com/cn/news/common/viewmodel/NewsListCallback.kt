/*
 * Suspends the coroutine until the news-list callback answers. It resumes with a Pair of the list
 * and a flag, and a request error resumes it with a CustomException failure.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.type.LoadType
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlinx.coroutines.CancellableContinuation
import zjol.com.cn.list.bean.DataArticleList

class NewsListCallback(
    private val continuation: CancellableContinuation<Pair<DataArticleList?, Boolean>>,
    private val loadType: LoadType
) : ApiCacheResultCallback<DataArticleList?>() {
    /**
     * The flag is decided only for LoadType.Init: cache gives true, otherwise true if article_list
     * is null or empty. For example, an Init network reply with 10 articles gives false.
     */
    override fun onSuccess(bean: DataArticleList?, cache: Boolean) {
        if (this.continuation.isActive) {
            continuation.resumeWith(
                Result.success(
                    Pair(
                        bean, if (loadType == LoadType.Init)
                            if (cache) true else bean?.article_list.isNullOrEmpty()
                        else false
                    )
                )
            )
        }
    }

    /**
     * Resuming with a failure rather than null lets the awaiting caller tell a request error apart
     * from an empty list.
     */
    override fun onError(errCode: Int, errMsg: String?) {
        if (this.continuation.isActive) {
            this.continuation.resumeWith(Result.failure(CustomException(errCode, errMsg)))
        }
    }
}

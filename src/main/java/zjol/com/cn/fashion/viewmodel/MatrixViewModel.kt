/*
 * Loads the category list and paged user lists, posting each result or error, tagged with its
 * LoadType, to its own LiveData. The Boolean in each result triple is the ac flag from the cache
 * callback, passed on unchanged. Only loadUsers tracks its request in mApiCall, cancelling the
 * previous one before starting a new one. This leaves at most one user request from here pending,
 * and cancelApiCall lets the screen stop it.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

import zjol.com.cn.fashion.bean.MatrixCategoryListBean
import zjol.com.cn.fashion.bean.MatrixUserBean
import zjol.com.cn.fashion.task.MatrixCategoryTask
import zjol.com.cn.fashion.task.MatrixUserTask

class MatrixViewModel : ViewModel() {
    var mApiCall: ApiCall? = null
    val categoryLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, MatrixCategoryListBean?, Boolean>>>()
    val userLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, MatrixUserBean?, Boolean>>>()

    val mCategoryThrowable =
        MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val userErrorLiveData =
        MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    fun loadCategories(loadType: LoadType) {
        // The category request is not kept in mApiCall, so cancelApiCall and later loadUsers calls
        // do not touch it.
        MatrixCategoryTask(object : ApiCacheResultCallback<MatrixCategoryListBean>() {
            override fun onSuccess(data: MatrixCategoryListBean?, ac: Boolean) {
                categoryLiveData.postValue(SingleMessage(Triple(loadType, data, ac)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mCategoryThrowable.postValue(
                    SingleMessage(
                        Pair(
                            loadType,
                            CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    fun loadUsers(loadType: LoadType, cursor: Long?, createTime: Long? = null) {
        // Cancels any pending user request before starting the new one; for example, issuing
        // LoadMore while an Init is pending drops the Init call.
        cancelApiCall()
        mApiCall = MatrixUserTask(object : ApiCacheResultCallback<MatrixUserBean>() {
            override fun onSuccess(data: MatrixUserBean?, ac: Boolean) {
                mApiCall = null
                userLiveData.postValue(SingleMessage(Triple(loadType, data, ac)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                userErrorLiveData.postValue(
                    SingleMessage(
                        Pair(
                            loadType,
                            CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else Int.MAX_VALUE)
            .exe(cursor, createTime)
    }

    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

}

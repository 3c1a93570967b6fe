/*
 * Loads a paged list of encourage articles, posting each result or error together with its load
 * type to separate LiveData. The pending request is held in mApiCall so it can be cancelled,
 * including when the view model is cleared.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.EncourageArticleListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageArticleListTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

class EncourageArticleViewModel : ViewModel() {
    var mApiCall: ApiCall? = null
    val mLiveData = MutableLiveData<Pair<LoadType, EncourageArticleListBean>>()
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    /**
     * 取消请求
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    /**
     * 获取文章列表
     * @param mLastSortNumber 上一页最后一项的级别
     * @param mLastArticleId 上一页最后一项的文章id
     */
    fun getArticleList(loadType: LoadType, mLastSortNumber: Long? = null,  mLastArticleId: String? = null) {
        mApiCall = EncourageArticleListTask(object : APIExpandCallback<EncourageArticleListBean>() {
            override fun onSuccess(data: EncourageArticleListBean?) {
                mApiCall = null
                // A null body posts nothing: the elvis return leaves onSuccess before mLiveData is
                // touched, so observers get no signal for that response.
                mLiveData.postValue(Pair(loadType, data ?: return))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                mErrorLiveData.postValue(Pair(loadType, CustomException(errCode, errMsg)))
            }
        })
            .exe(mLastSortNumber,  mLastArticleId)
    }

    public override fun onCleared() {
        // Cancels any pending article request when the view model is cleared.
        cancelApiCall()
        super.onCleared()
    }
}

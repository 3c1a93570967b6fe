/*
 * Loads film search results and film type lists and publishes them through LiveData. Two suspend
 * wrappers turn the callback tasks into coroutine results, with errors mapped to null, and
 * initSearchFilm runs both at once to post one pair. searchFilm calls the task directly and keeps
 * its ApiCall so that a newer search or onCleared can cancel it.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.FilmTypeListBean
import cn.com.jalvimex.biz.core.model.SearchFilmListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FilmTypeListTask
import cn.com.jalvimex.biz.core.network.task.SearchFilmListTask

import com.core.network.api.ApiCall

import kotlin.coroutines.resume

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SearchFilmViewModel: ViewModel() {

    /**
     * These filters and mCurrentPage are read when a request starts, so set them before calling a
     * load method.
     */
    var mType: Int? = null
    var mTheme: Int? = null
    var mCurrentPage = 1

    val mLiveData by lazy {
        MutableLiveData<SearchFilmListBean?>()
    }

    val mInitData by lazy {
        MutableLiveData<Pair<FilmTypeListBean?, SearchFilmListBean?>?>()
    }

    /**
     * Only searchFilm stores a call here, so cancelRequest never reaches requests made by the
     * suspend loaders.
     */
    private var mApiCall: ApiCall? = null

    suspend fun getFilmList(
        key: String? = null
    ): SearchFilmListBean? {
        // A non-empty key adds 1 as the last argument. Otherwise that argument is null. Unlike
        // searchFilm, an empty key is sent as is here rather than as null.
        return suspendCancellableCoroutine { cot ->
            SearchFilmListTask(object : APIExpandCallback<SearchFilmListBean>() {
                override fun onSuccess(data: SearchFilmListBean?) {
                    cot.resume(data)
                }

                // Errors resolve to null so the caller can still post a result
                override fun onError(errCode: Int, errMsg: String?) {
                    cot.resume(null)
                }
            }).exe(
                mType, mTheme, mCurrentPage, key,
                if(key.isNullOrEmpty()) null else 1
            )
        }
    }

    suspend fun getFilmType(): FilmTypeListBean? {
        return suspendCancellableCoroutine { cot ->
            FilmTypeListTask(object : APIExpandCallback<FilmTypeListBean>() {
                override fun onSuccess(data: FilmTypeListBean?) {
                    cot.resume(data)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    cot.resume(null)
                }
            }).exe()
        }
    }

    fun cancelRequest() {
        mApiCall?.cancel()
        mApiCall = null
    }

    fun initSearchFilm(key: String? = null) {
        viewModelScope.launch {
            // Load film types and the first result page in parallel
            val filmType = async{ getFilmType() }
            val filmList = async { getFilmList(key) }
            val filmTypeBean = filmType.await()
            val filmListBean = filmList.await()
            // This posts only after both requests finish. Either half of the pair is null if its
            // request failed.
            mInitData.postValue(Pair(filmTypeBean, filmListBean))
        }
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
    fun searchFilm(key: String? = null) {
        // Cancelling first means that only the newest search can post a result.
        cancelRequest()
        var call: ApiCall? = null
        call = SearchFilmListTask(object : APIExpandCallback<SearchFilmListBean>() {
            override fun onSuccess(data: SearchFilmListBean?) {
                // The identity check drops replies from a call that a later search or
                // cancelRequest has replaced or cleared.
                if (mApiCall !== call) return
                mApiCall = null
                mLiveData.postValue(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall !== call) return
                mApiCall = null
                mLiveData.postValue(null)
            }
        }).exe(
            mType, mTheme, mCurrentPage, if(key.isNullOrEmpty()) null else key,
            if(key.isNullOrEmpty()) null else 1
        )
        mApiCall = call
    }

}

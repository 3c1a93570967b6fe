/*
 * Loads the audio section's data (city list, broadcast list, discovery page, morning and evening
 * news list) and opens audio red packets, publishing each result to observable holders that UI
 * code collects. Each public method starts a task with an inline callback, and the callback sends
 * the bean or an error to its LiveData or flow. The news list also keeps a request counter and a
 * handle to its latest call, which back isRequesting and cancelApiCall. It also stores the day's
 * display type in shared preferences.
 */
package cn.torvavel.news.listen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.UiState
import zjol.com.cn.player.bean.VideoRedPacketBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.torvavel.news.listen.bean.AudioNewsListBean
import cn.torvavel.news.listen.bean.AudioSquareHomeBean
import cn.torvavel.news.listen.bean.BroadcastListBean
import cn.torvavel.news.listen.bean.CityListBean
import cn.torvavel.news.listen.task.AudioNewsListTask
import cn.torvavel.news.listen.task.AudioSquareHomeListTask
import cn.torvavel.news.listen.task.BroadcastListTask
import cn.torvavel.news.listen.task.CityListTask
import cn.torvavel.news.listen.task.FinishAudioRedPacketTask

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomException

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AudioViewModel : ViewModel() {

    /**
     * On error these receive null instead of a bean, so observers must handle null as failure.
     */
    val mCityListLiveData = MutableLiveData<CityListBean>()
    val mBroadcastListLiveData = MutableLiveData<BroadcastListBean>()

    /**
     * The Pair's second value is the isCache flag from the callback; the state stays Idle until
     * the first reply.
     */
    val mAudioDiscoveryStateFlow = MutableStateFlow<UiState<Pair<AudioSquareHomeBean?, Boolean>>>(UiState.Idle)
    /**
     * Created with default arguments, so it has no replay and no initial value: a red packet
     * result emitted while nothing collects is not replayed later.
     */
    val mRedPacketSharedFlow = MutableSharedFlow<UiState<Pair<String, String?>>>()
    val mAudioNewsStateFlow = MutableStateFlow<UiState<Pair<AudioNewsListBean?, Boolean>>>(UiState.Idle)

    /**
     * Only getAudioNewsData assigns this, so cancelApiCall and isRequesting cover just the news
     * list request.
     */
    private var mApiCall: ApiCall? = null
    /**
     * Incremented for each news request so that callbacks can tell whether they belong to the
     * newest one.
     */
    private var mNewsRequestId = 0

    /**
     * Also clears the handle, so isRequesting reports false right after cancelling.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    //获取城市列表
    fun getCityList() {
        CityListTask(object : APIExpandCallback<CityListBean>() {
            override fun onSuccess(bean: CityListBean?) {
                mCityListLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mCityListLiveData.postValue(null)
            }

        }).exe()
    }

    //获取 电台页面 的列表
    fun getBroadcastList(city: String) {
        BroadcastListTask(object : APIExpandCallback<BroadcastListBean>() {
            override fun onSuccess(bean: BroadcastListBean?) {
                mBroadcastListLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mBroadcastListLiveData.postValue(null)
            }

        }).exe(city)
    }

    /** 发现页面相关数据 */
    fun getAudioDiscoveryData(loadType: LoadType) {
        AudioSquareHomeListTask(
            object : ApiCacheResultCallback<AudioSquareHomeBean>() {
                override fun onSuccess(bean: AudioSquareHomeBean?, isCache: Boolean) {
                    viewModelScope.launch {
                        mAudioDiscoveryStateFlow.value = UiState.Success(bean to isCache, loadType)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    viewModelScope.launch {
                        mAudioDiscoveryStateFlow.value = UiState.Error(CustomException(errCode, errMsg), loadType)
                    }
                }
            }
        ).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network").cacheAge(Int.MAX_VALUE).exe()
    }

    fun openRedPacket(redPacketId: String) {
        FinishAudioRedPacketTask(object : APIExpandCallback<VideoRedPacketBean?>() {
            override fun onSuccess(bean: VideoRedPacketBean?) {
                viewModelScope.launch {
                    // The id is paired with the result so the collector can match it to the packet
                    // that was opened; the url is null when the bean is null.
                    mRedPacketSharedFlow.emit(UiState.Success(redPacketId to bean?.url))
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                viewModelScope.launch {
                    mRedPacketSharedFlow.emit(UiState.Error(CustomException(errCode, errMsg)))
                }
            }
        }).exe(redPacketId)
    }

    /**
     * 晨报 暮报 列表数据
     * */
    fun getAudioNewsData(loadType: LoadType, loadMore: Long? = null) {
        // Load more always sends type 0; Init and refresh send the remembered type, but only if it
        // was stored today.
        val showType = if (loadType == LoadType.LoadMore) {
            0 //加载更多时不读取记录的类型
        } else {
            //当日记忆：如果今天使用过记住的类型
            val record = SPHelper.getInstance().getString("audio_morning_evening_news_date_type", "")
            // The record is today's yyyyMMdd string with one digit appended, so a stored
            // "<today>2" gives type 2. A record from another day, or a last character that is not
            // a digit, gives 0.
            if (!record.isNullOrEmpty() && record.dropLast(1) == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())) {
                record.takeLast(1).toIntOrNull() ?: 0
            } else {
                0
            }
        }
        // Captured before the call so that each callback compares it with the counter, which may
        // have been bumped by a newer request in the meantime.
        val requestId = ++mNewsRequestId
        mApiCall = AudioNewsListTask(
            object : ApiCacheResultCallback<AudioNewsListBean>() {
                override fun onSuccess(bean: AudioNewsListBean?, isCache: Boolean) {
                    // Cleared on a reply to the latest request so isRequesting turns false once
                    // that request finishes.
                    if (requestId == mNewsRequestId) mApiCall = null
                    viewModelScope.launch {
                        // Only first-page network replies overwrite the memory, so cached data
                        // never replaces the type that was stored today.
                        if (loadType != LoadType.LoadMore && !isCache) { //【当日记忆】：请求第一页记录
                            bean?.paper_show_type?.let {
                                val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                                SPHelper.getInstance().put("audio_morning_evening_news_date_type", "$today${it.toInt()}")
                            }
                        }
                        mAudioNewsStateFlow.value = UiState.Success(bean to isCache, loadType)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (requestId == mNewsRequestId) mApiCall = null
                    viewModelScope.launch {
                        mAudioNewsStateFlow.value = UiState.Error(CustomException(errCode, errMsg), loadType)
                    }
                }
            }
        ).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network").cacheAge(Int.MAX_VALUE).exe(showType, loadMore)
    }

    /**
     * True from the moment a news request is issued until the newest one replies or is cancelled.
     */
    val isRequesting get() = mApiCall != null
}

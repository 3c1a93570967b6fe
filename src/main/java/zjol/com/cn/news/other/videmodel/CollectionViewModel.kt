/*
 * Loads the user's collected items (articles, audio, topics, short videos, newspapers) through
 * task objects and publishes each result, paired with its LoadType, on a separate LiveData per
 * kind, while every failure goes to one shared error LiveData. Each load method builds a task with
 * an anonymous callback, picks cache mode and age from the load type, starts it with exe, then
 * stores the returned handle in mApiCall. Callbacks clear mApiCall only when it still holds their
 * own call, and cancelApiCall cancels whichever handle was stored last.
 */
package zjol.com.cn.news.other.videmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.news.home.bean.DataAudioList
import zjol.com.cn.news.home.bean.DataTopicList
import zjol.com.cn.news.other.task.MyCollectAudioListTask
import zjol.com.cn.news.other.task.MyCollectFashionListTask
import zjol.com.cn.news.other.task.MyCollectNewsListTask
import zjol.com.cn.news.other.task.MyCollectNewspaperListTask
import zjol.com.cn.news.other.task.MyCollectTopicListTask

class CollectionViewModel() : ViewModel() {

    /**
     * 新闻文章集合
     */
    private val articleListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataArticleList?>>>()

    private val audioListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataAudioList?>>>()//音频

    private val topicListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataTopicList?>>>()

    private val shortVideoLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ShortVideoBean?>>>()

    private val newspaperLiveData = MutableLiveData<SingleMessage<Pair<LoadType, NewspaperBean?>>>()//报纸

    /**
     * All five loaders post here, so a message carries only the load type and the error, not which
     * kind of list failed.
     */
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()//错误

    /**
     * Holds the handle of the most recently started load; each load overwrites it without
     * cancelling the previous one.
     */
    var mApiCall: ApiCall? = null

    /**
     * 获取音频列表
     */
    fun loadAudioList(loadType: LoadType, id: Long? = null) {
        // Declared before assignment so the callback closure can capture it; it receives the value
        // returned by exe, and the identity checks in the callback compare against that value.
        var call: ApiCall? = null
        // Cache settings by load type: Init gives "cache_when_no_network" with age 2,592,000
        // (60*60*24*30); LoadMore gives "force_network" with age 0; any other type gives
        // "force_network" with age 2,592,000.
        call = MyCollectAudioListTask(object : APIExpandCallback<DataAudioList>() {
            override fun onSuccess(list: DataAudioList?) {
                // Identity check means an older request finishing after a newer one started leaves
                // the newer handle in place.
                if (mApiCall === call) mApiCall = null
                // The pair keeps the load type with the data so observers can tell an initial load
                // from a load-more; postValue lets the callback run off the main thread.
                getAudioListLiveData().postValue(SingleMessage(Pair(loadType, list)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Base error handling runs first, before the handle is cleared and the error is
                // published.
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 60 * 60 * 24 * 30)
                .exe(id)
        // Stored only after exe returns, replacing any earlier handle.
        mApiCall = call
    }

    /**
     * 获取文章列表
     */
    fun loadNewsList(loadType: LoadType, page: Int? = null, id: Long? = null) {

        // Same pattern as the audio loader, with both page and id forwarded to exe.
        var call: ApiCall? = null
        call = MyCollectNewsListTask(object : APIExpandCallback<DataArticleList>() {
            override fun onSuccess(list: DataArticleList?) {
                if (mApiCall === call) mApiCall = null
                getArticleListLiveData().postValue(SingleMessage(Pair(loadType, list)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 60 * 60 * 24 * 30)
                .exe(page, id)
        mApiCall = call
    }


    /**
     * Cancels only the last stored call; with no pending call the safe-call makes this a no-op
     * apart from resetting the field.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    /**
     * 获取报纸列表
     */
    fun loadNewspaperList(loadType: LoadType, id: Long? = null) {

        var call: ApiCall? = null
        // Result is a single NewspaperBean, posted to the newspaper LiveData with the same cache
        // rules.
        call = MyCollectNewspaperListTask(object : APIExpandCallback<NewspaperBean>() {
            override fun onSuccess(bean: NewspaperBean?) {
                if (mApiCall === call) mApiCall = null
                getNewspaperLiveData().postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 60 * 60 * 24 * 30)
                .exe(id)
        mApiCall = call
    }

    /**
     * 获取短视频文章列表
     */
    fun loadFashionList(loadType: LoadType, id: Long? = null) {

        var call: ApiCall? = null
        // Delivers a ShortVideoBean to the short-video LiveData; errors share mErrorLiveData.
        call = MyCollectFashionListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (mApiCall === call) mApiCall = null
                getShortVideoLiveData().postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 60 * 60 * 24 * 30)
                .exe(id)
        mApiCall = call
    }

    /**
     * Loads collected topics with the same handle tracking and cache rules as the other loaders.
     */
    fun loadTopicList(loadType: LoadType, id: Long? = null) {

        var call: ApiCall? = null
        call = MyCollectTopicListTask(object : APIExpandCallback<DataTopicList>() {
            override fun onSuccess(list: DataTopicList?) {
                if (mApiCall === call) mApiCall = null
                getTopicListLiveData().postValue(SingleMessage(Pair(loadType, list)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 60 * 60 * 24 * 30)
                .exe(id)
        mApiCall = call
    }


    /**
     * Getters return the mutable instances themselves, so callers can post to them as well as
     * observe.
     */
    fun getAudioListLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, DataAudioList?>>> {
        return audioListLiveData
    }

    fun getArticleListLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, DataArticleList?>>> {
        return articleListLiveData
    }


    fun getNewspaperLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, NewspaperBean?>>> {
        return newspaperLiveData
    }


    fun getShortVideoLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, ShortVideoBean?>>> {
        return shortVideoLiveData
    }


    fun getTopicListLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, DataTopicList?>>> {
        return topicListLiveData
    }
}

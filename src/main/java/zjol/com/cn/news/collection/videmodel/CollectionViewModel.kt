/*
 * Loads the user's collected items of five kinds (audio, articles, newspapers, short videos,
 * topics) and publishes each result to its own LiveData as a SingleMessage pairing the triggering
 * LoadType with the data. Each load method builds a request task with an anonymous callback, sets
 * cache mode and cache age from the LoadType, starts it, and keeps the task in mApiCall so
 * cancelApiCall can stop it. Failures from all five kinds go to the one shared mErrorLiveData, so
 * an observer can tell them apart only by the LoadType carried with them. Only one task is
 * tracked: each new load overwrites mApiCall, so cancelApiCall reaches only the most recently
 * started one.
 */
package zjol.com.cn.news.collection.videmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.bean.NewspaperCollectListBean
import zjol.com.cn.news.collection.task.MyCollectAudioListTask
import zjol.com.cn.news.collection.task.MyCollectFashionListTask
import zjol.com.cn.news.collection.task.MyCollectNewsListTask
import zjol.com.cn.news.collection.task.MyCollectNewspaperListTask
import zjol.com.cn.news.collection.task.MyCollectTopicListTask
import zjol.com.cn.news.home.bean.DataAudioList
import zjol.com.cn.news.home.bean.DataTopicList

class CollectionViewModel : ViewModel() {

    /**
     * Task of the most recently started load; set back to null by that task's success or error
     * callback, or by cancelApiCall.
     */
    var mApiCall :ApiCall?=null

    /**
     * All result streams are fed with postValue from the callbacks, so delivery works from any
     * thread, but several posts made before the main thread runs leave only the last value for
     * observers.
     */
    val articleListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataArticleList>>>()
    val audioListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataAudioList>>>()
    val topicListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataTopicList>>>()
    val shortVideoLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ShortVideoBean>>>()
    val newspaperLiveData = MutableLiveData<SingleMessage<Pair<LoadType, NewspaperCollectListBean>>>()
    /**
     * Error stream shared by every loader; each value pairs the failed request's LoadType with a
     * CustomException built from the callback's code and message.
     */
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()


    /**
     * The page goes to the task constructor and nextKey to exe. LoadType.Init reads the cache when
     * there is no network and allows 2592000 s of cache age; LoadMore forces the network with age
     * 0; any other type forces the network but keeps the 30-day age.
     */
    fun loadAudioList(loadType: LoadType, page: Int, nextKey: Long? = null) {
        mApiCall = MyCollectAudioListTask(
                object : APIExpandCallback<DataAudioList>() {
                    override fun onSuccess(t: DataAudioList) {
                        mApiCall = null
                        audioListLiveData.postValue(SingleMessage(loadType to t))
                    }

                    // super.onError runs first so the base callback's own error handling still
                    // happens before the reference is cleared and the error is posted.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mApiCall = null
                        mErrorLiveData.postValue(SingleMessage(loadType to CustomException(code, message)))
                    }
                }, page
        )
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType != LoadType.LoadMore) 2592000 else 0) // 30 days in seconds
                .exe(nextKey)
    }



    /**
     * Unlike loadAudioList, page is optional here and both page and nextKey are passed to exe
     * rather than to the task constructor.
     */
    fun loadArticleList(loadType: LoadType, page: Int? = null, nextKey: Long? = null) {
        mApiCall = MyCollectNewsListTask(
                object : APIExpandCallback<DataArticleList>() {
                    override fun onSuccess(t: DataArticleList) {
                        mApiCall = null
                        articleListLiveData.postValue(SingleMessage(loadType to t))
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mApiCall = null
                        mErrorLiveData.postValue(SingleMessage(loadType to CustomException(code, message)))
                    }
                }
        )
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType != LoadType.LoadMore) 2592000 else 0) // 30 days in seconds
                .exe(page, nextKey)
    }

    /**
     * The safe call makes this a no-op when no task is tracked; clearing the field afterwards
     * stops a later call from cancelling the same task again.
     */
    fun cancelApiCall(){
        mApiCall?.cancel()
        mApiCall = null
    }


    /**
     * Newspaper collections page only by nextKey, with no page number.
     */
    fun loadNewspaperList(loadType: LoadType, nextKey: Long? = null) {
        mApiCall = MyCollectNewspaperListTask(
                object : APIExpandCallback<NewspaperCollectListBean>() {
                    override fun onSuccess(t: NewspaperCollectListBean) {
                        mApiCall = null
                        newspaperLiveData.postValue(SingleMessage(loadType to t))
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mApiCall = null
                        mErrorLiveData.postValue(SingleMessage(loadType to CustomException(code, message)))
                    }
                }
        )
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType != LoadType.LoadMore) 2592000 else 0) // 30 days in seconds
                .exe(nextKey)
    }


    fun loadShortVideoList(loadType: LoadType,nextKey: Long? = null){

        // Short-video collections are fetched by MyCollectFashionListTask and delivered as a
        // ShortVideoBean.
        mApiCall =  MyCollectFashionListTask(
                object : APIExpandCallback<ShortVideoBean>() {
                    override fun onSuccess(t: ShortVideoBean) {
                        mApiCall = null
                        shortVideoLiveData.postValue(SingleMessage(loadType to t))
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mApiCall = null
                        mErrorLiveData.postValue(SingleMessage(loadType to CustomException(code, message)))
                    }
                }
        )
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType != LoadType.LoadMore) 2592000 else 0) // 30 days in seconds
                .exe(nextKey)
    }


    /**
     * Topic collections page only by nextKey; cache rules match the other loaders.
     */
    fun loadTopicList(loadType: LoadType, nextKey: Long? = null) {
        mApiCall = MyCollectTopicListTask(
                object : APIExpandCallback<DataTopicList>() {
                    override fun onSuccess(t: DataTopicList) {
                        mApiCall = null
                        topicListLiveData.postValue(SingleMessage(loadType to t))
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        mApiCall = null
                        mErrorLiveData.postValue(SingleMessage(loadType to CustomException(code, message)))
                    }
                }
        )
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType != LoadType.LoadMore) 2592000 else 0) // 30 days in seconds
                .exe(nextKey)
    }
}

/*
 * Loads topic lists for a topic picker and publishes them through LiveData. getRecommendTopic
 * wraps two callback-based tasks in Flowables, zips the hot-topic list with the recently used
 * topic looked up from a stored id, and posts the merged list. searchTopic and createTopic post
 * straight from their task callbacks. The zipped subscription and the current search call are the
 * shared state that cancelRequest disposes or cancels, and onCleared runs it when the view model
 * is destroyed. Failures become empty beans, or for creation a null topic paired with the error
 * message.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import zjol.com.cn.topic.bean.TopicInfoBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CreateTopicTask
import cn.com.jalvimex.biz.core.network.task.HotTopicListTask
import cn.com.jalvimex.biz.core.network.task.SearchTopicListTask
import cn.com.jalvimex.biz.core.network.task.TopicInfoTask

import com.core.network.api.ApiCall
import com.selrovel.core.db.SPHelper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchTopicViewModel : ViewModel() {
    private var mApiCall: ApiCall? = null
    private var mHotTopicSubscribe: Disposable? = null
    val mHotTopicLiveData: MutableLiveData<TopicLabelListBean> by lazy { MutableLiveData() }
    val mSearchTopicLiveData: MutableLiveData<TopicLabelListBean> by lazy { MutableLiveData() }
    /**
     * On success the first value is the created topic (null if the response carried none) and the
     * second is null; on failure the first is null and the second is the error message.
     */
    val mCreateTopicLiveData: MutableLiveData<Pair<TopicLabelBean?,String?>> by lazy { MutableLiveData() }

    /**
     * 取消网络请求
     */
    fun cancelRequest() {
        // Disposing the zipped stream marks both emitters as cancelled, so late task callbacks in
        // getHotTopic and getRecentlyTopicInfo skip emitting.
        if (mHotTopicSubscribe != null && !mHotTopicSubscribe!!.isDisposed) {
            mHotTopicSubscribe!!.dispose()
            mHotTopicSubscribe = null
        }
        mApiCall?.cancel()
        // Clearing the reference also makes any late search callback fail the identity check in
        // searchTopic, so nothing is posted.
        mApiCall = null
    }

    /**
     * 创建话题
     */
    fun createTopic(keyword:String){
        // The creation call is not stored in mApiCall, so cancelRequest does not cancel it.
        CreateTopicTask(object : APIExpandCallback<TopicLabelListBean>() {
            override fun onSuccess(data: TopicLabelListBean?) {
                mCreateTopicLiveData.postValue(Pair(data?.topic_label,null))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mCreateTopicLiveData.postValue(Pair(null,errMsg))
            }

        }).exe(keyword)
    }

    /**
     * 获取推荐话题
     */
    fun getRecommendTopic(topicType:Int) {
        val hotTopic = getHotTopic(topicType)
        val recentlyTopicInfo = getRecentlyTopicInfo(topicType)
        // Each source emits exactly one item and then completes, so zip combines them once. For
        // example, a hot list plus a stored recent topic gives the hot list with its topic_label
        // replaced by that topic. When no id is stored, topic_label is replaced by an empty
        // TopicLabelBean.
        mHotTopicSubscribe = Flowable
                .zip(hotTopic,recentlyTopicInfo,
                        BiFunction { t1, t2 ->
                              t1.apply {
                                  // The hot-topic bean is changed in place and returned as the
                                  // merged result.
                                  topic_label = t2
                              }
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { mHotTopicLiveData.postValue(it) },
                        Consumer { mHotTopicLiveData.postValue(TopicLabelListBean()) })
    }
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
    /**
     * 搜索话题
     */
    fun searchTopic(keyword: String,topicType: Int) {
        mApiCall?.cancel()
        mApiCall = null
        // Declared before assignment so the callbacks can capture it and compare it with mApiCall.
        var call: ApiCall? = null
        call = SearchTopicListTask(object : APIExpandCallback<TopicLabelListBean>() {
            override fun onSuccess(data: TopicLabelListBean?) {
                // Drops results from a call that was replaced by a newer search or cleared by
                // cancelRequest.
                if (mApiCall !== call) return
                mApiCall = null
                mSearchTopicLiveData.postValue(data ?: TopicLabelListBean())
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall !== call) return
                mApiCall = null
                mSearchTopicLiveData.postValue(TopicLabelListBean())
            }
        }).exe(keyword, topicType, 1)
        // The identity checks in the callbacks only pass once this assignment has run.
        mApiCall = call
    }

    /**
     * 查询热门话题
     */
    private fun getHotTopic(topicType: Int): Flowable<TopicLabelListBean> {
        // Task errors are turned into an empty list, so zip never receives an error from this
        // source.
        return Flowable.create({ emitter: FlowableEmitter<TopicLabelListBean> ->
            HotTopicListTask(object : APIExpandCallback<TopicLabelListBean>() {
                override fun onSuccess(data: TopicLabelListBean?) {
                    if (!emitter.isCancelled) {
                        emitter.onNext(data ?: TopicLabelListBean())
                        emitter.onComplete()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!emitter.isCancelled) {
                        emitter.onNext(TopicLabelListBean())
                        emitter.onComplete()
                    }
                }
            }).exe(topicType)

        }, BackpressureStrategy.BUFFER)
    }

    /**
     * 获取最近使用过的话题
     */
    private fun getRecentlyTopicInfo(topicType: Int): Flowable<TopicLabelBean> {
        // Only topic types 2 and 10 read a stored id, each from its own key. Any other type gets
        // an empty string and emits an empty bean without a network call.
        return Flowable.create({ emitter: FlowableEmitter<TopicLabelBean> ->
            val topicIdStr = when (topicType) {
                2 -> {
                    SPHelper.getInstance().getString("sp_key_recently_ugc_normal_topic", "")
                }
                10 ->{
                    SPHelper.getInstance().getString("sp_key_recently_ugc_all_topic","")
                }
                else -> ""
            }
            if (topicIdStr.isNullOrEmpty()) {
                if (!emitter.isCancelled) {
                    emitter.onNext(TopicLabelBean())
                    emitter.onComplete()
                }
            } else TopicInfoTask(object : APIExpandCallback<TopicInfoBean>() {
                override fun onSuccess(data: TopicInfoBean?) {
                    if (!emitter.isCancelled) {
                        // The loaded topic is flagged as recently used before it is emitted.
                        data?.topic_label?.apply {
                            isRecently_used = true
                        }
                        emitter.onNext(data?.topic_label ?: TopicLabelBean())
                        emitter.onComplete()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!emitter.isCancelled) {
                        emitter.onNext(TopicLabelBean())
                        emitter.onComplete()
                    }
                }
            }).exe(topicIdStr)

        }, BackpressureStrategy.BUFFER)
    }
}

/*
 * Runs paged group searches through SearchGroupTask and posts results or errors as one-shot
 * SingleMessage values tagged with the load type. mKeyword and mPageIndex hold the search the
 * screen currently wants, and callers must update them before calling searchGroup, because replies
 * for any other keyword or page are dropped. This lets a newer search or page overtake slower
 * replies to earlier ones.
 */
package cn.com.jalvimex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.LoadType.Init
import cn.com.jalvimex.biz.core.model.type.LoadType.LoadMore
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupListBean
import cn.com.jalvimex.im.tencent.tuigroup.task.SearchGroupTask

import com.selrovel.core.model.CustomException

class SearchGroupViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<SingleMessage<Pair<LoadType, SearchGroupListBean?>>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    // 当前搜索词
    var mKeyword: String? = null
    var mPageIndex: Int = 1

    fun searchGroup(type: LoadType? = Init,page: Int? = 1,keyword: String? = null) {
        // type is compared as passed: Init may read cache when there is no network, LoadMore uses
        // a cache age of 0, and other types, including null, force the network and keep the age of
        // 60*60*24*30 = 2,592,000.
        SearchGroupTask(object : APIExpandCallback<SearchGroupListBean>() {
            override fun onSuccess(bean: SearchGroupListBean?) {
                if(keyword == mKeyword && page ==  mPageIndex) {
                    // Each result item is stamped with the keyword it was found for.
                    bean?.list?.forEach { it.keyword = keyword }
                    resultLiveData.postValue(
                        SingleMessage(Pair(type ?: Init, bean))
                    )
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if(keyword == mKeyword && page == mPageIndex) {
                    mPageIndex -- // 失败时移除当前页码
                    mErrorLiveData.postValue(
                        SingleMessage(
                            Pair(
                                type ?: Init, CustomException(errCode, errMsg)
                            )
                        )
                    )
                }
            }
        }).cacheMode(if(type == Init) "cache_when_no_network" else "force_network")
            .cacheAge(if(type == LoadMore) 0 else (60 * 60 * 24 * 30)) // 最多缓存一月
            .exe(page,keyword)
    }
}

/*
 * Runs a paged keyword search over one conversation's local messages and publishes the matches as
 * SearchDataBean rows through mMessageLiveData. Callers set mKeyword and mPageIndex before calling
 * searchLocalMessages. Both callbacks compare their own keyword and page with these fields, so
 * only the newest request posts. Only the last converted SearchMessageBean is read, and its
 * messageCount goes into mTotalCount.
 */
package com.tencent.qcloud.tuikit.tuisearch.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBeanUtil
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchMessageBean

class SearchMessageViewModel : ViewModel() {

    companion object {
        /**
         * Number of matches asked for per page.
         */
        const val PAGE_SIZE = 20
    }

    var mMessageLiveData: MutableLiveData<List<SearchDataBean>> = MutableLiveData()
    /**
     * Page of the newest request; onError steps it back by one when a page after page 0 fails.
     */
    var mPageIndex = 0
    var mChatId: String? = null
    /**
     * Limits the search to this conversation through the search parameters.
     */
    var mConversationId: String? = null
    var mChatType = V2TIMConversation.V2TIM_C2C
    /**
     * Match count from the last successful search; it is 0 after an empty result.
     */
    var mTotalCount = 0
    var mKeyword: String? = null

    fun searchLocalMessages(keyword: String?, pageIndex: Int) {
        val searchParam = V2TIMMessageSearchParam()
        searchParam.keywordList = listOf(keyword)
        searchParam.pageSize = PAGE_SIZE
        searchParam.pageIndex = pageIndex
        searchParam.conversationID = mConversationId
        V2TIMManager.getMessageManager().searchLocalMessages(searchParam, object : V2TIMValueCallback<V2TIMMessageSearchResult> {
            override fun onSuccess(v2TIMMessageSearchResult: V2TIMMessageSearchResult) {
                // Ignore results that belong to an outdated search
                if (!TextUtils.equals(keyword, mKeyword) || pageIndex != mPageIndex) {
                    return
                }
                val data = SearchDataBeanUtil.convertSearchResultItems2SearchMessageBeans(v2TIMMessageSearchResult.messageSearchResultItems)
                var searchMessageItem: SearchMessageBean? = null
                if (data != null) {
                    // An empty converted list gives null here, which is handled as no matches
                    // below.
                    searchMessageItem = data.lastOrNull()
                }

                val result = ArrayList<SearchDataBean>()
                // Reset before the empty check, so a search with no hits reports 0 rather than the
                // previous count.
                mTotalCount = 0
                if (searchMessageItem == null || searchMessageItem.messageInfoList.isNullOrEmpty()) {
                    // An empty list is still posted, so observers drop rows left from an earlier
                    // search.
                    mMessageLiveData.postValue(result)
                    return
                }
                mTotalCount = searchMessageItem.messageCount
                val messageItemList = searchMessageItem.messageInfoList!!
                messageItemList.forEach {
                    val item = SearchDataBean()
                    // The first non-empty name wins, in this order: friend remark, name card,
                    // nickname, then sender ID. With no remark and name card "Amy", the title is
                    // "Amy".
                    item.title = when {
                        !it.friendRemark.isNullOrEmpty() -> {
                            it.friendRemark
                        }
                        !it.nameCard.isNullOrEmpty() -> {
                            it.nameCard
                        }
                        !it.nickName.isNullOrEmpty() -> {
                            it.nickName
                        }
                        else -> {
                            it.fromUser
                        }
                    }
                    val timMessage = it.timMessage
                    // Group tip messages get no subtitle. Other messages use extra only when it is
                    // a String, and otherwise get null.
                    item.subTitle = if (timMessage != null && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                        null
                    } else {
                        it.extra as? String
                    }
                    item.iconPath = it.faceUrl
                    item.userID = it.userId
                    item.groupID = it.groupId
                    item.isGroup = it.isGroup
                    item.locateTimMessage = it.timMessage
                    // Each row keeps the keyword it was found with.
                    item.keyword = keyword
                    result.add(item)
                }

                // postValue hands the list to observers on the main thread, whatever thread this
                // callback runs on.
                mMessageLiveData.postValue(result)
            }

            override fun onError(code: Int, desc: String?) {
                // The condition means this search is still the current one. Rolling a later page's
                // mPageIndex back lets the same page be requested again, and the empty list is still
                // posted (a failed first page clears the old results).
                if (!(!TextUtils.equals(keyword, mKeyword) || pageIndex != mPageIndex)) {
                    if (pageIndex > 0) {
                        mPageIndex--
                    }
                    mMessageLiveData.postValue(ArrayList<SearchDataBean>())
                }
            }
        })
    }
}

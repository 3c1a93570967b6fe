/*
 * Runs the column-list and follow-topic network tasks and turns their callbacks into output that
 * callers can observe. loadColumns publishes either a result or an error as LiveData wrapped in
 * SingleMessage. followColumn reports text through messageFlow and pushes the new follow state to
 * LocalTopicFollowStatusManager. Each call builds a fresh task and callback, so overlapping calls
 * run independently and may finish in any order.
 */
package zjol.com.cn.news.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager

import com.selrovel.core.model.CustomException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import zjol.com.cn.news.home.bean.ColumnCategoryBean
import zjol.com.cn.news.home.task.ColumnListTask

class ColumnViewManageModel : ViewModel() {

    val columnCategoryLiveData = MutableLiveData<SingleMessage<ColumnCategoryBean>>()

    val errorLiveData = MutableLiveData<SingleMessage<CustomException>>()
    /**
     * This flow has no replay or buffer, so a message emitted while nothing is collecting it is
     * lost.
     */
    val messageFlow = MutableSharedFlow<String>()

    fun loadColumns(id: Long?) {
        ColumnListTask(object : APIExpandCallback<ColumnCategoryBean>() {
            override fun onSuccess(bean: ColumnCategoryBean?) {
                // A null body still counts as success and is posted as an empty
                // ColumnCategoryBean.
                columnCategoryLiveData.postValue(SingleMessage(bean ?: ColumnCategoryBean()))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                errorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe(id)
    }

    /**
     * 关注专栏
     *
     * @param topicId 专栏id
     * @param isFollow 是否关注
     */
    fun followColumn(topicId: String?, isFollow: Boolean) {
        FollowTopicTask(object : APIExpandCallback<Void>() {
            override fun onSuccess(data: Void?) {
                // Emitting needs a coroutine, and viewModelScope drops it if the ViewModel is
                // cleared first.
                viewModelScope.launch {
                    messageFlow.emit(
                        if (isFollow) "关注成功，可在关注频道查看"
                        else "已取消关注"
                    )
                }
                LocalTopicFollowStatusManager.getInstance()
                    .notifyTopicFollowStatusChanged(topicId, isFollow)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Code 56100 is handled as followed: the local state is set to true whatever
                // isFollow was, and no message is emitted.
                if (errCode == 56100) {
                    LocalTopicFollowStatusManager.getInstance()
                        .notifyTopicFollowStatusChanged(topicId, true)
                } else {
                    viewModelScope.launch {
                        messageFlow.emit(errMsg.orEmpty())
                    }
                }
            }
        }).exe(topicId, isFollow);
    }
}

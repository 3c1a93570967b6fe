/*
 * Runs the column management screen's two remote calls. Loading the list posts either a bean or an
 * error to separate LiveData, each wrapped in SingleMessage. A follow or unfollow call emits
 * user-facing text on messageFlow and pushes the resulting state to LocalTopicFollowStatusManager.
 */
package zjol.com.cn.news.column.viewmodel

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

    val mColumnLiveData = MutableLiveData<SingleMessage<ColumnCategoryBean>>()

    val mColumnErrorLiveData = MutableLiveData<SingleMessage<CustomException>>()

    /**
     * This flow has no replay or buffer, so a message emitted while nothing is collecting is
     * dropped.
     */
    val messageFlow = MutableSharedFlow<String>()


    fun followColumn(topicId: String?, followed: Boolean) {
        FollowTopicTask(object : APIExpandCallback<Void?>() {
            override fun onError(code: Int, message: String) {
                // Error 56100 is treated as an outcome, not a failure: the local status becomes
                // followed and no message is emitted.
                if (code == 56100) { //已关注
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(topicId, true)
                } else {
                    viewModelScope.launch {
                        messageFlow.emit(message)
                    }
                }
            }

            override fun onSuccess(v: Void?) {
                viewModelScope.launch {
                    messageFlow.emit(if (followed) "关注成功，可在关注频道查看" else "已取消关注")
                }
                // The broadcast state is the requested one, so a successful unfollow sends false.
                LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(topicId, followed)
            }
        }).exe(topicId, followed)
    }

    fun loadColumnList(l: Long?) {
        ColumnListTask(object : APIExpandCallback<ColumnCategoryBean>() {
            override fun onSuccess(bean: ColumnCategoryBean?) {
                // postValue allows this callback to run off the main thread. A null body becomes
                // an empty ColumnCategoryBean, so observers get no null on success.
                mColumnLiveData.postValue(SingleMessage(bean ?: ColumnCategoryBean()))
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                mColumnErrorLiveData.postValue(SingleMessage(CustomException(code, message)))
            }
        }).exe(l)
    }
}

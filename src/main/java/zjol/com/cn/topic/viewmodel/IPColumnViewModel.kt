/*
 * Loads the IP column collection and publishes each result as a UiState on a StateFlow. loadData
 * cancels any request still running, then runs IPColumnCollectionTask from either zero or the
 * stored offset. Its callbacks clear apiCall and write Success or Error, tagged with the LoadType
 * that started them. The offset is the number of blocks loaded so far, so the next LoadMore can
 * continue from there. The pending call is also cancelled when the ViewModel is cleared.
 */
package zjol.com.cn.topic.viewmodel

import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import zjol.com.cn.topic.bean.IPColumnBean
import zjol.com.cn.topic.task.IPColumnCollectionTask

class IPColumnViewModel : ViewModel() {

    private val mutableState = MutableStateFlow<UiState<IPColumnBean?>>(UiState.Idle)
    val uiState: StateFlow<UiState<IPColumnBean?>> = mutableState.asStateFlow()

    private var apiCall: ApiCall? = null

    /**
     * This is the start index for the next LoadMore. It only moves forward on a successful
     * response.
     */
    private var offset: Int = 0

    fun cancelApiCall() {
        apiCall?.cancel()
        apiCall = null
    }

    fun loadData(type: LoadType) {
        apiCall?.cancel()
        val isLoadMore = type == LoadType.LoadMore
        // Only LoadMore continues from offset. Every other LoadType starts again from zero.
        val start = if (isLoadMore) offset else 0
        apiCall = IPColumnCollectionTask(object : APIExpandCallback<IPColumnBean?>() {
            override fun onSuccess(data: IPColumnBean?) {
                apiCall = null
                // For example, start 20 with 10 blocks returned gives an offset of 30. Null data
                // or null blocks leave the offset at start, and a non-LoadMore load resets it to
                // the returned block count.
                offset = start + (data?.blocks?.size ?: 0)
                mutableState.value = UiState.Success(data, type)
            }

            // The offset is left unchanged here, so a retried LoadMore asks for the same start
            // again.
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                apiCall = null
                mutableState.value = UiState.Error(CustomException(code, message), type)
            }
        }).cacheMode(if (type == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (isLoadMore) 0 else 30 * 24 * 3600)
            .exe(start)
    }

    override fun onCleared() {
        cancelApiCall()
        super.onCleared()
    }
}

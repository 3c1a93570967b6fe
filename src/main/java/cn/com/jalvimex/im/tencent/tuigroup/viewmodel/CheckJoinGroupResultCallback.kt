/*
 * Copies the role from the first group-info query result into the given GroupInfo, then emits null
 * on the view model's join-group error flow. The error path emits the same null but leaves the
 * role unchanged.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import androidx.lifecycle.viewModelScope

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo

import kotlinx.coroutines.launch

class CheckJoinGroupResultCallback(
    private val info: GroupInfo,
    private val viewModel: GroupViewModel,
) : V2TIMValueCallback<List<V2TIMGroupInfoResult?>> {
    /**
     * 查询群成员是否进群回调成功
     * @param v2TIMGroupInfoResults 群信息
     */
    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult?>) {
        // An empty list, a null entry or missing group info all give role 0.
        info.role = v2TIMGroupInfoResults.firstOrNull()?.groupInfo?.role ?: 0
        viewModel.viewModelScope.launch {
            viewModel.joinGroupErrorFlow.emit(null)
        }
    }

    /**
     * 查询群成员是否进群回调失败
     * @param code 错误码
     * @param desc 错误描述
     */
    override fun onError(code: Int, desc: String?) {
        viewModel.viewModelScope.launch {
            viewModel.joinGroupErrorFlow.emit(null)
        }
    }
}

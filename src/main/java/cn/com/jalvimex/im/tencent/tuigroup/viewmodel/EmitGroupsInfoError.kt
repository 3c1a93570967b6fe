/*
 * Reports a failed group-info load by emitting a pair with no group list and a CustomException
 * holding the code and its converted IM error message.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.model.CustomException

/**
 *
 * 处理群信息处理，错误信息
 *
 */
suspend fun emitGroupsInfoError(viewModel: GroupViewModel, code: Int, desc: String?) {
    val pair = Pair<MutableList<GroupInfo>?, CustomException?>(
        null,
        CustomException(
            code,
            ErrorMessageConverter.convertIMError(code, desc)
        )
    )
    viewModel.groupsInfoFlow.emit(pair)
}

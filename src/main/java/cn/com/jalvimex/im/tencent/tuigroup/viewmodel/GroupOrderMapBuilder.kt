package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import androidx.lifecycle.viewModelScope
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

internal suspend fun buildGroupOrder(
        latch: CountDownLatch,
        groupIdList: MutableList<String>,
        viewModel: GroupViewModel,
        groupList: MutableList<GroupInfo>
) {
    // Blocks until the latch is released, then maps each group id to its position in the id list
    latch.await()
    // With duplicate ids the last position wins, e.g. ["a","b","a"] maps a to 2 and b to 1.
    val orderMap = groupIdList.withIndex().associate { it.value to it.index }
    // Emission is launched in viewModelScope, so this function returns without waiting for the
    // sorted list to be emitted.
    viewModel.viewModelScope.launch { emitSortedGroups(viewModel, groupList, orderMap) }
}

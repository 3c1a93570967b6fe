/*
 * Runs buildGroupOrder on the IO dispatcher so its blocking latch wait stays off the caller's
 * thread.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadGroupOrder(
    latch: CountDownLatch,
    groupIdList: MutableList<String>,
    viewModel: GroupViewModel,
    groupList: MutableList<GroupInfo>
) {
    withContext(Dispatchers.IO) {
        // Returns once the sorted emit is launched, not when it completes.
        buildGroupOrder(latch, groupIdList, viewModel, groupList)
    }
}

package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.friends.ContactsListResponse
import com.core.network.callback.ApiCallback

/**
 * 查找联系人（已上报通讯录中的用户）
 */
class ContactsListTask(callback: ApiCallback<ContactsListResponse>?) : APIGetTask<ContactsListResponse>(callback) {

    override fun getApi(): String = "/api/ugc_recommend/contacts_list"

    /**
     * params[0] is the paging cursor (sort_number of the last row shown), sent as start; null sends none.
     */
    override fun onSetupParams(vararg params: Any?) {
        params.getOrNull(0)?.let { put("start", it) }
    }
}

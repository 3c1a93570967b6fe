/*
 * Requests the group share template from a fixed endpoint with no parameters.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupCardTemplateBean
import com.core.network.callback.ApiCallback

class GroupCardTask(callback: ApiCallback<GroupCardTemplateBean>?):APIGetTask<GroupCardTemplateBean>(callback) {
    override fun getApi(): String ="/api/im/group/share_template"
    /**
     * Left empty, so any arguments passed in are ignored.
     */
    override fun onSetupParams(params: Array<out Any>?) {

    }
}

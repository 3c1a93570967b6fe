/*
 * GET request task that fetches the accounts of one matrix category as a MatrixUserBean, with
 * optional paging.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.fashion.bean.MatrixUserBean

class MatrixUserTask(callback: ApiCallback<MatrixUserBean?>) : APIGetTask<MatrixUserBean?>(callback) {

    override fun getApi(): String {
        return "/api/cmh_class/account/list"
    }

    override fun onSetupParams(vararg objects: Any?) {
        // The first argument becomes class_id and the second becomes start. Null arguments are
        // skipped, so passing null, 20 sends only start.
        if (objects != null && objects.isNotEmpty()) {
            objects[0]?.let { put("class_id", it) }
            if (objects.size > 1) {
                objects[1]?.let { put("start", it) }
            }
        }
    }

}

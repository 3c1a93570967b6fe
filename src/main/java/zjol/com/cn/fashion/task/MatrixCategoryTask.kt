/*
 * GET request task that fetches the matrix category list as a MatrixCategoryListBean; it adds no
 * parameters, so any arguments passed in are ignored.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.fashion.bean.MatrixCategoryListBean

class MatrixCategoryTask(callback: ApiCallback<MatrixCategoryListBean?>) : APIGetTask<MatrixCategoryListBean>(callback) {

    override fun getApi(): String {
        return "/api/cmh_class/list"
    }

    override fun onSetupParams(vararg objects: Any?) {

    }

}

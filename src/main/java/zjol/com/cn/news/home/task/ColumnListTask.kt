/*
 * GET request for all columns of one class, with result type ColumnCategoryBean. Its only
 * parameter is class_id, taken from the first argument.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.ColumnCategoryBean

class ColumnListTask(callback: ApiCallback<ColumnCategoryBean>?) :
    APIGetTask<ColumnCategoryBean>(callback) {

    override fun getApi(): String{
        return "/api/ugc_topic/cloumns_all_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // If params is null or empty, or its first entry is null, this returns before put and
        // leaves class_id unset.
        put("class_id", params?.getOrNull(0) ?: return)
    }
}

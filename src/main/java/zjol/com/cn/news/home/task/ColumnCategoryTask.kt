/*
 * GET request for the column class list, with result type ColumnCategoryListBean. onSetupParams
 * adds nothing, so any arguments passed in are ignored.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.ColumnCategoryListBean

class ColumnCategoryTask(callback: ApiCallback<ColumnCategoryListBean>?) :
    APIGetTask<ColumnCategoryListBean>(callback) {

    override fun getApi(): String{
        return "/api/ugc_topic/cloumns_class_list"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}

/*
 * Lists the circles in one category in pages, with arguments mapped to class_id, size and start in
 * that order.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 分类下的圈子列表
 */
class CircleListOfCategoryTask(
    callback: ApiCallback<CircleListResponse>?
) : APIGetTask<CircleListResponse>(callback){

    override fun getApi(): String {
        return "/api/circle/list_of_class"
    }

    /**
     * A missing or null class_id is not caught here, and the request still goes out with whatever
     * keys were given. For example, arrayOf(5, 20) sends class_id=5 and size=20, then stops before
     * start.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let {put("class_id",it)} //必填，圈子分类id
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let {put("size",it)} //分页大小
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let {put("start",it)} //分页位置
            } else {
                return
            }
        }
    }
}

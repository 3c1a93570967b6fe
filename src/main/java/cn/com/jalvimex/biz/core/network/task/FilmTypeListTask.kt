/*
 * Loads the list of film types with a GET request, parsed into FilmTypeListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.FilmTypeListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class FilmTypeListTask(callback: ApiCallback<FilmTypeListBean>) : APIGetTask<FilmTypeListBean>(callback) {

    override fun getApi(): String {
        return "/api/media/type_list"
    }

    /**
     * Any arguments are ignored, and nothing is put.
     */
    override fun onSetupParams(params: Array<out Any?>?) {

    }

}

/*
 * Requests the hot group list, passing a current value and an optional search keyword as
 * parameters.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupListBean
import com.core.network.callback.ApiCallback

class SearchGroupTask(callback: ApiCallback<SearchGroupListBean>?) : APIGetTask<SearchGroupListBean>(callback) {
    override fun getApi(): String = "/api/im/group/hot_list"

    /**
     * Index 0 becomes current and index 1 becomes keyword. For example, arrayOf(2, "abc") sends
     * current=2 and keyword=abc, while arrayOf(1) sends only current=1.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()){
                it[0]?.let{number->
                    put("current",number)
                }
                if (it.size>1){
                    it[1]?.let{key->
                        put("keyword",key)
                    }
                }
            }
        }
    }
}

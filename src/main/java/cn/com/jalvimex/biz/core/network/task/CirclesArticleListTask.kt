/*
 * Fills the GET parameters for the circle article list request from positional arguments and
 * supplies its endpoint path. Each later argument is considered only when all earlier positions
 * were passed.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 描述：圈子文章列表
 */
class CirclesArticleListTask(callback: ApiCallback<ShortVideoBean>?) : APIGetTask<ShortVideoBean>(callback){
    override fun onSetupParams(vararg params: Any?) {

        // When the first argument is null, only show_statics_type is sent.
        params[0]?.let{
            put("id",params[0])

            val  parSize =params.size
            if(parSize>1){//拼接params
                put("sort_type",params[1])

                if(parSize>2){
                    // Optional values are matched by exact runtime type: an Int 5 here is skipped
                    // while 5L is sent, and 0L is dropped.
                    if(params[2] is Long && (params[2]as Long)!=0L){
                        put("board_id",params[2])
                    }
                    if(parSize>3){
                        // start must be a positive Double, so 0.0 or an Int offset is left out.
                        if(params[3] is Double && (params[3]as Double)>0){
                            put("start",params[3])
                        }
                        if(parSize>4){
                            if(params[4] is Int && (params[4]as Int)>0){
                                put("list_count",params[4])
                            }

                            if(parSize>5){
                                // show_video is sent for any Boolean, false included.
                                if(params[5] is Boolean) {
                                    put("show_video",params[5])
                                }
                            }
                        }
                    }
                }

            }

        }

        // This is added on every call, even when no arguments are given.
        put("show_statics_type","1,2,3,4")
    }

    override fun getApi(): String {
        return "/api/circle/article_list"
    }

}

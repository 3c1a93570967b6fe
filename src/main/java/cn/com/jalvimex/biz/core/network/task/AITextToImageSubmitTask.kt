/*
 * Submits a text-to-image job, mapping positional arguments in order to description, style, count
 * and size_type, with the reply typed as AITextToImageTaskBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AITextToImageTaskBean
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import com.core.network.callback.ApiCallback

/**
 * 提交文生图任务
 */
class AITextToImageSubmitTask(
    callback: ApiCallback<AITextToImageTaskBean>?
) : APIPostTask<AITextToImageTaskBean>(callback){

    override fun getApi(): String {
        return "/api/ai/create/submitTxtToImageTask"
    }

    /**
     * Packing stops at the first missing index, while a null entry drops only its own key. For
     * example, arrayOf("cat", null) sends description only and returns before count. size_type is
     * passed through as given, so the ratio codes in its comment are not checked here.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("description", it) } //必填，输入的描述
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("style", it) } // 艺术风格
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("count", it) }
            } else {
                return
            }
            if (it.size > 3) {
                it[3]?.let { put("size_type", it) } // 图片比例 0-1:1（512*512）, 一 1-2:3（768*912）, 二 2-3:2（864*640）, 三 3-9:16（512*912）
            } else {
                return
            }
        }
    }
}

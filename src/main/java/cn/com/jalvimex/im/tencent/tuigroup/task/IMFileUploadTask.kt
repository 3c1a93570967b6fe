/*
 * Uploads a file to the IM file endpoint through APIUploadTask, with an optional returnId
 * parameter.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask
import com.core.network.callback.ApiCallback

class IMFileUploadTask(callback: ApiCallback<UploadFileBean>?) : APIUploadTask<UploadFileBean>(callback) {
    override fun getApi(): String = "/api/file/im/upload"

    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            // Index 0 reaches putFile under the key file only if it is a String. Any other type is
            // dropped without error, while returnId from index 1 is still sent.
            if (it.isNotEmpty()){
                (it[0] as? String)?.let {file->
                    putFile("file",file)
                }
                if (it.size>1){
                    it[1]?.let {id->
                        put("returnId",id)
                    }
                }
            }
        }
    }
}

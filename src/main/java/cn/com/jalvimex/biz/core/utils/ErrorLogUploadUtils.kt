package cn.com.jalvimex.biz.core.utils

import android.app.Activity
import android.content.Context
import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import cn.com.jalvimex.biz.core.network.task.UploadFileTask
import com.selrovel.core.utils.ZBToast
import java.io.File

/**
 * 错误日志上传：外部缓存目录中的 crash.txt（只留最新 MAX_NUM 条）先作为文件上传，
 * 再把返回的文件 id 作为 crash_id 提交；都成功后删除日志文件。
 */
object ErrorLogUploadUtils {
    private const val MAX_NUM = 10 //最多上传日志条数
    private const val SEPARATOR = "数据分割线"

    @JvmStatic
    fun uploadErrorLog(context: Context) {
        val errorLog = File(context.externalCacheDir, "crash.txt")
        if (!errorLog.exists() || errorLog.length() <= 0) {
            ZBToast.showShortTextToast(context, "暂无崩溃日志")
            return
        }
        LoadingDialogUtils.newInstance().showLoading(context as? Activity, "日志上传中...")
        try {
            // 删除前面的数据，只留最新的 MAX_NUM 条
            val logs = errorLog.readText().split(SEPARATOR)
            if (logs.size > MAX_NUM) {
                errorLog.writeText(logs.subList(logs.size - MAX_NUM, logs.size).joinToString(SEPARATOR))
            }
        } catch (e: Exception) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, e.message)
            return
        }
        UploadFileTask(object : APIExpandCallback<UploadFileBean>() {
            override fun onSuccess(data: UploadFileBean?) {
                val crashId = data?.id
                if (crashId.isNullOrEmpty()) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "上传失败")
                } else {
                    submit(errorLog, crashId)
                }
            }

            override fun onError(error: String?, code: Int) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, error)
            }
        }).exe(errorLog.absolutePath, true)
    }

    //上传成功提交 crash_id
    private fun submit(errorLog: File, crashId: String) {
        object : APIPostTask<String>(object : APIExpandCallback<String>() {
            override fun onSuccess(data: String?) {
                errorLog.delete()
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "上传成功")
            }

            override fun onError(error: String?, code: Int) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, error)
            }
        }) {
            override fun getApi(): String = "/api/app_error_log/create"

            override fun onSetupParams(vararg params: Any?) {
                put("crash_id", params[0])
                put("gt_client_id", params[1])
            }
        }.exe(crashId, UserBiz.get().clientId)
    }
}

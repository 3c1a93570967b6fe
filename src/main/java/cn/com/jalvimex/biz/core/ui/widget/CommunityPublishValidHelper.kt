package cn.com.jalvimex.biz.core.ui.widget

import android.app.Activity
import android.content.Intent

import cn.com.jalvimex.biz.core.model.CheckUGCPublishValidData
import cn.com.jalvimex.biz.core.network.task.CheckUGCPublishValidTask

import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.ZBToast

/**
 * Asks the server whether the user may publish in the community (/api/community/validate) and
 * answers through callback: true when publishing is allowed. A frozen account gets false and the
 * freeze notice (AccountPublishFreezeActivity, with the freeze data); a failed check gets false
 * and the error as a toast. The answer is dropped when the activity is gone by then.
 */
class CommunityPublishValidHelper(
    private val activity: Activity?,
    private val callback: (Boolean) -> Unit
) {

    init {
        CheckUGCPublishValidTask(object : ApiCallback<CheckUGCPublishValidData> {
            override fun onSuccess(data: CheckUGCPublishValidData?) {
                val host = activity ?: return
                if (host.isFinishing || host.isDestroyed) {
                    return
                }
                val freeze = data?.freeze
                if (freeze != null) {
                    host.startActivity(
                        Intent().setClassName(host, FREEZE_ACTIVITY)
                            .putExtra(KEY_PUBLISH_PERMISSION_DATA, freeze as java.io.Serializable)
                    )
                    callback(false)
                } else {
                    callback(true)
                }
            }

            override fun onError(code: Int, errorMsg: String?) {
                val host = activity ?: return
                if (host.isFinishing || host.isDestroyed) {
                    return
                }
                if (!errorMsg.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(host, errorMsg)
                }
                callback(false)
            }
        }).setTag(activity).exe()
    }

    companion object {
        /** The freeze notice; its extra key is AccountPublishFreezeActivity.KEY_PUBLISH_PERMISSION_DATA. */
        private const val FREEZE_ACTIVITY = "cn.com.jalvimex.biz.core.ui.activity.AccountPublishFreezeActivity"
        private const val KEY_PUBLISH_PERMISSION_DATA = "key_publish_permission_data"
    }
}

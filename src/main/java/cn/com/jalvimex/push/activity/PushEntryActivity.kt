/*
 * A transparent activity that handles a tapped push notification and then closes itself. jump
 * reads the intent extras and checks the AppManager stack for a live MainActivityInterface. When
 * the extras carry the needed ids, it sends push feedback and reports the open event. It then
 * navigates either straight to the url or through the launcher main route. It runs from both
 * onCreate and onNewIntent, so a reused instance handles each new notification the same way.
 */
package cn.com.jalvimex.push.activity

import android.content.Intent
import android.os.Bundle
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.push.network.OpenNewsTask
import cn.torvavel.news.analytics.Analytics
import com.igexin.sdk.PushManager
import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.isActivityAlive

class PushEntryActivity : TransparentActivity() {

    /**
     * 处理推送点击：上报回执与打开事件后跳转到目标页面
     */
    fun jump() {
        AppManager.getInstance().time = 0
        val newsUrl = intent.getStringExtra("url")
        // 是否已有存活的主界面，有则直接打开链接，否则经主界面打开
        var hasExistMainActivity = false
        val activityStack = AppManager.getInstance().activityStack
        // A null or empty stack leaves the flag false, so navigation goes through the launcher
        // main route.
        if (activityStack != null && !activityStack.isEmpty()) {
            for (activity in activityStack) {
                if (activity is MainActivityInterface) {
                    if (activity.isActivityAlive()) {
                        hasExistMainActivity = true
                        break
                    }
                }
            }
        }
        val taskID = intent.getStringExtra("task_id")
        val messageID = intent.getStringExtra("message_id")
        // A missing extra reads as 0, which skips the open-news task and the analytics report
        // below.
        val uploadMessageId = intent.getLongExtra("upload_message_id", 0)
        // Feedback goes to PushManager only when both task_id and message_id are non-empty.
        if (!taskID.isNullOrEmpty() && !messageID.isNullOrEmpty()) {
            PushManager.getInstance().sendFeedbackMessage(this, taskID, messageID, 60002)
        }
        if (uploadMessageId != 0L) {
            OpenNewsTask(null).exe(uploadMessageId)
            Analytics.createBuilderWithPageAndTrack(
                "210007",
                "通知栏",
                false
            )
                .eventName("从推送打开")
                .notificationId(uploadMessageId.toString())
                .build().report()
        }
        if (hasExistMainActivity) {
            Nav.with(this).to(newsUrl)
        } else {
            // The url is passed to the launcher main route under the same "url" key in the extras
            // bundle.
            val bundle = Bundle()
            bundle.putString("url", newsUrl)
            Nav.with(this)
                .setExtras(bundle)
                .to(getString(R.string.router_path_launcher_main))
        }
        // The activity finishes right after navigating, so this transparent screen does not stay
        // in the back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jump()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // jump reads the intent property, so it must be replaced first; otherwise a reused
        // instance would act on the previous notification's extras.
        setIntent(intent)
        jump()
    }

}

/*
 * Receives the callback sent after a plain pin request and shows the tip toast carried in the
 * intent.
 */
package cn.com.jalvimex.biz.core.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.selrovel.core.utils.ZBToast

class NormalCreateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            if (it.action == "action_create_shortcut") {
                val tip = it.getStringExtra("tip")
                val manufacturer = Build.MANUFACTURER.lowercase()
                // Huawei and Samsung devices are skipped, so no tip toast appears there; every
                // other manufacturer gets it.
                if (!manufacturer.contains("huawei") && !manufacturer.contains("samsung")) {
                    ZBToast.showShortTextToast(context,tip)
                }
            }
        }
    }
}

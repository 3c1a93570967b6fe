/*
 * Finishes the same-name pinning path of ShortcutUtils. The pin request carries a PendingIntent
 * aimed here, holding the shortcut id, the real title and a tip. When the launcher fires it after
 * pinning, the receiver finds the pinned shortcut by id, swaps its temporary dotted label for the
 * real title, pushes the update and shows the tip.
 */
package cn.com.jalvimex.biz.core.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

import com.selrovel.core.utils.ZBToast

class AutoCreateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            if (it.action == "action_update_shortcut") {
                val id = it.getStringExtra("id")
                val title = it.getStringExtra("title")
                val tip = it.getStringExtra("tip")
                // Without an id or title there is nothing to look up or rename, so the broadcast
                // is dropped silently.
                if (id == null || title == null) {
                    return
                }
                val shortcutInfoCompat: ShortcutInfoCompat? = ShortcutUtils.fetchExitShortcut(context,id)
                if (shortcutInfoCompat != null) {
                    // 反射修改名字
                    try {
                        // The title is set by reflection on the field "mLabel". If this fails, the
                        // exception is caught below and the shortcut keeps its temporary label.
                        val field = shortcutInfoCompat.javaClass.getDeclaredField("mLabel")
                        field.isAccessible = true
                        field.set(shortcutInfoCompat, title)
                        // The tip toast appears only when the launcher accepts the update.
                        if (ShortcutManagerCompat.updateShortcuts(
                                        context, listOf(shortcutInfoCompat))) {
                            ZBToast.showShortTextToast(context,tip)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

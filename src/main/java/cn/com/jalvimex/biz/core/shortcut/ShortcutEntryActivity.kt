/*
 * Invisible trampoline that every pinned shortcut launches. It reads the url extra and reports a
 * channel launch event when the url has a channel_id. If a live main activity is already on the
 * stack, it navigates straight to the url; otherwise it starts the launcher route with the url in
 * its extras so the main screen opens first. It finishes itself in every case, including a missing
 * or empty url.
 */
package cn.com.jalvimex.biz.core.shortcut

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.isActivityAlive

import java.util.Stack

class ShortcutEntryActivity : TransparentActivity() {

    private fun jump(){
        AppManager.getInstance().time = 0L
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            // Set when any activity on the AppManager stack implements MainActivityInterface and
            // is still alive.
            var isOpen: Boolean = false
            val boo: Stack<Activity>? = AppManager.getInstance().getActivityStack()
            if (!boo.isNullOrEmpty()) {
                for (item in boo) {
                    if (item is MainActivityInterface && item.isActivityAlive()) {
                        isOpen = true
                        break
                    }
                }
            }
            val uri = Uri.parse(url)
            if (uri != null) {
                val channelId = uri.getQueryParameter("channel_id")
                if (channelId != null) {
                    Analytics.createBuilderWithPageAndTrack("695003", "", false)
                        .eventName("频道快捷启动")
                        .eventChannelClassId(channelId)
                        .build()
                        .report()
                }
            }
            if (isOpen) {
                Nav.with(this).to(url)
            } else {
                val bundle = Bundle().apply { putString("url", url) }
                Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_launcher_main))
            }
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jump()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes jump read the url of the shortcut just tapped, not the one
        // this instance was created with.
        setIntent(intent)
        jump()
    }
}

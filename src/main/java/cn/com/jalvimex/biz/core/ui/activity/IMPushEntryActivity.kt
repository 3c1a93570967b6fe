/*
 * Relays taps on IM pushes. jump reads the url extra and checks the AppManager stack for an alive
 * activity implementing MainActivityInterface. If one is found, it navigates straight to the url;
 * otherwise it opens the main launcher route with the url in its extras. In both cases this
 * activity finishes right afterwards.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav

import com.selrovel.core.base.TransparentActivity
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.isActivityAlive

/**
 * im 推送的中转页,所有经此界面跳转
 */
class IMPushEntryActivity : TransparentActivity() {

    private fun jump() {
        AppManager.getInstance().time = 0
        val url = intent.getStringExtra("url")

        val activityStack =  AppManager.getInstance().activityStack
        if (activityStack?.isNotEmpty() == true){
            val mainActivity = activityStack.firstOrNull {
                it is MainActivityInterface && it.isActivityAlive()
            }
            if (mainActivity != null) {
                //如果在首页实例存在,则直接跳转 实现实时跳转
                Nav.with(this).to(url)
                finish()
                return
            }
        }
        val extra = Bundle()
        extra.putString("url", url)
        Nav.with(this)
                .setExtras(extra)
                .to(getString(R.string.router_path_launcher_main))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jump()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, jump would read the url from the earlier intent instead of the new
        // one.
        setIntent(intent)
        jump()
    }
}

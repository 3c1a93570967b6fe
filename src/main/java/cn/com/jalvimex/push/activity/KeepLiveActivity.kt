package cn.com.jalvimex.push.activity

import android.app.Activity
import android.os.Bundle
import com.igexin.sdk.GTServiceManager

/**
 * The activity the push SDK starts to bring the process back (registered in Push.init): it tells
 * the SDK and closes at once, showing nothing.
 */
class KeepLiveActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GTServiceManager.getInstance().onActivityCreate(this)
        finish()
    }
}

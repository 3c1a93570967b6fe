package com.syvonix.lib.applet.api

import android.content.Intent
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.ICallback

/**
 * An API group with nothing to do on the page's lifecycle unless it says so.
 */
abstract class AbsApi : IApi {

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onNewIntent(intent: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {}
}

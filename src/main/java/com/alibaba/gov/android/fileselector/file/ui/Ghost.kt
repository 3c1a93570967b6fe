/*
 * Gets an activity result without overriding the caller's result handling. Each launch adds a new
 * view-less GhostFragment that carries the request, and the fragment is removed after its callback
 * fires.
 */
package com.alibaba.gov.android.fileselector.file.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity

object Ghost {

    var requestCode: Int = 0
        set(rc) {
            // Values from 0xffff up wrap to 1, so 0xfffe plus 1 gives 1, not 0xffff.
            field = if (rc >= 0xffff) 1 else rc
        }

    fun launchActivityForResult(
        starter: FragmentActivity?,
        intent: Intent,
        callback: (Intent?, Int) -> Unit
    ) {
        if (starter == null) {
            return
        }
        val fragmentManager = starter.supportFragmentManager
        val go = GhostFragment()
        requestCode = requestCode.plus(1)
        go.init(requestCode, intent) { d: Intent?, c: Int ->
            callback(d, c)
            fragmentManager.beginTransaction().remove(go).commitAllowingStateLoss()
        }
        fragmentManager.beginTransaction().add(go, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}

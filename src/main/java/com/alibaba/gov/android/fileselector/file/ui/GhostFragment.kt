/*
 * Holds one pending request, starts it when attached and hands the matching result to the stored
 * callback. Ghost must call init before adding the fragment, because onAttach reads the intent.
 */
package com.alibaba.gov.android.fileselector.file.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

internal class GhostFragment: Fragment() {
    private var requestCode: Int = -1
    private var intent: Intent? = null
    private var callback: ((Intent?, Int) -> Unit)? = null
    /**
     * Both onAttach overloads can run for one attach, so this flag makes the launch happen once.
     */
    private var activityStarted = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (!activityStarted) {
            activityStarted = true
            intent?.apply {
                startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!activityStarted) {
            activityStarted = true
            intent?.apply {
                startActivityForResult(this, requestCode)
            }
        }
    }

    fun init(rc: Int, intent: Intent, callback: (Intent?, Int) -> Unit) {
        this.requestCode = rc
        this.intent = intent
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored.
        if (requestCode == this.requestCode)
            this.callback?.invoke(data, resultCode)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the intent and the caller's callback so the detached fragment no longer holds
        // them.
        intent = null
        callback = null
    }
}

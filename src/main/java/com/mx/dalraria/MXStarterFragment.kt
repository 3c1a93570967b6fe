/*
 * Headless, retained fragment that gives each launched intent a fresh request code and stores its
 * callback under that code. On onActivityResult it removes the callback and invokes it. The map
 * sits in the companion object, so every instance shares it.
 */
package com.mx.dalraria

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.TreeMap

class MXStarterFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    companion object {
        @JvmField
        val callbacks = TreeMap<Int, (resultCode: Int, data: Intent?) -> Unit>()
    }

    /**
     * Returns one above the highest pending code, or 1 when none are pending; with 1 and 3 pending
     * it returns 4, and a code freed by a delivered result can be handed out again.
     */
    fun nextRequestCode(): Int {
        return if (callbacks.isEmpty()) 1
        else callbacks.lastKey() + 1
    }

    fun startForResult(intent: Intent, listener: (resultCode: Int, data: Intent?) -> Unit) {
        val requestCode = nextRequestCode()
        callbacks[requestCode] = listener
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks.remove(requestCode)?.let {
            it(resultCode,data)
        }
    }
}

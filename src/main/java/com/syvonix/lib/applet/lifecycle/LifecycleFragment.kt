package com.syvonix.lib.applet.lifecycle

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A headless fragment added to an applet's activity: it follows the activity's lifecycle and
 * passes each event to its registry.
 */
class LifecycleFragment : Fragment() {

    val lifecycleRegistry = LifecycleRegistry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.dispatchCreate()
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.dispatchStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.dispatchResume()
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.dispatchPause()
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.dispatchStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.dispatchDestroy()
    }
}

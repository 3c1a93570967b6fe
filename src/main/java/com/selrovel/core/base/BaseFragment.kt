package com.selrovel.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.findFragment

/**
 * 基础Fragment
 *
 * While its view exists the fragment receives the host BaseActivity's window inset changes
 * through onWindowInsetsChanged.
 */
open class BaseFragment : Fragment(), OnWindowInsetsListener {

    /**
     * 页面名称
     */
    open fun getFragmentName(): String? {
        return null
    }

    /**
     * Whether the fragment draws behind the system bars and places its views from the reported
     * insets itself.
     */
    open fun isEdgeToEdge(): Boolean {
        return false
    }

    /**
     * Asks the page to reload its content; pages that can refresh override it.
     */
    open fun notifyRefresh() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration reports the current state at once, so the views get their offsets before
        // the first layout.
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
    }

    companion object {
        /**
         * The fragment whose view holds this view (a list adapter finds its page this way), or null.
         */
        @JvmStatic
        fun findAttachFragmentByView(view: View?): Fragment? = view.findFragment()
    }
}

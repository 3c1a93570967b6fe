/*
 * DialogFragment that passes its own onDismiss on to one optional listener after the framework's
 * handling. Setting a new listener replaces the old one, and null removes it.
 */
package cn.com.jalvimex.me.widget.dialog

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

open class CommonDialogFragment :DialogFragment() {
    private var dismissListener:DialogInterface.OnDismissListener?=null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dismissListener=onDismissListener
    }
}

/*
 * Routes a permission interceptor's re-request to the dialog's save entry point; cancelling does
 * nothing.
 */
package zjol.com.cn.player.ui.dialog

import com.hjq.permissions.OnPermissionInterceptorCallback

class PermissionRetryCallback(
    private val fragment: ChooseSavePicDialogFragment
) : OnPermissionInterceptorCallback {

    override fun onCancel() = Unit

    override fun onReRequest() {
        fragment.triggerSave()
    }
}

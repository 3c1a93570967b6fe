/*
 * Shows a failed call's error message as a short toast on MessageCenterFragment's activity, after
 * the base class's onError has run.
 */
package zjol.com.cn.fashion.fragment

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.selrovel.core.utils.ZBToast

class InitViewErrorCallback(private val fragment: MessageCenterFragment) :
    IUIKitCallback<Void>() {
    override fun onError(errCode: Int, errMsg: String) {
        super.onError(errCode, errMsg)
        ZBToast.showShortTextToast(fragment.getActivity(), errMsg)
    }
}

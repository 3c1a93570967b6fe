/*
 * Passes third-party verification results and errors unchanged to the callback held in
 * GlobalHolder, and does nothing when none is set. The class is open, so subclasses can override
 * either method.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback
import com.alibaba.gov.android.login.util.GlobalHolder

open class WrapperThirdPartVerifyCallback : IThirdPartVerifyCallback {


    override fun onSuccess(result: JSONObject?) {
        GlobalHolder.sThirdPartVerifyCallback?.onSuccess(result)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        GlobalHolder.sThirdPartVerifyCallback?.onError(errorCode, errorMsg)
    }
}

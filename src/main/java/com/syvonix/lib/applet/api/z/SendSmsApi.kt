/*
 * Handles the sendSms event by building an ACTION_SENDTO intent with an smsto URI for phoneNumber
 * and the content in the sms_body extra. It starts that intent from the host activity and reports
 * success, or failure if the start throws.
 */
package com.syvonix.lib.applet.api.z

import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOkWithErrNumber
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SendSmsApi(
    host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val API_SEND_SMS = "sendSms"
    }

    private val host = host

    private fun sendSms(params: JSONObject, callback: ICallback) {
        params.apply {
            // Missing keys become empty strings, so the intent is still built and started with no
            // recipient or body.
            val phoneNumber = optString("phoneNumber")
            val content = optString("content")
            val smsIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:$phoneNumber")
            )
            smsIntent.putExtra("sms_body", content)
            try {
                host.activity.startActivity(smsIntent)
                // Success means only that the composer activity was started; nothing here learns
                // whether a message was sent.
                callback.onSuccess(apiOkWithErrNumber(API_SEND_SMS))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                callback.onFail(apiFail(API_SEND_SMS, "not support send sms"))
            }

        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_SEND_SMS
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SEND_SMS -> sendSms(param, callback)
        }
    }

}

/*
 * Answers the synchronous "inGetSession" call with a JSON string built on getSuccessRes(event): it
 * decodes a hex-encoded, Java-serialized SessionBean from the "sp_user_info" preferences and adds
 * its id, the user agent and the API environment. Any other event gets an empty string, and IO,
 * class and JSON errors propagate to the caller as declared.
 */
package cn.com.jalvimex.biz.core.finclip.customapi

import android.app.Activity
import android.content.Context

import cn.com.jalvimex.biz.core.constant.HttpHeader
import cn.com.jalvimex.biz.core.model.SessionBean
import cn.com.jalvimex.biz.core.network.compatible.APIManager

import com.syvonix.lib.applet.api.SyncApi
import com.selrovel.core.utils.AppUtils

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

import org.json.JSONException
import org.json.JSONObject

class CustomSyncApi(private val mActivity: Activity) : SyncApi(mActivity) {

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    private fun inGetSession(event: String): String {
        val result = getSuccessRes(event)
        val sharedPreferences =
            mActivity.getSharedPreferences("sp_user_info", Context.MODE_MULTI_PROCESS)
        // A missing key yields the empty default, so nothing is decoded and id stays null.
        val sessionStr = sharedPreferences.getString("key_session", "")
        var id: String? = null
        if (!sessionStr.isNullOrEmpty()) {
            val byteArrayInputStream = ByteArrayInputStream(AppUtils.hexToBytes(sessionStr))
            val objectInputStream = ObjectInputStream((byteArrayInputStream))
            val readObject = objectInputStream.readObject()
            var sessionBean: SessionBean? = null
            // A stored object of another type also leaves id null rather than failing.
            if (readObject is SessionBean) {
                sessionBean = readObject as SessionBean
            }
            id = sessionBean?.id
        }

        // With a null id, org.json's put removes the key, so the result then has no session_id
        // entry.
        result.put("session_id", id)
        result.put("user_agent", HttpHeader.userAgent(mActivity))
        result.put("env", APIManager.getApiEnvironment(mActivity))
        return result.toString()
    }

    override fun apis(): Array<String> {
        return arrayOf(API_NAME_IN_GET_SESSION)
    }

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    override fun invoke(event: String, param: JSONObject): String {
        if (event == API_NAME_IN_GET_SESSION) {
            return inGetSession(event)
        }
        return ""
    }

    companion object {
        const val API_NAME_IN_GET_SESSION = "inGetSession"
    }
}

/*
 * Serves keyboard and text-editor calls from the applet bridge for the current page. invoke
 * switches on the event name. The three update events go through updateEditor, which finds a page
 * by the webviewId in the parameters and passes the whole parameter JSON, as a string, to that
 * page's text editor manager. The selection, show and hide events act on the current page or on
 * the activity's focused view. Event names with no matching branch fall through the when without
 * any callback.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.pageview.ArrayToList
import com.syvonix.lib.applet.pageview.PageCore
import android.content.Context
import android.view.inputmethod.InputMethodManager
import org.json.JSONObject

class KeyboardApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "KeyboardModule"
    }

    /**
     * The event names listed here are the ones routed to invoke, and each of them has a branch in
     * the when below.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "hideKeyboard", "getSelectedTextRange", "updateInput", "showKeyboard",
            "updateNativeInput", "updateNativeTextArea"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event params=$param")
        when (event) {
            "getSelectedTextRange" -> {
                getSelectedTextRange(callback)
            }
            "updateInput" -> {
                updateEditor(event, param, callback) { pageCore ->
                    pageCore.textEditorManager.updateInput(param.toString(), null)
                }
            }
            "showKeyboard" -> {
                showKeyboard(callback)
            }
            "updateNativeInput" -> {
                updateEditor(event, param, callback) { pageCore ->
                    pageCore.textEditorManager.updateNativeInput(param.toString(), null)
                }
            }
            "hideKeyboard" -> {
                hideKeyboard(callback)
            }
            "updateNativeTextArea" -> {
                updateEditor(event, param, callback) { pageCore ->
                    pageCore.textEditorManager.updateNativeTextArea(param.toString(), null)
                }
            }
        }
    }


    /**
     * A missing link in the chain (no current page, core, editor manager or selection) gives null,
     * and the call fails with "no focused input". Otherwise start and end come from the first and
     * second values of the pair.
     */
    private fun getSelectedTextRange(callback: ICallback) {
        val range = host.currentPage()
            ?.pageCore
            ?.textEditorManager
            ?.selectedRange()
        if (range == null) {
            fail(callback, "no focused input")
        } else {
            callback.onSuccess(
                JSONObject()
                    .put("start", range.first)
                    .put("end", range.second)
            )
        }
    }

    private fun showKeyboard(callback: ICallback) {
        val activity = host.activity
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view nothing is shown, yet success is still reported.
        activity.currentFocus?.let { imm.showSoftInput(it, 0) }
        callback.onSuccess(null)
    }

    private fun hideKeyboard(callback: ICallback) {
        host.screenConfig()
            ?.currentPage()
            ?.pageCore
            ?.textEditorManager
            ?.hideKeyboard()
        callback.onSuccess(null)
    }

    private fun updateEditor(
        event: String,
        param: JSONObject,
        callback: ICallback,
        function: (PageCore) -> Unit
    ) {
        // getInt throws JSONException when webviewId is absent or not a number, so every update
        // event needs it.
        val webviewId = param.getInt("webviewId")

        host.withPageCore(webviewId) {
            function(this)
            callback.onSuccess(apiOk(event))
        }
    }

}

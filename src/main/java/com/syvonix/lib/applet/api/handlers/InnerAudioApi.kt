/*
 * Serves two bridge events for in-page audio. setInnerAudioOption stores speaker and mixing flags
 * on this object. innerAudio reads a sub-action from its "method" field and forwards create,
 * destroy, play, pause, stop or seek to an InnerAudioContextManager, keyed by innerAudioContextId.
 * Every action handler first rejects a blank id, and those that need settings also reject a
 * missing or empty data object before normalising values and reporting success. The manager is
 * built only on first use and is torn down in onDestroy only if it exists.
 */
package com.syvonix.lib.applet.api.handlers

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class InnerAudioApi(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val APIS = "innerAudio,setInnerAudioOption"
    }

    /**
     * Kept as a Lazy object, not only a delegate, so onDestroy can ask isInitialized() and avoid
     * building a manager just to destroy it.
     */
    private val managerProperty = lazy {
        InnerAudioContextManager(this, host)
    }

    private val innerAudioContextManager: InnerAudioContextManager by managerProperty

    /**
     * Set only by handleSetOption; it starts true and goes back to true whenever a call omits the
     * key.
     */
    var speakerOn = true
        private set

    /**
     * Also set only by handleSetOption, and forced to false whenever speakerOn is false.
     */
    var mixWithOther = true
        private set

    /**
     * Splits the comma list into its two event names; dropLastWhile removes the empty pieces a
     * trailing comma would leave.
     */
    override fun apis(): Array<String> {
        return APIS.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("InnerAudioContextModule", "invoke $event, $param")
        when (event) {
            "innerAudio" -> handleMethod(param, callback)
            "setInnerAudioOption" -> handleSetOption(param, callback)
        }
    }

    override fun onDestroy() {
        if (managerProperty.isInitialized()) {
            innerAudioContextManager.destroy()
        }
    }

    /**
     * A missing method field reads as an empty string and lands in the failing else branch, as
     * does any unknown method name.
     */
    private fun handleMethod(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
        } else {
            when (param.optString("method")) {
                "create" -> {
                    //创建内部音频播放实例
                    handleCreate(param, callback)
                }
                "destroy" -> {
                    //销毁一个内部音频播放实例
                    handleDestroy(param, callback)
                }
                "play" -> {
                    handlePlay(param, callback)
                }
                "pause" -> {
                    handlePause(param, callback)
                }
                "stop" -> {
                    handleStop(param, callback)
                }
                "seek" -> {
                    handleSeek(param, callback)
                }
                else -> {
                    //NotSupported
                    callback.onFail()
                }
            }
        }
    }

    private fun handleSetOption(param: JSONObject, callback: ICallback) {
        // Each flag defaults to true when its key is absent. For example, {speakerOn:false,
        // mixWithOther:true} ends with both flags false, while an empty object leaves both true.
        speakerOn = param.optBoolean("speakerOn", true)
        mixWithOther = param.optBoolean("mixWithOther", true)

        if(!speakerOn) {
            mixWithOther = false
        }

        callback.onSuccess(null)
    }

    private fun handleCreate(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        // isBlank covers both a missing key, which optString turns into an empty string, and an id
        // made only of whitespace.
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        val data = param.optJSONObject("data")
        // An absent data object gives the message "data is null"; an empty one prints as {}.
        if (null == data || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        } else {
            // A non-empty src that is not an http or https URL is resolved to an absolute local
            // file path through appConfig; an empty src is passed on unchanged.
            val src = data.optString("src").let {
                if (it.isNotEmpty() && !URLUtil.isNetworkUrl(it)) {
                    host.appConfig.getLocalFileAbsolutePath(context, it)
                } else it
            }
            // Negative start times are raised to 0. Autoplay and loop default to false when their
            // keys are absent.
            val startTime = data.optDouble("startTime", 0.0).coerceAtLeast(0.0)
            val autoplay = data.optBoolean("autoplay")
            val loop = data.optBoolean("loop")
            val volume = data.optDouble("volume", 1.0)
            // Rate is clamped to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.25 becomes 0.5.
            val playbackRate = data.optDouble("playbackRate", 1.0)
                .coerceAtLeast(0.5)
                .coerceAtMost(2.0)
            // Volume and rate are narrowed to Float for the manager, and success is reported once
            // create returns.
            innerAudioContextManager.create(
                ctxId, src, startTime, autoplay, loop, volume.toFloat(),
                playbackRate.toFloat()
            )
            callback.onSuccess(null)
        }
    }

    private fun handleDestroy(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        innerAudioContextManager.destroy(ctxId)
        callback.onSuccess(null)
    }

    private fun handlePlay(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        val data = param.optJSONObject("data")
        if (null == data || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        } else {
            val src = data.optString("src").let {
                // This check uses isNotBlank, where create uses isNotEmpty, so a whitespace-only
                // src is passed on as it is rather than resolved.
                if (it.isNotBlank() && !URLUtil.isNetworkUrl(it)) {
                    host.appConfig.getLocalFileAbsolutePath(context, it)
                } else it
            }
            // startTime is forwarded here without the lower bound of 0 that create applies.
            val startTime = data.optDouble("startTime", 0.0)
            // isPlayMethod is true when the key is absent. When the key is present, a value that
            // is neither a boolean nor a "true"/"false" string yields false.
            val isPlayMethod = if (data.has("isPlayMethod")) {
                data.optBoolean("isPlayMethod", false)
            } else true
            val autoplay = data.optBoolean("autoplay")
            val loop = data.optBoolean("loop")
            val volume = data.optDouble("volume", 1.0)
            val playbackRate = data.optDouble("playbackRate", 1.0)
                .coerceAtLeast(0.5)
                .coerceAtMost(2.0)

            innerAudioContextManager.play(
                ctxId, src, isPlayMethod, autoplay, startTime,
                loop, volume.toFloat(), playbackRate.toFloat()
            )
            callback.onSuccess(null)
        }
    }

    private fun handlePause(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        innerAudioContextManager.pause(ctxId)
        callback.onSuccess(null)
    }

    private fun handleStop(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        innerAudioContextManager.stop(ctxId)
        callback.onSuccess(null)
    }

    private fun handleSeek(param: JSONObject, callback: ICallback) {
        val ctxId = param.optString("innerAudioContextId")
        if (ctxId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $ctxId"))
            return
        }
        val data = param.optJSONObject("data")
        if (null == data || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        } else {
            // A missing or non-numeric position seeks to 0.0.
            val position = data.optDouble("position", 0.0)
            innerAudioContextManager.seek(ctxId, position)
            callback.onSuccess(null)
        }
    }
}

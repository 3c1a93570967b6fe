/*
 * Turns the vibrateShort and vibrateLong applet calls into one-shot vibrations on the device
 * vibrator, after checking the VIBRATE permission. A missing permission ends the call through
 * unauthorized. Otherwise the call reports success, even if no vibrator could be obtained.
 */
package com.syvonix.lib.applet.api.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.isPermissionGranted

import org.json.JSONObject

class VibrateApi(val mActivity: Activity) : BaseApi(mActivity) {

    /**
     * Resolved once on first use. It is null when the service is absent, is not a Vibrator, or its
     * lookup throws, and then every vibrate call is skipped.
     */
    private val vibrator: Vibrator? by lazy {
        try {
            mActivity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("vibrateShort", "vibrateLong")
    }

    override fun invoke(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        when (event) {
            "vibrateShort" -> {
                vibrateShort(param, callback)
            }
            "vibrateLong" -> {
                vibrateLong(param, callback)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun vibrateShort(param: JSONObject, callback: ICallback) {
        if (!context.isPermissionGranted(Manifest.permission.VIBRATE)) {
            callback.unauthorized("vibrateShort", Manifest.permission.VIBRATE)
            return
        }
        val type = param.optString("type")
        FLog.d("InnerApi", "vibrateShort $type")
        // Maps type to an amplitude in the 1 to 255 range, in thirds: light is 85, medium 170 and
        // heavy 255. Any other or missing type uses -1, which VibrationEffect treats as the device
        // default amplitude.
        val amplitude = when (type) {
            "light" -> {
                85
            }
            "medium" -> {
                170
            }
            "heavy" -> {
                255
            }
            else -> {
                -1
            }
        }

        // Short vibrations last 150 ms.
        vibrator?.vibrate(VibrationEffect.createOneShot(150, amplitude))
        callback.onSuccess(null)
    }

    @SuppressLint("MissingPermission")
    private fun vibrateLong(param: JSONObject, callback: ICallback) {
        if (!context.isPermissionGranted(Manifest.permission.VIBRATE)) {
            callback.unauthorized("vibrateLong", Manifest.permission.VIBRATE)
            return
        }
        // Long vibrations last 400 ms at the default amplitude, and param is not read.
        vibrator?.vibrate(VibrationEffect.createOneShot(400, -1))
        callback.onSuccess(null)
    }
}

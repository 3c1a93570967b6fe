/*
 * Sends an SMS verification code through ZbPassport, showing a captcha dialog first when the
 * passport config asks for one. sendSmsCodeWithCaptcha picks the path from the configured captcha
 * type. For blockPuzzle or clickWord it shows the matching dialog, and the token it returns goes
 * to verifyWithCaptcha. Any other type sends the code directly. Every path reports through the
 * same onSuccess and onError lambdas.
 */
package cn.com.jalvimex.me.util

import android.app.Activity
import android.text.TextUtils
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbResultListener

/**
 * 携带验证码 token 获取短信验证码
 * @param phoneNum 手机号
 * @param countryCode 国家码
 * @param captchaToken 验证码token
 * @param onSuccess 成功回调
 * @param onError 失败回调
 */
private fun verifyWithCaptcha(
    phoneNum: String,
    countryCode: String,
    captchaToken: String,
    onSuccess: () -> Unit,
    onError: (errorCode: Int, message: String?) -> Unit
) {
    // The token is passed before the country code here, which differs from the helper's own
    // parameter order.
    ZbPassport.sendSecurityCodeNewCaptcha(phoneNum, captchaToken, countryCode, object : ZbResultListener {
        override fun onSuccess() {
            onSuccess.invoke()
        }

        override fun onFailure(errorCode: Int, errorMessage: String) {
            onError(errorCode, errorMessage)
        }
    })
}

/**
 * 发送短信验证码（按配置的验证码类型先弹出拼图或点选验证）
 */
fun Activity.sendSmsCodeWithCaptcha(
    phoneNum: String,
    countryCode: String,
    onSuccess: () -> Unit,
    onError: (errorCode: Int, message: String?) -> Unit
) {
    // Returns without calling either callback when the activity is no longer alive, so the caller
    // gets no result at all.
    if (!isActivityAlive()) return
    // The config is read at each call. The match is exact and case-sensitive, so a null or unknown
    // type falls through to the direct send, which passes empty strings for the two extra fields.
    when {
        // 拼图模式
        TextUtils.equals(ZbPassport.getConfig().getCaptchaType(), "blockPuzzle") ->
            ZbPassport.showBlockPuzzleDialog(this) { token ->
                verifyWithCaptcha(phoneNum, countryCode, token!!, onSuccess, onError)
            }
        // 点语模式
        TextUtils.equals(ZbPassport.getConfig().getCaptchaType(), "clickWord") ->
            ZbPassport.showWordCaptchaDialog(this) { token ->
                verifyWithCaptcha(phoneNum, countryCode, token!!, onSuccess, onError)
            }
        // 无验证码模式：直接发送
        else ->
            ZbPassport.sendSecurityCode(phoneNum, "", "", countryCode, object : ZbResultListener {
                override fun onSuccess() { onSuccess.invoke() }
                override fun onFailure(errorCode: Int, errorMessage: String) { onError(errorCode, errorMessage) }
            })
    }
}

/*
 * Serves the applet's web bridge: invoke accepts only the JS_BRIDGE event, reads a method name and
 * an optional "parameter" string, and routes allowed names to a handler. A name must be listed in
 * METHODS, but only OPEN_APP_SHARE_MENU has a handler, so every other name and any missing or
 * malformed input ends in callback.onFail(). The share handler turns the parameter JSON into a
 * Umeng share request, opens it on the applet process activity and then reports success.
 */
package cn.com.jalvimex.biz.core.finclip.customapi

import android.content.Context
import android.content.Intent

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.torvavel.news.analytics.Analytics

import com.common.bridge.bean.JSShareBean
import com.common.bridge.bean.ZBJTUserInfoBean
import com.syvonix.lib.applet.api.AbsApi
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.selrovel.core.utils.JsonUtils

import org.json.JSONObject

/**
 * @describe：自定义web api实现
 */
class CustomH5Api(
    private val mContext: Context
) : AbsApi() {

    private fun getUserInfo(paramStr: String?, callback: ICallback) {
        if (paramStr == null || paramStr.isEmpty()) {
            callback.onFail()
            return
        }

        try {
            var result: ZBJTUserInfoBean? = JsonUtils.parseObject(paramStr, ZBJTUserInfoBean::class.java)
        } catch (e: Exception) {
            callback.onFail()
            e.printStackTrace()
        }

    }

    /**
     * Needs a non-empty JSON string; any parse, cast or share error is caught and reported through
     * onFail instead of reaching the bridge.
     */
    private fun openAppShareMenu(paramStr: String?, callback: ICallback) {
        if (paramStr == null || paramStr.isEmpty()) {
            callback.onFail()
            return
        }
        try {
            // The unchecked cast throws ClassCastException if parseType yields another type, and
            // the catch below turns that into onFail.
            var bean = JsonUtils.parseType(paramStr, JSShareBean::class.java) as JSShareBean<*>
            var builder = UmengShareBuilder()
            builder.setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("小程序详情页"))
            builder.setImageUrl(bean.imgUrl)
            builder.setContent(bean.desc)
            builder.setTitle(bean.title)
            builder.setTargetUrl(bean.link)
            builder.setPicShare(bean.isPicShare)
            builder.setPlatform(JSShareBean.getPlatformName(bean.platform))
            // A copy-link entry is offered only for link shares: a bean with a link and isPicShare
            // false gets COPY_LINK, while a picture share or a null or empty link gets none.
            if (!bean.link.isNullOrEmpty() && !bean.isPicShare) {
                builder.setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
            }
            UmengShareUtils.getInstance().startShare(
                FinAppProcessClient.getAppletProcessActivity(),
                builder.build()
            )
            // Success is sent with an empty object as soon as startShare returns, so it carries
            // nothing about what the user then does in the share panel.
            callback.onSuccess(JSONObject())
        } catch (e: Exception) {
            callback.onFail()
            e.printStackTrace()
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(JS_BRIDGE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        if (event != JS_BRIDGE || !param.has("name")) {
            callback.onFail()
            return
        }
        var name: String = param.optString("name")
        if (name.isNotEmpty() && METHODS.contains(name)) {

            // Stays null when "parameter" is absent, which makes openAppShareMenu fail.
            var parameter: String? = null
            if (param.has("parameter")) {
                parameter = param.getString("parameter")
            }
            // Listed names other than OPEN_APP_SHARE_MENU, such as GET_SESSION, reach the else
            // branch and fail.
            when (name) {
                OPEN_APP_SHARE_MENU -> {//开启分享
                    openAppShareMenu(parameter, callback)
                }
                else -> callback.onFail()
            }
        } else {
            callback.onFail()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        super.onActivityResult(requestCode, resultCode, data, callback)
    }


    companion object {
        const val JS_BRIDGE = "ZBJTJSBridge"
        const val SHARE_CARD = "inShareCard"
        const val ANALYTICS = "inAnalytics"
        const val GET_USER_INFO = "inGetUserInfo"//获取用户信息
        const val OPEN_URL = "inOpenUrl"
        const val REQUEST_API = "inRequestApi" // api 请求
        const val GET_LOCATION = "inGetLocation" // 获取全局定位
        const val GET_APP_INFO = "inGetAppInfo"//获取配置信息
        const val OPEN_APP_SHARE_MENU = "inOpenAppShareMenu" // 打开分享面板
        const val CLOSE = "inClose" //关闭小程序
        const val GET_SESSION = "inGetSession" //获取session

        /**
         * Allow-list checked in invoke before dispatch; a name missing here fails even if the when
         * had a branch for it.
         */
        val METHODS = arrayOf(
            GET_USER_INFO,
            GET_APP_INFO,
            GET_LOCATION,
            REQUEST_API,
            OPEN_APP_SHARE_MENU,
            SHARE_CARD,
            ANALYTICS,
            CLOSE,
            OPEN_URL,
            GET_SESSION)
    }


}

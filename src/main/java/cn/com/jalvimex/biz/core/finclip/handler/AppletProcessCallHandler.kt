/*
 * Receives named calls through the SDK's applet-process call hook and serves only "share", the
 * name MainProcessCallHandler sends after the user picks a platform. The JSON payload becomes a
 * UmengShareBean and is passed as a Parcelable extra to the share route, with VKONTAKTE and
 * DROPBOX first requiring a logged-in user.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.content.Context
import android.os.Bundle
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.IAppletApiManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.utils.JsonUtils

class AppletProcessCallHandler(val mContext: Context) :
    IAppletApiManager.AppletProcessCallHandler {
    companion object {
        const val SHARE = "share"
    }

    override fun onAppletProcessCall(
        name: String,
        params: String?,
        callback: FinCallback<String>?
    ) {
        // Any other name is ignored and its callback is never invoked.
        when (name) {
            SHARE -> {
                share(params, callback)
            }
        }
    }

    private fun share(data: String?, callback: FinCallback<String>?) {
        if (data.isNullOrEmpty()) {
            callback?.onError(-1, "")
            return
        }

        try {
            val bean = JsonUtils.parseObject(data, UmengShareBean::class.java)
            // For these two platforms without login, the login page opens and the caller gets an
            // error instead of the share route.
            if (bean.platform == SHARE_MEDIA.VKONTAKTE || bean.platform == SHARE_MEDIA.DROPBOX) {
                if (!UserBiz.get().isLoginUser()) {
                    Nav.with(mContext)
                        .to(APIManager.uri(mContext, mContext.getString(R.string.router_path_login)))
                    callback?.onError(-1, "")
                    return
                }
            }
            // Success means the share screen was navigated to, not that sharing finished; a parse
            // or navigation exception becomes onError(-1, "").
            Nav.with(mContext).setExtras(Bundle().apply {
                putParcelable("data", bean)
            }).to(mContext.getString(R.string.router_path_fin_clip_share))
            callback?.onSuccess("")
        } catch (e: Exception) {
            callback?.onError(-1, "")
            e.printStackTrace()
        }
    }
}

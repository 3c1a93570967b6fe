/*
 * Builds a share payload for a mini program and opens a platform picker dialog; once a platform is
 * chosen, the payload is serialized to JSON and handed to the main process, which performs the
 * share. The payload's link targets the app router's mini-program path with the applet id as its
 * "id" query parameter. When the current applet-process activity is not a FragmentActivity, no
 * dialog is shown and nothing is shared.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.finclip.dialog.FinClipShareDialogFragment
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.torvavel.news.analytics.Analytics

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.model.MenuShareContent
import com.syvonix.lib.applet.sdk.api.IShareAppletHandler
import com.selrovel.core.utils.JsonUtils

class ShareAppletHandler : IShareAppletHandler {
    override fun onShareApplet(
        context: Context,
        appInfo: FinAppInfo,
        shareContent: MenuShareContent
    ) {
        val url = Uri.Builder()
            .scheme(APIManager.scheme(context))
            .authority(APIManager.routerHost(context))
            .path(context.getString(R.string.router_path_fin_clip_mini_program))
            .appendQueryParameter("id", appInfo.appId)
            .toString()

        // The title joins the host app name, the literal mini-program label and the applet title,
        // while the analytics builder tags the event with the applet's id and title.
        val umengShareBuilder = UmengShareBuilder().setFinClipAppId(appInfo.appId)
            .setTitle(context.getString(R.string.app_name) + "小程序 | " + appInfo.appTitle)
            .setContent(appInfo.appDescription).setImageUrl(appInfo.appAvatar).setTargetUrl(url)
            .setAnalyticaBuilder(
                Analytics.createBuilderWithPageAndTrack()
                    .eventObjectId(appInfo.appId)
                    .eventObjectName(appInfo.appTitle)
            )
        val activity = FinAppProcessClient.getAppletProcessActivity()
        if (activity is FragmentActivity) {
            // setPlatform mutates the shared builder, so it must run before toJson or the chosen
            // platform would be missing from the JSON.
            FinClipShareDialogFragment() { media ->
                umengShareBuilder.setPlatform(media)
                // The actual share is performed by the main process
                FinAppProcessClient.getAppletProcessApiManager()
                    .callInMainProcess("share", JsonUtils.toJson(umengShareBuilder), null)
            }.also {
                // commitAllowingStateLoss avoids an IllegalStateException when the activity has
                // already saved its state, though the dialog may then be lost.
                activity.supportFragmentManager.beginTransaction()
                    .add(it, FinClipShareDialogFragment::class.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}

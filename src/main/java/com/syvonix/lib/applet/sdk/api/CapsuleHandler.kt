/*
 * Lets an app customise the applet capsule. Subclasses override the more-button and close-button
 * callbacks. Each callback gets a helper object that can show the built-in more menu or close the
 * applet. Subclasses can also register extra more-menu items and handle their clicks through a
 * callback. The base class does nothing and registers no items.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.pageview.AppUiHelper

/**
 * 小程序胶囊标签自定义接口类
 */
open class CapsuleHandler {


    /**
     * Gives overriding handlers access to the built-in more menu without exposing the host itself.
     */
    class MoreButtonClickHandler(private val host: Host) {
        /**
         * 按小程序类型改变胶囊标签中更多菜单的默认显示
         */
        fun changeDefaultMoreMenuVisibility() {
            val appInfo = host.getFinAppInfo()
            // Offline web apps and games each have their own menu, and other applets use the page
            // helper. If the host is not an AppHost, or its container is missing, or the page
            // helper is not an AppUiHelper, no menu is shown.
            if (appInfo.isOfflineWeb) {
                (host as? AppHost)?.getWebContainer()?.showMoreMenu()
            } else if (appInfo.isGame) {
                (host as? AppHost)?.getGameManager2()?.let {
                    it.showGameMoreMenu()
                }
            } else {
                (host.getPageHelper() as? AppUiHelper)?.showPageMoreMenu()
            }
        }
    }

    class CloseButtonClickHandler(private val appHost: AppHost) {
        /**
         * 关闭小程序
         */
        fun closeApplet() {
            appHost.closeNavigationBar()
        }
    }

    open fun onMoreButtonClick(
            context: Context,
            appId: String,
            handler: MoreButtonClickHandler
    ) {
    }

    open fun onCloseButtonClick(
            context: Context,
            appId: String,
            handler: CloseButtonClickHandler
    ) {
    }

    open fun getRegisteredMoreMenuItems(context: Context, appId: String): List<MoreMenuItem>? {
        return null
    }

    /**
     * 长按胶囊按钮自定义按钮被点击
     * @param context 上下文
     * @param appId 小程序ID
     * @param path 当前路径
     * @param menuItemId [MoreMenuItem.id]
     * @param appInfo 当前小程序信息 [com.syvonix.lib.applet.client.FinAppInfo]，JSONObject的String格式
     * @param bitmap 图片
     * @param callback 回调
     */
    open fun onRegisteredMoreMenuItemClicked(context: Context, appId: String, path:String, menuItemId: String, appInfo: String?, bitmap: Bitmap?, callback: IAppletHandler.IAppletCallback) {
    }
}

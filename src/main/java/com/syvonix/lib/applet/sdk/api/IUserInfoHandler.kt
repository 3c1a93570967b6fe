package com.syvonix.lib.applet.sdk.api

/**
 * Gives an applet the host app's user, asynchronously (the host may ask the user to log in first).
 */
interface IUserInfoHandler {
    fun getUserInfo(callback: IAppletHandler.IAppletCallback)
}

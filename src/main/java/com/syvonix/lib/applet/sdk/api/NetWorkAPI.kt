package com.syvonix.lib.applet.sdk.api

/**
 * The applet network APIs whose sockets, proxy and DNS the host may supply
 * (IAppletNetWorkConfigHandler).
 */
enum class NetWorkAPI {
    Request, UploadFile, DownloadFile, ImageLoad
}

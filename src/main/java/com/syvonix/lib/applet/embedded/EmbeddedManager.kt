/*
 * Registers same-layer embedded widgets with the X5 WebView of a page and describes which embedded
 * components the page can use. Construction runs registerEmbeddedWidgets, which does nothing
 * unless the page uses a TBS WebView with a non-null extension. Otherwise it sets a
 * shared-preferences flag once per process and registers a factory for the tags from
 * buildWidgetTags. The factory turns each tag into a client, routing video and live-player tags
 * through lazily created managers owned by this instance. The companion builds the support string
 * returned by resolveSupportValue, plus id and event-name helpers.
 */
package com.syvonix.lib.applet.embedded

import android.app.Activity
import android.view.Surface
import com.syvonix.lib.applet.canvas.embed.CanvasEmbeddedClient
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.pageview.PageCore
import com.syvonix.lib.applet.page.components.camera.CameraEmbeddedClient
import com.syvonix.lib.applet.page.components.embed.hole.HoleRenderSupport
import com.syvonix.lib.applet.page.components.embed.xcomponent.XComponentEmbeddedClient
import com.syvonix.lib.applet.page.components.input.embed.InputEmbeddedClient
import com.syvonix.lib.applet.page.components.input.embed.TextareaEmbeddedClient
import com.syvonix.lib.applet.page.components.map.MapSupport
import com.syvonix.lib.applet.page.components.map.embed.MapControllerEmbeddedClient
import com.syvonix.lib.applet.page.components.map.embed.MapEmbeddedClient
import com.syvonix.lib.applet.page.components.video.embed.LivePlayerEmbeddedClientsManager
import com.syvonix.lib.applet.page.components.video.embed.LivePusherEmbeddedClient
import com.syvonix.lib.applet.page.components.video.embed.VideoEmbeddedClientsManager
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.tencent.smtt.sdk.WebView
import org.json.JSONException

class EmbeddedManager(private val pageCore: PageCore) {

    /**
     * Surfaces stored by clients under string keys; putSurface with null deletes the entry, so a
     * later getSurface for that key returns null.
     */
    private val surfaceMap by lazy {
        hashMapOf<String, Surface>()
    }

    val videoEmbeddedClientsManager by lazy {
        VideoEmbeddedClientsManager()
    }

    private val livePlayerEmbeddedClientsManager by lazy {
        LivePlayerEmbeddedClientsManager()
    }

    /**
     * Becomes true the first time the factory builds a CAMERA client; no code here sets it back to
     * false.
     */
    private var cameraActive = false

    val isCameraActive: Boolean
        get() {
            return cameraActive
        }

    /**
     * Declared after the property initializers, so the lazy delegates and cameraActive already
     * exist when registration runs.
     */
    init {
        registerEmbeddedWidgets()
    }

    private val pageWebView: PageWebView
        get() = pageCore.pageWebView

    /**
     * A null surface removes the key rather than storing null, so the map never holds null values.
     */
    fun putSurface(key: String, surface: Surface?) {
        if (surface != null) {
            surfaceMap[key] = surface
        } else {
            surfaceMap.remove(key)
        }
    }

    fun getSurface(key: String): Surface? {
        return surfaceMap[key]
    }

    /**
     * Guarded by the companion's widgetEnabled, so across all instances in the process the
     * preference is written at most once; apply() commits asynchronously.
     */
    private fun enableEmbeddedWidget() {
        if (widgetEnabled) return
        widgetEnabled = true
        val settings = pageCore.activity.getSharedPreferences("tbs_public_settings", Activity.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1)
        editor.apply()
        FLog.d(TAG, "X5 embedded widget enabled")
    }

    private fun registerEmbeddedWidgets() {
        // Returns early for non-TBS web views, which also makes the cast on the next line hold.
        if (!pageWebView.isTbsWebView) return
        val tbsWebView = pageWebView.webView as WebView
        val webViewExtension = tbsWebView.x5WebViewExtension
        if (webViewExtension == null) {
            FLog.d(TAG, "X5 WebViewExtension is null")
            return
        }

        // Writes the preference flag before the widget tags are registered.
        enableEmbeddedWidget()
        webViewExtension.registerEmbeddedWidget(
                buildWidgetTags(),
                object : IEmbeddedWidgetClientFactory {
                    // Matches upper-case tag names, while buildWidgetTags registers lower-case
                    // ones; a null widget yields no client, and null attrs become an empty map for
                    // every client.
                    override fun createWidgetClient(tag: String?, attrs: MutableMap<String, String>?, widget: IEmbeddedWidget?): IEmbeddedWidgetClient? {
                        FLog.d(TAG, "createWidgetClient $tag, $attrs, $widget")
                        if (widget == null) return null
                        return when (tag) {
                            "X-INPUT" -> InputEmbeddedClient(pageCore, attrs ?: mapOf(), widget)
                            "X-TEXTAREA" -> TextareaEmbeddedClient(pageCore, attrs ?: mapOf(), widget)
                            "VIDEO-PLAYER" -> videoEmbeddedClientsManager.createPlayerClient(pageCore, attrs
                                    ?: mapOf(), widget)
                            "VIDEO-CONTROLLER" -> videoEmbeddedClientsManager.createControllerClient(
                                    this@EmbeddedManager,
                                    pageCore,
                                    attrs ?: mapOf(),
                                    widget
                            )
                            "LIVE-VIDEO-PLAYER" -> livePlayerEmbeddedClientsManager.createLivePlayerClient(
                                    pageCore,
                                    attrs ?: mapOf(),
                                    widget
                            )
                            "LIVE-VIDEO-PUSHER" -> LivePusherEmbeddedClient(
                                    pageCore,
                                    attrs ?: mapOf(),
                                    widget
                            )
                            "MAP" -> MapEmbeddedClient(pageCore, attrs ?: mapOf(), widget)
                            "MAP-CONTROLLER" -> MapControllerEmbeddedClient(pageCore, attrs
                                    ?: mapOf(), widget)
                            "CAMERA" -> {
                                // The flag is set and any picture-in-picture live pusher is closed
                                // before the camera client is built.
                                cameraActive = true
                                closeLivePusherPip()
                                CameraEmbeddedClient(pageCore, attrs ?: mapOf(), widget)
                            }
                            "X-CANVAS" -> CanvasEmbeddedClient(pageCore, attrs
                                    ?: mapOf(), widget)
                            "X-COMPONENT" -> XComponentEmbeddedClient(pageCore, attrs
                                    ?: mapOf(), widget)
                            else -> {
                                // Unrecognised tags are logged and get no client.
                                FLog.e(TAG, "createWidgetClient unknown tag: $tag")
                                null
                            }
                        }
                    }

                    // Only acts when PlayerWindowManager reports a live pusher in PiP mode. The
                    // close is posted to the UI thread, and the calling thread then sleeps 800 ms
                    // before the camera client is created. Any exception is logged and swallowed,
                    // so camera creation still goes ahead.
                    private fun closeLivePusherPip() {
                        PlayerWindowManager.getLivePusherInPipMode()?.let {
                            try {
                                pageCore.activity.runOnUiThread {
                                    PlayerWindowManager.closeLivePusherPipMode(pageCore.host)
                                }
                                Thread.sleep(800)
                            } catch (e: Exception) {
                                FLog.d(TAG, "createWidgetClient closeLivePusherPipMode error: ${e.message}")
                            }
                        }
                    }

                }
        )
    }

    /**
     * Maps each entry of embeddedComponents to its tag or tags; video and map each add two. Since
     * embeddedComponents holds all nine names, the result has 11 tags when a XComponent handler
     * class is configured and 10 otherwise, in declaration order.
     */
    private fun buildWidgetTags(): Array<String> {
        return mutableListOf<String>().apply {
            when {
                "input" in embeddedComponents -> add("x-input")
            }
            when {
                "xComponent" in embeddedComponents && pageCore.host.finAppConfig.getAppletXComponentHandlerClass() != null -> add("x-component")
            }
            when {
                "textarea" in embeddedComponents -> add("x-textarea")
            }
            when {
                "video" in embeddedComponents -> {
                    add("video-player")
                    add("video-controller")
                }
            }
            when {
                "livePlayer" in embeddedComponents -> add("live-video-player")
            }
            when {
                "livePusher" in embeddedComponents -> add("live-video-pusher")
            }
            when {
                "map" in embeddedComponents -> {
                    add("map")
                    add("map-controller")
                }
            }
            when {
                "camera" in embeddedComponents -> add("camera")
            }
            when {
                "canvas" in embeddedComponents -> add("x-canvas")
            }
        }.toTypedArray()
    }

    companion object {
        private const val TAG = "EmbeddedManager"

        /**
         * Companion-level, so it is shared by every EmbeddedManager rather than reset per page.
         */
        private var widgetEnabled = false

        /**
         * Hole rendering takes precedence when HoleRenderSupport.isEnabled accepts the two config
         * flags; otherwise an X5 core gets the same-layer description, and any other web view gets
         * null.
         */
        @Throws(JSONException::class)
        fun resolveSupportValue(webView: PageWebView): String? {
            return if (HoleRenderSupport.isEnabled(
                            webView.host.finAppConfig.isEnableHoleRender,
                            webView.host.finAppInfo.isEnableHoleRender
                    )) {
                HoleRenderSupport.buildSupportValue()
            } else if (webView.isUseX5Core) {
                buildTongcengSupportValue()
            } else {
                null
            }
        }

        // 拼接各同层组件是否可用的描述, 如 {input: true, map: true, mapController: false}
        private fun buildTongcengSupportValue(): String? {
            // With the fixed nine names this is never empty, so the null branch is not reached.
            // Example: if only the map controller is supported, the output is "{input: true,
            // xComponent: true, textarea: true, video: true, livePlayer: true, livePusher: true,
            // map: true, mapController: true, camera: true, canvas: true}".
            val embeddedComponents = embeddedComponents
            if (embeddedComponents.isEmpty()) {
                return null
            }
            val builder = StringBuilder("{")
            // Keeps a leading comma off the first entry; blank names are skipped without setting
            // it.
            var commaRequired = false
            for (component in embeddedComponents) {
                if (component.isNotBlank()) {
                    val isMap = component == "map"
                    // Only the map entry depends on runtime support: it is true when either the
                    // map or its controller is supported. Every other component is reported true.
                    val enabled = if (isMap) {
                        MapSupport.isMapSupported() || MapSupport.isMapControllerSupported()
                    } else {
                        true
                    }
                    if (commaRequired) {
                        builder.append(", $component: $enabled")
                    } else {
                        builder.append("$component: $enabled")
                    }
                    // mapController has no entry of its own in embeddedComponents, so it is
                    // appended right after map, reporting controller support alone.
                    if (isMap) {
                        builder.append(", mapController: ${MapSupport.isMapControllerSupported()}")
                    }
                    commaRequired = true
                }
            }
            builder.append("}")
            FLog.d(TAG, "getIsSupportFinclipTongcengValue: $builder")
            return builder.toString()
        }

        /**
         * Its order fixes both the tag order in buildWidgetTags and the key order in the support
         * string.
         */
        private val embeddedComponents: Array<String> by lazy {
            arrayOf(
                    "input",
                    "xComponent",
                    "textarea",
                    "video",
                    "livePlayer",
                    "livePusher",
                    "map",
                    "camera",
                    "canvas"
            )
        }

        /**
         * For mapId "abc" this returns "map-controller-abc".
         */
        fun buildMapControllerId(mapId: String): String = "map-controller-$mapId"

        /**
         * For id "v1" this returns "onTongcengWidgetReady_v1".
         */
        fun buildWidgetReadyEventName(id: String): String {
            return "onTongcengWidgetReady_$id"
        }
    }
}

/*
 * Builds the Intents that open the applet library's screens and starts them, and gives the
 * receiving side getters for a few of the extras. Extras are keyed by strings that the target
 * activities must read with the same names, and most launchers send the applet id under
 * EXTRA_APP_ID. Object payloads such as FinAppInfo, TemplateInfo and AppletScopeManagerConfig are
 * sent as JSON made by the shared gSon instance, and Intent.finAppInfo decodes that JSON on
 * arrival. The launchers named ForResult deliver their result to this activity's onActivityResult
 * under the requestCode the caller passes.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletNoticeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.IntentFlagSetter
import com.syvonix.lib.applet.modules.ext.applyFlags
import com.syvonix.lib.applet.modules.ext.createIntent
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.rest.model.TemplateInfo

@get:Keep
val Intent.appId: String?
    get() = getStringExtra(EXTRA_APP_ID)

/**
 * Reads the key written by createAppletScopeSettingIntent, so it is also null when that caller
 * passed a null title.
 */
val Intent.appTitle: String?
    get() = getStringExtra("EXTRA_APP_TITLE")

val Intent.finAppInfo: FinAppInfo?
    get() {
        // A missing extra returns null before any parsing is tried.
        val json = getStringExtra("EXTRA_FIN_APP_INFO") ?: return null
        // The JSON is written by startFinAppletTypeInfoActivity with the same gSon. A parse
        // failure is printed and swallowed, so callers get null both for an absent extra and for
        // malformed JSON and cannot tell the two apart.
        return try {
            gSon.fromJson(json, FinAppInfo::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

/**
 * Nullable arguments such as title, data and disableTbsFromRequest are handed to createIntent
 * unchanged. The target must read the same plain keys, for example "url" and "pageType".
 */
fun Context.startWebViewActivity(
    appId: String,
    disableTbsFromRequest: Boolean?,
    url: String,
    title: String? = null,
    type: String = "default",
    data: String? = null,
    pageType: String = "default"
) = startActivity(
    createIntent(
        WebViewActivity::class.java,
        EXTRA_APP_ID to appId,
        "url" to url,
        "title" to title,
        "type" to type,
        "data" to data,
        "disableTbsFromRequest" to disableTbsFromRequest,
        "pageType" to pageType
    )
)

fun Activity.startMediaViewerActivity(
    appId: String,
    mediaData: ArrayList<MediaViewerData>?,
    index: Int,
    mediaFileCacheDir: String,
    view: View? = null
) {
    val intent = Intent(this, MediaViewerActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    // mediaData may be null, in which case the extra holds a null list.
    intent.putParcelableArrayListExtra("mediaData", mediaData)
    intent.putExtra("index", index)
    intent.putExtra("mediaFileCacheDir", mediaFileCacheDir)
    if (view != null) {
        // The shared element name comes from a resource, so the viewer must give its target view
        // the same transition name for the animation to connect to the passed view.
        val shareElementName = getString(R.string.fin_applet_share_element)
        ContextCompat.startActivity(
            this,
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                shareElementName
            ).toBundle()
        )
    } else {
        // With no source view, the viewer opens with a plain launch and no shared element
        // animation.
        startActivity(intent)
    }
}

/**
 * Only builds the Intent, so the caller decides how to launch the camera, for example for a
 * result.
 */
fun createEasyCameraIntent(context: Context, appId: String): Intent {
    return Intent(context, EasyCameraActivity::class.java).also {
        it.putExtra(EXTRA_APP_ID, appId)
    }
}

fun Activity.startImageEditeActivityForResult(
    requestCode: Int,
    appId: String,
    filePath: String,
    cacheDir: String,
    editeMode: String,
    cropScale: String
) = Intent(this, ImageEditeActivity::class.java).also {
    it.putExtra(EXTRA_APP_ID, appId)
    it.putExtra("filePath", filePath)
    // The key names differ from the parameter names (cacheDir is stored as "imgFileCacheDir"), and
    // the editor must read these exact keys.
    it.putExtra("imgFileCacheDir", cacheDir)
    it.putExtra("imgEditeMode", editeMode)
    it.putExtra("imgCropScale", cropScale)
}.let {
    startActivityForResult(it, requestCode)
}

fun Activity.startNoticeManagerActivityForResult(
    requestCode: Int,
    appId: String,
    template: TemplateInfo
) = gSon.toJson(template).let { json ->
    Intent(this, AppletNoticeManageActivity::class.java)
        .putExtra(EXTRA_APP_ID, appId)
        .putExtra("EXTRA_TEMPLATE_JSON", json)
}.let {
    startActivityForResult(it, requestCode)
}

fun Context.startFinAppletTypeInfoActivity(
    appId: String,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    enableMultiSameApplet: Boolean
) = startActivity(
    createIntent(
        FinAppletTypeInfoActivity::class.java,
        EXTRA_APP_ID to appId,
        "EXTRA_FIN_APP_INFO" to gSon.toJson(finAppInfo),
        "isSingleTask" to isSingleTask,
        "isSingleProcess" to isSingleProcess,
        "enableMultiSameApplet" to enableMultiSameApplet
    ).applyFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK, IntentFlagSetter(this)
    )
)

/**
 * This overload sends no EXTRA_FIN_APP_INFO, so Intent.finAppInfo returns null in the started
 * screen and only the "error" extra is present.
 */
fun Context.startFinAppletTypeInfoActivity(appId: String, error: Error) = startActivity(
    createIntent(
        FinAppletTypeInfoActivity::class.java,
        EXTRA_APP_ID to appId,
        "error" to error
    ).applyFlags(Intent.FLAG_ACTIVITY_NEW_TASK, IntentFlagSetter(this))
)

fun Context.startAppletScopeManageActivity(config: AppletScopeManagerConfig? = null) {
    // When config is null, no "config" key is added at all, rather than a JSON string of null.
    if (config != null) {
        startActivity(
            createIntent(
                AppletScopeManageActivity::class.java,
                "config" to gSon.toJson(config)
            )
        )
    } else {
        startActivity(
            createIntent(
                AppletScopeManageActivity::class.java
            )
        )
    }
}

fun Context.startAboutAppletActivity(appId: String) = startActivity(
    createIntent(
        AboutAppletActivity::class.java, EXTRA_APP_ID to appId
    )
)

fun Context.startFeedBackAppletActivity(appId: String) = startActivity(
    createIntent(
        FeedBackAppletActivity::class.java, EXTRA_APP_ID to appId
    )
)

fun Context.startFeedBackCombineHintActivity(appId: String) = startActivity(
    createIntent(
        FeedBackCombineHintActivity::class.java,
        EXTRA_APP_ID to appId
    )
)

fun Context.startFeedBackTypeListActivity(appId: String, type: String) = startActivity(
    createIntent(
        FeedBackTypeListActivity::class.java,
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to type
    )
)

/**
 * subType defaults to an empty string, so the QUESTION_SUB_TYPE_KEY extra is present on every
 * call.
 */
fun Context.startFeedBackSubmitActivity(appId: String, type: String, subType: String = "") =
    startActivity(
        createIntent(
            FeedBackSubmitActivity::class.java,
            EXTRA_APP_ID to appId,
            "QUESTION_TYPE" to type,
            "QUESTION_SUB_TYPE_KEY" to subType
        )
    )

fun Context.startFeedBackSubmitSuccessActivity(appId: String, type: String) = startActivity(
    createIntent(
        FeedBackSubmitSuccessActivity::class.java,
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to type
    )
)

fun Context.startAppletScopeSettingActivity(appId: String, title: String?) = startActivity(
    createAppletScopeSettingIntent(this, appId, title, withSubscription = false, fromOpenSetting = false)
)

fun createAppletScopeSettingIntent(
    context: Context,
    appId: String,
    title: String?,
    withSubscription: Boolean,
    fromOpenSetting: Boolean
): Intent {
    // The boolean extras are always written, so the receiver sees an explicit false rather than a
    // missing key.
    return Intent(context, AppletScopeSettingActivity::class.java).also {
        it.putExtra(EXTRA_APP_ID, appId)
        it.putExtra("EXTRA_APP_TITLE", title)
        it.putExtra("EXTRA_WITH_SUBSCRIPTION", withSubscription)
        it.putExtra("EXTRA_FROM_OPEN_SETTING", fromOpenSetting)
    }
}

fun Context.startAppletScopeLocationSettingActivity(appId: String) = startActivity(
    createIntent(
        AppletScopeLocationSettingActivity::class.java,
        EXTRA_APP_ID to appId
    )
)

@Keep
const val EXTRA_APP_ID = "EXTRA_APP_ID"

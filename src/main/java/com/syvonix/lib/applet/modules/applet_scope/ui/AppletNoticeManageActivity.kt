/*
 * Lets the user switch the delivery channels of one message template on or off, then hands the
 * edited template back to the caller. The template arrives as JSON in the EXTRA_TEMPLATE_JSON
 * extra and is parsed on first use. initView records each channel's starting status and builds one
 * list row per channel, and the adapter callback writes check changes straight into the template's
 * channels. finish compares those statuses with the recorded ones and returns either the updated
 * JSON with RESULT_OK or RESULT_CANCELED.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeAuthRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.modules.base.BaseActivity2
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo

// View look-ups of layout fin_applet_activity_applet_notice_manage (formerly kotlinx.android.synthetic)
private val AppletNoticeManageActivity.navigationBar: com.syvonix.lib.applet.page.view.NavigationBar get() = findViewById<com.syvonix.lib.applet.page.view.NavigationBar>(R.id.navigationBar)!!
/**
 * Each accessor repeats findViewById on every read and throws through !! if the id is missing, so
 * they only work after setContentView.
 */
private val AppletNoticeManageActivity.root: android.view.View get() = findViewById<android.view.View>(R.id.root)!!
private val AppletNoticeManageActivity.tvHint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvHint)!!
private val AppletNoticeManageActivity.rv: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)!!

class AppletNoticeManageActivity : BaseActivity2() {

    private val appId: String by lazy { intent.getAppId().orEmpty() }
    private val template: TemplateInfo by lazy {
        getGSon().fromJson(
            intent.getStringExtra("EXTRA_TEMPLATE_JSON"),
            TemplateInfo::class.java
        )
    }
    /**
     * Status of each channel when the screen opened, keyed by channelCode; finish compares against
     * it.
     */
    private val initialChannelStatus = mutableMapOf<String, Int>()
    private lateinit var noticeAuthTypies: List<TemplateChannelAuthInfo>
    private lateinit var noticeAdapter: AppletNoticeAuthRVAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fin_applet_activity_applet_notice_manage)

        initView()
    }

    private fun initView() {
        // Splits the insets: the side insets pad the root, the top inset pads the navigation bar,
        // and the bottom inset pads the list so its last row clears the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { v, insets ->
            root.setPadding(
                insets.systemWindowInsetLeft,
                root.paddingTop,
                insets.systemWindowInsetRight,
                root.paddingBottom
            )
            v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, insets.systemWindowInsetBottom)
            insets
        }
        navigationBar.setTitle(getString(R.string.fat_message_notification_manager))

        val title = template.title ?: ""
        tvHint.text = getString(R.string.fat_message_x_authorization, title)
        // Only status 1 is shown as checked; any other value starts unchecked.
        noticeAuthTypies = template.channels.map {
            // Filled as a side effect of the map; if two channels share a code, the later status
            // wins.
            initialChannelStatus[it.channelCode] = it.channelStatus
            TemplateChannelAuthInfo(
                templateId = template.messageTemplateId,
                channelName = it.channelName,
                channelCode = it.channelCode,
                isChecked = it.channelStatus == 1,
                updateTime = it.updateTime
            )
        }
        noticeAdapter = AppletNoticeAuthRVAdapter(appId, noticeAuthTypies,
            object : AppletNoticeAuthTypeCheckCallback {
                override fun onCheckChanged(bean: TemplateChannelAuthInfo) {
                    // Checked maps to 1 and unchecked to 2, so unchecking a channel that began at
                    // 1 makes it differ from its recorded value.
                    val value = if (bean.isChecked) 1 else 2
                    template.channels.forEach {
                        if (it.channelCode == bean.channelCode) {
                            it.channelStatus = value
                        }
                    }
                }
            })
        rv.adapter = noticeAdapter
    }

    override fun finish() {
        // A channel whose code is absent from the recorded map compares against null and counts as
        // changed; toggling a channel twice, back to its starting value, does not count.
        val changed = template.channels.any {
            val old = initialChannelStatus[it.channelCode]
            it.channelStatus != old
        }
        if (changed) {
            template.updateAuthResult()
            val json = getGSon().toJson(template)
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("EXTRA_TEMPLATE_JSON", json)
            })
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
    }
}

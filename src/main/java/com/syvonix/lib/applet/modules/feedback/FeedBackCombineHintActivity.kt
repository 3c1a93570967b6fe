/*
 * Shows a fixed hint screen for combined reports: onCreate inflates the layout, then initView fits
 * it to the system window insets and sets the navigation bar title.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.syvonix.lib.applet.R

// View look-ups of layout fin_applet_activity_feedback_combine_hint (formerly kotlinx.android.synthetic)
private val FeedBackCombineHintActivity.navigationBar: com.syvonix.lib.applet.page.view.NavigationBar get() = findViewById<com.syvonix.lib.applet.page.view.NavigationBar>(R.id.navigationBar)!!
private val FeedBackCombineHintActivity.root: android.view.View get() = findViewById<android.view.View>(R.id.root)!!

class FeedBackCombineHintActivity : FeedBackBaseActivity() {

    private fun initView() {
        // The left and right insets pad the root and the top inset pads the navigation bar; no
        // view on this screen takes the bottom inset.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar) { view, inset ->
            root.setPadding(
                inset.systemWindowInsetLeft,
                root.paddingTop,
                inset.systemWindowInsetRight,
                root.paddingBottom
            )
            view.updatePadding(
                top = inset.systemWindowInsetTop
            )
            inset
        }
        navigationBar.setTitle(getString(R.string.fin_applet_fdbk_report_combine_hint_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_combine_hint)
        initView()
    }
}

/*
 * Shows the confirmation after a feedback submission and picks its title and description from the
 * QUESTION_TYPE extra of the launching intent. onCreate inflates the layout before initView,
 * because the view getters look their views up in it. initView then fits the screen to the system
 * window insets, sets the navigation bar title and fills both texts.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.syvonix.lib.applet.R

// View look-ups of layout fin_applet_activity_feedback_submit_success (formerly kotlinx.android.synthetic)
private val FeedBackSubmitSuccessActivity.navigationBar: com.syvonix.lib.applet.page.view.NavigationBar get() = findViewById<com.syvonix.lib.applet.page.view.NavigationBar>(R.id.navigationBar)!!
private val FeedBackSubmitSuccessActivity.root: android.view.View get() = findViewById<android.view.View>(R.id.root)!!
private val FeedBackSubmitSuccessActivity.tv_submit_success_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_submit_success_title)!!
private val FeedBackSubmitSuccessActivity.tv_submit_success_desc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_submit_success_desc)!!

class FeedBackSubmitSuccessActivity : FeedBackBaseActivity() {

    private fun initView() {
        // The left and right insets pad the root and the top inset pads the navigation bar.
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
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))
        // A missing extra becomes an empty string through the standard orEmpty, which lands in the
        // else branch.
        val questionType = intent.getStringExtra("QUESTION_TYPE").orEmpty()
        // Only the exact key "complaint" gets complaint-specific wording; "dysfunction",
        // "proSuggestion" and any other value show the generic submitted texts.
        if (questionType == "complaint") {
            tv_submit_success_title.text =
                getString(R.string.fin_applet_fdbk_report_complaint_successful)
            tv_submit_success_desc.text =
                getString(R.string.fin_applet_fdbk_report_complaint_successful_detail)
        } else {
            tv_submit_success_title.text =
                getString(R.string.fin_applet_fdbk_report_has_been_submitted)
            tv_submit_success_desc.text =
                getString(R.string.fin_applet_fdbk_report_has_been_submitted_detail)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_submit_success)
        initView()
    }

}

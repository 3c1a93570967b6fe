/*
 * Shows an applet's feedback and complaint menu and routes each of its three entries onward with
 * the applet's id. onCreate inflates the layout before initView, which fits the screen to the
 * system window insets, sets the title and attaches one click listener per entry. Dysfunction and
 * complaint go to the type list with their type key, while product suggestion goes straight to the
 * submit step.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.main.startFeedBackTypeListActivity
import com.syvonix.lib.applet.modules.ext.orEmpty

// View look-ups of layout fin_applet_activity_feedback_applet (formerly kotlinx.android.synthetic)
private val FeedBackAppletActivity.navigationBar: com.syvonix.lib.applet.page.view.NavigationBar get() = findViewById<com.syvonix.lib.applet.page.view.NavigationBar>(R.id.navigationBar)!!
/**
 * Every getter here runs findViewById again on each access and throws through !! when the id is
 * missing, so none may be read before setContentView.
 */
private val FeedBackAppletActivity.root: android.view.View get() = findViewById<android.view.View>(R.id.root)!!
private val FeedBackAppletActivity.scrollView: android.view.View get() = findViewById<android.view.View>(R.id.scrollView)!!
private val FeedBackAppletActivity.ll_function_error: android.view.View get() = findViewById<android.view.View>(R.id.ll_function_error)!!
private val FeedBackAppletActivity.ll_suggestion: android.view.View get() = findViewById<android.view.View>(R.id.ll_suggestion)!!
private val FeedBackAppletActivity.ll_report: android.view.View get() = findViewById<android.view.View>(R.id.ll_report)!!

class FeedBackAppletActivity : FeedBackBaseActivity() {

    private fun initView() {
        // The root takes the left and right insets, the navigation bar the top one and the scroll
        // view the bottom one, while the root keeps its own top and bottom padding; with a 63 px
        // top and 126 px bottom inset, the bar gets 63 px of top padding and the scroll view 126
        // px of bottom padding.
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
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                inset.systemWindowInsetBottom
            )
            inset
        }
        navigationBar.setTitle(getString(R.string.fin_applet_more_menu_feedback_and_complaint))

        val appId = intent.getAppId().orEmpty()
        // each entry stays disabled for 500 ms after a click to ignore repeated taps
        ll_function_error.setOnClickListener(DysfunctionClickListener(ll_function_error, 500L, this, appId))
        // This entry skips the type list and calls startFeedBackSubmitActivity directly.
        ll_suggestion.setOnClickListener(ProSuggestionClickListener(ll_suggestion, 500L, this, appId))
        ll_report.setOnClickListener(ComplaintClickListener(ll_report, 500L, this, appId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_applet)
        initView()
    }

    /**
     * Each listener here disables the stored view, hands its type key and appId to the next
     * screen, then posts a runnable that makes the view clickable again after delay milliseconds;
     * the keys must match the strings FeedBackTypeListActivity compares against.
     */
    class DysfunctionClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false
            activity.startFeedBackTypeListActivity(
                appId,
                "dysfunction"
            )
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }

    class ProSuggestionClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false

            activity.startFeedBackSubmitActivity(
                appId,
                "proSuggestion"
            )
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }

    class ComplaintClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: FeedBackAppletActivity,
        private val appId: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            view.isClickable = false
            // The success screen has complaint-specific wording keyed on this same "complaint"
            // string.
            activity.startFeedBackTypeListActivity(
                appId,
                "complaint"
            )
            view.postDelayed({ view.isClickable = true }, delay)
        }
    }

}

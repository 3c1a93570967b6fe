package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import com.syvonix.lib.applet.R
import kotlinx.android.synthetic.main.fin_applet_activity_feedback_combine_hint.*

class FeedBackCombineHintActivity : FeedBackBaseActivity() {

    private fun initView() {
        // Only the side and top insets are applied on this screen; the bottom inset is left alone.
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
        // Must run after setContentView so the synthetic views exist.
        initView()
    }
}

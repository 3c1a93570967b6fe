/*
 * Lists the problem categories for one feedback type and forwards the chosen category to the
 * submit step. The type key comes from the QUESTION_TYPE extra and the applet id from the intent.
 * initView uses the key to pick both the title and which of the two category lists fills the
 * RecyclerView. A click on a row calls startFeedBackSubmitActivity with the app id, the type key
 * and the row's name.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.list.adapter.QuestionTypeAdapter
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity
import com.syvonix.lib.applet.modules.ext.orEmpty

// View look-ups of layout fin_applet_activity_feedback_type_list (formerly kotlinx.android.synthetic)
private val FeedBackTypeListActivity.navigationBar: com.syvonix.lib.applet.page.view.NavigationBar get() = findViewById<com.syvonix.lib.applet.page.view.NavigationBar>(R.id.navigationBar)!!
private val FeedBackTypeListActivity.root: android.view.View get() = findViewById<android.view.View>(R.id.root)!!
private val FeedBackTypeListActivity.rv_question_types: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_question_types)!!

class FeedBackTypeListActivity : FeedBackBaseActivity() {

    private val adapter: QuestionTypeAdapter = QuestionTypeAdapter()

    private fun initView() {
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
            rv_question_types.setPadding(
                rv_question_types.paddingLeft,
                rv_question_types.paddingTop,
                rv_question_types.paddingRight,
                inset.systemWindowInsetBottom
            )
            inset
        }
        // A missing extra becomes an empty string, which gets the complaint-and-report title and
        // the report list.
        val questionType = intent.getStringExtra("QUESTION_TYPE") ?: ""
        val appId = intent.getAppId().orEmpty()

        // Only "dysfunction" and "proSuggestion" get their own titles; "complaint", an empty key
        // and any other value share the complaint-and-report title.
        when (questionType) {
            "dysfunction" -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
            "proSuggestion" -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_product_suggestions))
            else -> navigationBar.setTitle(getString(R.string.fin_applet_fdbk_complaint_and_report))
        }

        rv_question_types.layoutManager = LinearLayoutManager(this)
        // The rows are QuestionType values, so the binder for that class is registered before the
        // items are set and the adapter is attached.
        adapter.register(
            QuestionType::class.java, QuestionTypeBinder(this, object :
                (QuestionType) -> Unit {
                // The function object forwards each row click to onTypeClick, which closes over
                // the appId and questionType read above.
                override fun invoke(p1: QuestionType) {
                    onTypeClick(p1)
                }

                fun onTypeClick(it: QuestionType) {
                    startFeedBackSubmitActivity(
                        appId,
                        questionType,
                        it.name
                    )
                }
            })
        )
        // Only "dysfunction" gets the eight general problem types; every other key,
        // "proSuggestion" included, gets the eleven report types.
        adapter.setItems(if (questionType == "dysfunction") generalTypes else reportTypes)
        rv_question_types.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_type_list)
        initView()
    }

    /**
     * Both lists are shared by all instances, and their order is the order in which the rows
     * appear.
     */
    companion object {
        private val generalTypes = listOf(
            QuestionType.CANT_OPEN_APP,
            QuestionType.APP_FALL_BACK,
            QuestionType.APP_STUCK,
            QuestionType.WB_SCREE,
            QuestionType.CRASH,
            QuestionType.SURFACE_MIS,
            QuestionType.SURFACE_LOAD_SLOW,
            QuestionType.OTHER
        )

        private val reportTypes = listOf(
            QuestionType.PORNOGRAPHIC,
            QuestionType.ERR_GUIDE,
            QuestionType.HARASS,
            QuestionType.FAKE,
            QuestionType.SMEAR_CAMPAIGN,
            QuestionType.INCONSISTEN_SVR,
            QuestionType.ILLEGAL_CRIME,
            QuestionType.TORT,
            QuestionType.DISINFORMATION,
            QuestionType.COLL_PRI_INFO,
            QuestionType.REPORT_OTHER
        )
    }

}

/*
 * The activity runs a search screen. It reads the launch extras, wires up the search input, and
 * swaps one container between a home fragment and a results fragment. initArgs must run before
 * initView, because initView branches on the keyword, circle id and reporter id that initArgs
 * fills in. A search starts in one of three ways: the keyboard's search action, a keyword chosen
 * in a fragment through onKeywordClick, or launch time when auto_search is set. Every path goes
 * through performSearch. searchType is shared state that fragments change through
 * onSearchTypeChange and that the next performSearch passes to the results fragment.
 */
package com.selrovel.daily.search.home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.callbacks.SearchActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.daily.db.dao.HistorySearchDaoHelper
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchActivitySearchBinding
import com.selrovel.daily.search.home.fragment.SearchHomeFragment
import com.selrovel.daily.search.result.fragment.SearchContainerFragment
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cn.com.jalvimex.biz.core.model.type.SearchType

class SearchActivity : ViewBindingActivity<ModuleSearchActivitySearchBinding>(),
    View.OnClickListener, SearchActivityInterface {

    /**
     * Shown as the input hint, and used as the search word when the search action fires with a
     * blank input.
     */
    private var initialKeyword: String? = null

    /**
     * Stays 0 when the extra is missing; any value above 0 scopes the search to a circle.
     */
    private var circleId: Long = 0

    private var reporterId: String? = null

    private var reporterName: String? = null

    private var autoSearch = false

    /**
     * Holds the editor-action subscription so onDestroy can dispose it.
     */
    private var textDisposable: Disposable? = null

    private var searchType = SearchType.ALL

    private fun initArgs() {
        intent?.extras?.let {
            initialKeyword = it.getString("keyword")
            // Missing extras fall back to SearchType.ALL, 0 for the circle id, null for strings
            // and false for auto_search.
            searchType = it.getInt("type", SearchType.ALL)
            circleId = it.getLong("circleId")
            reporterId = it.getString("reporterID")
            reporterName = it.getString("reporterName")
            autoSearch = it.getBoolean("auto_search")
        }
    }


    private fun initView() {
        // A supplied keyword always becomes the hint. Otherwise the reporter hint is set only when
        // a reporter id exists, so the layout's default hint remains in every other case.
        if (initialKeyword.isNullOrEmpty()) {
            if (!reporterId.isNullOrEmpty()) {
                mBinding.moduleSearchInput.setHint("搜索记者稿件")
            }
        } else {
            mBinding.moduleSearchInput.hint = initialKeyword
        }
        // Every editor action is forwarded, and onSearchAction ignores all but IME_ACTION_SEARCH.
        textDisposable = RxTextView.editorActions(mBinding.moduleSearchInput).subscribe { onSearchAction(this, it) }
        mBinding.moduleSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.moduleSearchInputClear.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        mBinding.moduleSearchAiOfficialSearch.setOnClickListener(this)
        mBinding.moduleSearchInputClear.setOnClickListener(this)
        mBinding.moduleSearchCancel.setOnClickListener(this)

        // Touching anywhere in the content area dismisses the keyboard.
        mBinding.searchHomeContainer.setOnTouchDownListener { UIUtils.hideKeyboard(mBinding.moduleSearchInput) }

        if (autoSearch) {
            if (!initialKeyword.isNullOrEmpty()) {
                mBinding.moduleSearchInput.setText(initialKeyword)
                mBinding.moduleSearchInput.setSelection(initialKeyword!!.length)
            }
            // Runs even when the keyword is null or empty. performSearch still shows results but
            // then skips saving history.
            performSearch(initialKeyword)
        } else {
            lifecycleScope.launch {
                // 延时后弹出软键盘
                delay(500)
                // The activity may finish during the 500 ms wait, so the keyboard is only shown if
                // it is still alive.
                if (!isActivityAlive()) return@launch
                UIUtils.showKeyboard(mBinding.moduleSearchInput)
            }
            // The scope argument is 1 for a circle, 2 for a reporter and 0 otherwise, and circle
            // wins. For example, circleId 5 with reporterId "r" gives 1.
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.searchHomeContainer.id,
                    SearchHomeFragment.newInstance(
                        if (circleId > 0) 1 else if (
                            !reporterId.isNullOrEmpty()
                        ) 2 else 0
                    ),
                    SearchHomeFragment::class.simpleName
                )
                .commitAllowingStateLoss()
            // The official search entry appears only for an unscoped search when the setting
            // enables it.
            mBinding.moduleSearchAiOfficialSearch.visibility =
                if (circleId <= 0 && reporterId.isNullOrEmpty() && SettingBiz.get()
                        .isOfficialSearchEnable()
                ) View.VISIBLE else View.GONE
        }
    }


    override fun onClick(v: View) {
        // Repeated taps that ClickTracker marks as too fast are dropped.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.moduleSearchAiOfficialSearch) {
            // Opens the routed chat page with category=3 added to its query.
            Nav.with(this).to(APIManager.uriBuilder(this, R.string.router_path_native_chat_gpt).appendQueryParameter("category", "3").build().toString())
        } else if (v == mBinding.moduleSearchInputClear) {
            mBinding.moduleSearchInput.setText("")
            mBinding.moduleSearchInputClear.visibility = View.GONE
        } else if (v == mBinding.moduleSearchCancel) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, which reads the fields filled here.
        initArgs()
        initView()
    }

    override fun onDestroy() {
        // Releases the subscription that holds a reference to this activity through the lambda.
        textDisposable?.dispose()
        textDisposable = null
        super.onDestroy()
    }

    override fun onSearchTypeChange(searchType: Int) {
        // Only stored here. The current results are not reloaded; the value takes effect on the
        // next performSearch.
        this.searchType = searchType
    }

    override fun onKeywordClick(keyword: String?, eventName: String?) {
        // Setting the text triggers the watcher, which shows the clear button for a non-empty
        // keyword.
        mBinding.moduleSearchInput.setText(keyword)
        if (!keyword.isNullOrEmpty()) {
            mBinding.moduleSearchInput.setSelection(keyword.length)
        }
        UIUtils.hideKeyboard(mBinding.moduleSearchInput)
        performSearch(keyword)
        Analytics.createBuilderWithPageAndTrack("A0013", "搜索页")
            .eventName(eventName)
            .eventSearchWord(keyword)
            .eventObjectClassId(reporterId)
            .eventObjectClassName(reporterName)
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .dataSource("TM")
                    .circleId(circleId)
                    .build()
            )
            .build().report()
    }

    private fun performSearch(keyword: String?) {
        // The entry is hidden once results are shown, and nothing here makes it visible again.
        mBinding.moduleSearchAiOfficialSearch.visibility = View.GONE
        // Replacing the container drops the home fragment, or any earlier results fragment, in
        // favour of new results.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.searchHomeContainer.id,
                SearchContainerFragment.newInstance(keyword, searchType, circleId, reporterId, reporterName),
                SearchContainerFragment::class.simpleName
            )
            .commitAllowingStateLoss()

        if (!keyword.isNullOrEmpty()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Uses the same circle-then-reporter precedence as the home fragment's scope
                    // argument, so history is saved under the scope the user sees.
                    val type = if (circleId > 0) 1 else if (!reporterId.isNullOrEmpty()) 2 else 0
                    // The write runs on the IO dispatcher inside lifecycleScope, so it stays off
                    // the main thread and is tied to the activity's lifecycle.
                    HistorySearchDaoHelper.getInstance().saveSearch(type, keyword, 10)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always dismisses the keyboard.
        UIUtils.hideKeyboard(mBinding.moduleSearchInput)
    }

    override fun getActivityName(): String? {
        return "搜索页"
    }

    companion object {

        /**
         * Lives in the companion and receives the activity explicitly, reaching its private
         * members through that reference.
         */
        private fun onSearchAction(activity: SearchActivity, integer: Int?) {
            if (integer != null && integer == EditorInfo.IME_ACTION_SEARCH) {
                // Input is trimmed first, so whitespace counts as empty. For example, typing "  "
                // when the hint keyword is "news" searches for "news".
                val keyword = activity.mBinding.moduleSearchInput.text.toString().trim()
                    .ifEmpty { activity.initialKeyword }
                UIUtils.hideKeyboard(activity.mBinding.moduleSearchInput)
                // The keyboard path reports the same analytics event as onKeywordClick, with a
                // fixed event name.
                activity.performSearch(keyword)
                Analytics.createBuilderWithPageAndTrack("A0013", "搜索页")
                    .eventName("点击搜索")
                    .eventSearchWord(keyword)
                    .eventObjectClassId(activity.reporterId)
                    .eventObjectClassName(activity.reporterName)
                    .ext(
                        Analytics.AnalyticsExtBuilder()
                            .dataSource("TM")
                            .circleId(activity.circleId)
                            .build()
                    )
                    .build().report()
            }
        }
    }
}

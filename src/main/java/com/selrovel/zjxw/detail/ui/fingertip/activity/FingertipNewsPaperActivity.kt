/*
 * Shows a dated newspaper page in a web view loaded from the URI the activity was opened with, and
 * lets the user pick another date, share the current issue or close the page. onCreate calls
 * initArgs before initView, so the launch URI and its pub_date are already stored when initView
 * registers the observer and calls refreshPage. refreshPage loads the page and asks the view model
 * for that day's detail. The view model's response fills detail and cardList, which decide whether
 * sharing is offered and what the share carries. A date picked in the calendar rewrites pub_date
 * in pageUri, clears detail and runs refreshPage again.
 */
package com.selrovel.zjxw.detail.ui.fingertip.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.com.jalvimex.biz.core.model.FingertipNewsPagerDetail
import cn.com.jalvimex.biz.core.nav.LinkControl
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnDateSelectedListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityFingertipNewsPaperBinding
import com.selrovel.zjxw.detail.ui.fingertip.fragment.CalendarDialogFragment
import com.selrovel.zjxw.detail.ui.fingertip.viewmodel.FingerNewsPaperDetailViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FingertipNewsPaperActivity : LifecycleActivity(), View.OnClickListener {

    private val binding: ModuleDetailActivityFingertipNewsPaperBinding by lazy {
        ModuleDetailActivityFingertipNewsPaperBinding.inflate(layoutInflater)
    }
    private val viewModel: FingerNewsPaperDetailViewModel by viewModels()
    /** 日期选择 */
    private var selectedDate: Date? = null
    /**
     * Starts as the launch URI and is rewritten with a new pub_date on every calendar pick; both
     * the web view and the share link use it.
     */
    private var pageUri: Uri? = null
    /**
     * Holds a value only after a response whose detail has a positive pub_date, and is cleared
     * when a new date is picked.
     */
    private var detail: FingertipNewsPagerDetail? = null
    /**
     * Holds at most one card, built from the response template; it is emptied on every response.
     */
    private val cardList: MutableList<CardListBean> = mutableListOf()

    /** 分享详情内容 */
    private fun shareDetail() {
        // Does nothing until a valid detail has arrived, which matches the share button being
        // hidden until then.
        detail?.let { bean ->
            val ab = Analytics.createBuilderWithPageAndTrack().pageType("指尖读报详情页")
            UmengShareBuilder()
                .setAnalyticaBuilder(ab)
                .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setTitle(bean.share_title.takeIf { it.isNullOrEmpty().not() }
                    ?: bean.content_list?.firstOrNull()?.title?.takeIf { it.isNotEmpty() } ?: "指尖读报")
                .setContent(bean.share_subtitle)
                .setTargetUrl(pageUri.toString())
                .setCardList(cardList)
                .setCardContent(if (cardList.isNotEmpty()) JsonUtils.toJson(bean) else null)
                .setCardType(ShareCardType.FINGERTIP_NEWSPAPER)
                .build()
                .let { UmengShareUtils.getInstance().startShare(this, it) }
        }
    }


    /**
     * 打开日历
     */
    private fun showCalendar() {
        // The calendar opens only when a pub_date was parsed from the launch URI; otherwise the
        // click is ignored.
        val date = selectedDate ?: return
        val dialog =
            CalendarDialogFragment.newInstance(
                date,
                1,
                R.dimen.dp_44.getDimenPixelSize(this)
            )
        supportFragmentManager.beginTransaction()
            .add(dialog, CalendarDialogFragment::class.simpleName)
            .commitAllowingStateLoss()
        dialog.setOnDateSelectedListener(object : OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                selectedDate = date
                // Formats as a four-digit year followed by a two-digit month and a two-digit day,
                // the same pattern initArgs parses.
                val pub_date = SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(date)
                pageUri =
                    LinkControl.getInstance(this@FingertipNewsPaperActivity).replaceOrAppendUriParameter(pageUri, "pub_date", pub_date)
                /** 清空内容信息 */
                detail = null
                refreshPage()
                Analytics.createBuilderWithPageAndTrack("580002", "", false)
                    .eventName("日期选择")
                    .ext(Analytics.AnalyticsExtBuilder().date(pub_date).build())
                    .build().report()
            }
        })
    }

    /**
     * If parsing fails, the error is only printed and selectedDate stays null, so the page still
     * loads but no day label is set and no detail is fetched.
     */
    private fun initArgs() {
        intent.data?.let { uri ->
            pageUri = uri
            uri.getQueryParameter("pub_date")?.let {
                if (it.isNotEmpty()) {
                    try {
                        selectedDate = SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.moduleDetailIvBack.setOnClickListener(this)
        binding.moduleDetailIvCalendar.setOnClickListener(this)
        binding.moduleDetailIvShare.setOnClickListener(this)
        binding.moduleDetailWebView.setJSBridge(TMJSBridge(binding.moduleDetailWebView))
        // The placeholder is hidden when the page finishes or when progress reaches 100 while it
        // is still loading; a load error switches it to the error state.
        binding.moduleDetailWebView.setStrategy(object : TMStrategy(binding.moduleDetailWebView) {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                binding.loadPlaceholder.hide()
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                if (progress == 100 && binding.loadPlaceholder.isLoading) {
                    binding.loadPlaceholder.hide()
                }
            }

            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                binding.loadPlaceholder.showError()
            }
        })

        // A retry reloads only the web page; it does not fetch the detail from the view model
        // again.
        binding.loadPlaceholder.setOnRetryClickListener {
            binding.loadPlaceholder.showLoading()
            binding.moduleDetailWebView.reload()
        }

        viewModel.mLiveData.observe(this) { bean ->
            cardList.clear()
            // A missing pub_date counts as 0 and is rejected. The template card is added only when
            // the detail is accepted.
            detail = bean?.detail?.takeIf { (it.pub_date ?: 0) > 0 }
                ?.let {
                    if (!bean?.template.isNullOrEmpty()) {
                        cardList.add(CardListBean().apply {
                            content = bean?.template
                            type = 1
                        })
                    }
                    bean?.detail
                }
            binding.moduleDetailIvShare.visibility = if (detail != null) View.VISIBLE else View.GONE
            // With no detail the status bar is put in light mode; with a detail it is not.
            SystemBarUtils.setStatusBarLightMode(window, detail == null)
        }
        // Runs after the observer is registered, so the first response reaches the observer above.
        refreshPage()
    }

    private fun refreshPage() {
        // The page loads even without a date; only the day label and the detail fetch need one.
        binding.moduleDetailWebView.loadUrl(pageUri.toString())
        val date = selectedDate ?: return
        val calendar = Calendar.getInstance()
        calendar.time = date
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Only the day of the month is shown, for example 5 for the fifth.
        binding.moduleDetailTvCalendar.text = day.toString()
        viewModel.fetchNewsPaper(date)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // Clicks that ClickTracker counts as too fast are dropped, so a double tap does not open
        // two calendars or two shares.
        if (ClickTracker.isFastClick()) return
        when (v) {
            /** 关闭页面 */
            binding.moduleDetailIvBack -> {
                finish()
            }
            /** 日期选择 */
            binding.moduleDetailIvCalendar -> {
                showCalendar()
            }
            /** 分享 */
            binding.moduleDetailIvShare -> {
                shareDetail()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity finishes its own teardown.
        binding.moduleDetailWebView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.moduleDetailWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.moduleDetailWebView.onResume()
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        // The back button is placed below the status bar with a dp_5 gap, and the root view is
        // padded by the navigation bar height.
        binding.moduleDetailIvBack.setMarginTop(statusBarHeight + R.dimen.dp_5.getDimenPixelSize(this))
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}

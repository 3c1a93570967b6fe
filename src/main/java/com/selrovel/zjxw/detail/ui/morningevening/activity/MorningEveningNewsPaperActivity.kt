/*
 * Shows one morning or evening news paper issue picked by the `pub_date` and `time_type` query
 * parameters of the launching intent's URI, loads it through `MorningEveningNewsDetailViewModel`,
 * and hosts a flip-style or flat fragment for it. `initArgs` parses the query into `date` and
 * `paperType`, then `initView` wires the clicks and observers and calls `loadData`. When data
 * arrives, the observer rebuilds `cardList`, filters pages and sets `detail`, and
 * `showPageFragment` then picks the fragment and the placeholder state. The calendar dialog
 * replaces `date` and `paperType` and reloads, while the share button builds its payload from
 * whatever `detail` and `cardList` the last load left behind.
 */
package com.selrovel.zjxw.detail.ui.morningevening.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail
import cn.com.jalvimex.biz.core.model.type.MorningEveningNewsPageType
import cn.com.jalvimex.biz.core.model.type.MorningEveningNewsTimeType
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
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
import com.selrovel.zjxw.detail.callback.OnNewsSelectedListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityMorningEveningNewsPaperBinding
import com.selrovel.zjxw.detail.ui.fingertip.fragment.CalendarDialogFragment
import com.selrovel.zjxw.detail.ui.morningevening.fragment.FlatDisplayFragment
import com.selrovel.zjxw.detail.ui.morningevening.fragment.FlipStyleFragment
import com.selrovel.zjxw.detail.ui.morningevening.viewmodel.MorningEveningNewsDetailViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MorningEveningNewsPaperActivity : LifecycleActivity(), View.OnClickListener {
    /**
     * Null when no valid publication date was parsed; `loadData` and `showCalendar` both return
     * early in that case.
     */
    private var date: Date? = null
    /**
     * Holds a `MorningEveningNewsTimeType` type value, or 0 when it is missing or unknown; 0 makes
     * `loadData` and `showCalendar` do nothing.
     */
    private var paperType: Int = 0
    /**
     * Set only by the data observer and cleared when a new date is picked; while it is null,
     * sharing does nothing.
     */
    private var detail: MorningEveningNewsDetail? = null
    private val binding: ModuleDetailActivityMorningEveningNewsPaperBinding by lazy {
        ModuleDetailActivityMorningEveningNewsPaperBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel: MorningEveningNewsDetailViewModel by viewModels()
    /**
     * Rebuilt on every load; it holds at most one type 1 card made from the response template.
     */
    private val cardList = mutableListOf<CardListBean>()

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
    }

    override fun onClick(v: View?) {
        // Drops taps that `ClickTracker` reports as too quick, so a double tap cannot open two
        // calendars or two share panels.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleDetailIvBack -> finish()

            binding.moduleDetailClCalendar -> showCalendar()

            binding.moduleDetailIvShare -> share()
        }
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
        // Keeps the back button below the status bar plus `dp_7`, and keeps the content clear of
        // the navigation bar.
        binding.moduleDetailIvBack.setMarginTop(statusBarHeight + R.dimen.dp_7.getDimenPixelSize(this))
        binding.root.setPaddingBottom(navigationBarHeight)
    }

    private fun initArgs() {
        // Without a URI, `date` stays null and `paperType` stays 0, so nothing is ever loaded.
        intent.data ?: return
        try {
            val pubDate = intent.data?.getQueryParameter("pub_date")
            // Expects an eight-digit year-month-day value. A missing value parses an empty string,
            // which throws, and the catch then closes the screen.
            date = SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(pubDate ?: "")
            paperType = intent.data?.getQueryParameter("time_type")?.toIntOrNull() ?: 0
            // A non-numeric `time_type` or one that matches no `MorningEveningNewsTimeType` falls
            // back to 0. That blocks loading but does not close the screen.
            if (paperType !in MorningEveningNewsTimeType.entries.map { it.type }) {
                paperType = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    private fun initView() {
        binding.moduleDetailIvBack.setOnClickListener(this)
        binding.moduleDetailClCalendar.setOnClickListener(this)
        binding.moduleDetailIvShare.setOnClickListener(this)

        viewModel.mLiveData.observe(this) {
            cardList.clear()
            // A missing or zero `pub_date` leaves `detail` null, which `showPageFragment` turns
            // into the empty state.
            detail = if ((it?.detail?.pub_date ?: 0) > 0) {
                // A non-empty template becomes the single type 1 card in `cardList`, which is
                // later passed to the fragments and the share builder.
                it?.template?.let { template ->
                    if (template.isNotEmpty()) {
                        CardListBean().apply {
                            content = it.template
                            type = 1
                        }.let { card -> cardList.add(card) }
                    }
                }

                // 检查分版中每个版面的样式与文章数量
                if (it?.detail?.paper_page_style == 0) {

                    // Removes pages in place through the iterator, so the `detail` handed on holds
                    // only the pages kept. This applies only to the flip style (`paper_page_style`
                    // 0).
                    it?.detail?.page_list?.let { pageList ->
                        (pageList as MutableList).iterator().run {
                            while (hasNext()) {
                                val page = next()
                                page ?: continue

                                val articleCount = page.article_list?.size
                                // A page survives only when its article count matches its type:
                                // ONE needs 1, TWO 2, THREE_VERTICAL 3 and FOUR 4. For example, a
                                // TWO page with 3 articles is dropped. A null `article_list` gives
                                // a null count, which never matches. Any other page type is
                                // dropped, and null pages are skipped but kept.
                                when (page.page_type) {
                                    MorningEveningNewsPageType.ONE.type -> {
                                        if (articleCount != 1) {
                                            remove()
                                        }
                                    }

                                    MorningEveningNewsPageType.TWO.type -> {
                                        if (articleCount != 2) {
                                            remove()
                                        }
                                    }

                                    MorningEveningNewsPageType.THREE_VERTICAL.type -> {
                                        if (articleCount != 3) {
                                            remove()
                                        }
                                    }

                                    MorningEveningNewsPageType.FOUR.type -> {
                                        if (articleCount != 4) {
                                            remove()
                                        }
                                    }

                                    else -> remove()
                                }
                            }
                        }
                    }
                }

                it?.detail
            } else null

            // Runs after filtering, so an issue whose pages were all removed shows the empty
            // state.
            showPageFragment()
        }
        viewModel.errorLiveData.observe(this) {
            // Uses the same navigation bar appearance as the loading and empty states before
            // showing the error view.
            SystemBarUtils.setNavigationBarAppearance(window, true)
            binding.loadPlaceholder.showError()
        }

        loadData()
        // Retry reloads with the current `date` and `paperType`, including values picked from the
        // calendar.
        binding.loadPlaceholder.setOnRetryClickListener { loadData() }
    }

    private fun loadData() {
        val date = date ?: return
        if (paperType == 0) return

        try {
            // 日历区域日期显示
            binding.moduleDetailTvCalendarDay.text =
                SimpleDateFormat("d", Locale.CHINESE).format(date)
            binding.moduleDetailTvCalendarMonth.text =
                SimpleDateFormat("MMM", Locale.ENGLISH).format(date).uppercase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        SystemBarUtils.setNavigationBarAppearance(window, true)
        binding.loadPlaceholder.showLoading()
        // The time type is sent to the view model as `offset`.
        viewModel.loadNews(date = date, offset = paperType)
    }

    private fun showCalendar() {
        val date = date ?: return
        if (paperType == 0) return

        var calenderFragment: CalendarDialogFragment? =
            CalendarDialogFragment.newInstance(date, 2, R.dimen.dp_44.getDimenPixelSize(this))

        supportFragmentManager.beginTransaction()
            .add(calenderFragment!!, CalendarDialogFragment::class.simpleName)
            .commitAllowingStateLoss()

        // The listener is attached right after the add is committed and must be in place before a
        // date is picked.
        calenderFragment.setOnNewsSelectedListener(object : OnNewsSelectedListener {
            override fun onNewsSelected(date: Date, newsType: Int) {
                this@MorningEveningNewsPaperActivity.date = date
                paperType = newsType

                val yyyyMMdd = this@MorningEveningNewsPaperActivity.date?.let {
                    SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(it)
                }

                // Clears the previous issue and hides sharing, so the old issue cannot be shared
                // while the new one loads.
                detail = null
                binding.moduleDetailIvShare.visibility = View.GONE
                loadData()

                // Reports the pick with the new date as a yyyyMMdd string and the new time type.
                Analytics.createBuilderWithPageAndTrack(
                    "590002", "早晚报详情页", false
                ).eventName("日历控件点击").ext(
                    Analytics.AnalyticsExtBuilder().date(yyyyMMdd).paperType(paperType)
                        .build()
                ).build().report()
            }
        })
    }

    private fun showPageFragment() {
        if (detail?.page_list.isNullOrEmpty()) {
            showState(true)
        } else {
            showState(false)
            // Style 0, the only style whose pages were filtered by count, gets the flip fragment;
            // every other style gets the flat one. Each replace uses a fresh timestamp tag. Each
            // fragment gets a copy of `cardList`, so clearing it on the next load does not change
            // the fragment.
            if (detail?.paper_page_style == 0) {
                supportFragmentManager.beginTransaction().replace(
                    binding.moduleDetailFragmentContainer.id,
                    FlipStyleFragment.newInstance(detail!!, cardList = ArrayList(cardList)),
                    System.currentTimeMillis().toString()
                ).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().replace(
                    binding.moduleDetailFragmentContainer.id,
                    FlatDisplayFragment.create(detail!!, cardList = ArrayList(cardList)),
                    System.currentTimeMillis().toString()
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * isEmpty = false 正常显示
     * isEmpty = true 信息显示， 分享标题与安全区域色值随之修改
     */
    private fun showState(isEmpty: Boolean) {
        // The empty state hides sharing, and the normal state shows it again.
        if (isEmpty) {
            SystemBarUtils.setNavigationBarAppearance(window, true)
            binding.moduleDetailIvShare.visibility = View.GONE
            binding.loadPlaceholder.showEmpty()
        } else {
            SystemBarUtils.setNavigationBarAppearance(window, false)
            binding.loadPlaceholder.hide()
            binding.moduleDetailIvShare.visibility = View.VISIBLE
        }
    }

    private fun share() {
        val builder = buildShareBean()
        // Does nothing when no issue is loaded, because `buildShareBean` then returns null.
        builder?.let { UmengShareUtils.getInstance().startShare(this, it) }
    }

    private fun buildShareBean(): UmengShareBean? {
        detail ?: return null

        val share = UmengShareBuilder()
            .setAnalyticaBuilder(
                Analytics.createBuilderWithPageAndTrack().pageType("早晚报详情页")
            )

        // The title falls back in order: `share_title`, then the first article title on the first
        // page, then "早晚报".
        val shareTitle = if (!detail?.share_title.isNullOrEmpty()) {
            detail?.share_title
        } else {
            detail?.page_list?.firstOrNull()
                ?.article_list?.firstOrNull()?.list_title.let {
                    if (it.isNullOrEmpty()) {
                        "早晚报"
                    } else {
                        it
                    }
                }
        }
        // Adds copy-link as the custom option in the share panel.
        share.setCustomShareMediaList(arrayListOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
            .setTitle(shareTitle)
            .setContent(detail?.share_subtitle)
            .setTargetUrl(detail?.url)
            .setImageUrl("https://static.news-app.example/logo/morning_evening_post.png")
            .setCardList(cardList)
            .setCardContent(if (cardList.isNotEmpty()) JsonUtils.toJson(detail) else null)
            .setCardType(ShareCardType.MORNING_EVENING_NEWS)

        return share.build()
    }
}

/*
 * Shows a pager dialog with one page per month, running from December 2023 up to the current
 * month, and opens it on the month of the date it was given. newInstance packs the arguments into
 * a Bundle, and onCreate unpacks them. onViewCreated then builds the month pages, and onStart pins
 * the window full width at the top. Tapping a day either reports the date and closes the dialog,
 * or, in scene 2, keeps it open and reloads the morning and evening titles through the view model.
 * Tapping a title row then reports the current selectedDate together with the news type.
 */
package com.selrovel.zjxw.detail.ui.fingertip.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.model.type.MorningEveningNewsTimeType
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnDateSelectedListener
import com.selrovel.zjxw.detail.callback.OnNewsSelectedListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogCalendarBinding
import com.selrovel.zjxw.detail.request.bean.CalendarStyleBean
import com.selrovel.zjxw.detail.request.bean.MorningEveningNewsTitleBean
import com.selrovel.zjxw.detail.ui.fingertip.adapter.CalendarPagerAdapter
import com.selrovel.zjxw.detail.ui.fingertip.viewmodel.NewsPaperCalendarViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment is its own click and page-change listener, so the same instance is registered on
 * the arrows, the header, the news rows and the pager.
 */
class CalendarDialogFragment : DialogFragment(), View.OnClickListener,
    ViewPager.OnPageChangeListener {
    private lateinit var binding: ModuleDetailDialogCalendarBinding

    /**
     * This must come from the "data" argument before the view is created, because initView, the
     * day callbacks and notifyNewsSelected all read it.
     */
    private lateinit var selectedDate: Date

    private var dateSelectedListener: OnDateSelectedListener? = null
    private var newsSelectedListener: OnNewsSelectedListener? = null

    /**
     * Each entry is the first day of a month at midnight, because the loop starts on a parsed
     * day-1 date and adds whole months. It stays null until initView runs, and onClick and
     * onPageSelected do nothing while it is null.
     */
    private var monthList: List<Date>? = null

    /**
     * If the "height" key is missing, this falls back to dp_44. initView applies it to the header
     * view.
     */
    private var height = 0 //高度
    private var scene = 0 //场景，2 为每日早晚报入口
    private var calendarStyle = CalendarStyleBean() //日历样式

    private val viewModelLazy: NewsPaperCalendarViewModel by viewModels()

    companion object {

        // The same pattern parses the fixed start date in initView.
        const val DATE_PATTERN = "yyyyMMdd"

        /**
         * @param scene 场景，2 为每日早晚报入口
         * @param height 顶部区域高度
         * @param calendarStyle 日历样式
         */
        fun newInstance(
            selectedDate: Date,
            scene: Int,
            height: Int,
            calendarStyle: CalendarStyleBean = CalendarStyleBean()
        ): CalendarDialogFragment {
            // These keys must match the ones initArgs reads back.
            val args = Bundle().apply {
                putSerializable("data", selectedDate)
                putInt("height", height)
                putInt("calendar_scene", scene)
                putSerializable("style", calendarStyle)
            }
            return CalendarDialogFragment().apply { arguments = args }
        }

        // This takes the fragment explicitly because it lives in the companion object. A null bean
        // hides both rows, and otherwise each row shows only if its title is non-empty. Padding is
        // set only on the side where the two rows meet.
        private fun updateNewsVisibility(
            fragment: CalendarDialogFragment,
            bean: MorningEveningNewsTitleBean?
        ) {
            val binding = fragment.binding
            if (bean == null) {
                binding.moduleDetailClMorningNews.isVisible = false
                binding.moduleDetailClEveningNews.isVisible = false
            } else {
                if (!bean.morning_title.isNullOrEmpty()) {
                    binding.moduleDetailClMorningNews.isVisible = true
                    // The title is shown after a fixed separator character.
                    binding.moduleDetailTvMorningNews.text = "丨" + bean.morning_title
                } else {
                    binding.moduleDetailClMorningNews.isVisible = false
                }

                if (!bean.evening_title.isNullOrEmpty()) {
                    binding.moduleDetailClEveningNews.isVisible = true
                    binding.moduleDetailTvEveningNews.text = "丨" + bean.evening_title
                } else {
                    binding.moduleDetailClEveningNews.isVisible = false
                }

                // If only morning is visible, it gets dp_20 bottom padding. If only evening is
                // visible, it gets dp_20 top padding. If both are visible, each gets dp_10 on the
                // shared side, so the gap between them totals dp_20.
                val morningView = binding.moduleDetailClMorningNews
                val eveningView = binding.moduleDetailClEveningNews
                if (morningView.isVisible && !eveningView.isVisible) {
                    morningView.setPadding(
                        morningView.paddingStart,
                        morningView.paddingTop,
                        morningView.paddingEnd,
                        getDimenPixelSize(R.dimen.dp_20, fragment.requireActivity())
                    )
                } else if (!morningView.isVisible && eveningView.isVisible) {
                    eveningView.setPadding(
                        eveningView.paddingStart,
                        getDimenPixelSize(R.dimen.dp_20, fragment.requireActivity()),
                        eveningView.paddingEnd,
                        eveningView.paddingBottom
                    )
                } else if (morningView.isVisible && eveningView.isVisible) {
                    morningView.setPadding(
                        morningView.paddingStart,
                        morningView.paddingTop,
                        morningView.paddingEnd,
                        getDimenPixelSize(R.dimen.dp_10, fragment.requireActivity())
                    )
                    eveningView.setPadding(
                        eveningView.paddingStart,
                        getDimenPixelSize(R.dimen.dp_10, fragment.requireActivity()),
                        eveningView.paddingEnd,
                        eveningView.paddingBottom
                    )
                }
            }
        }
    }


    private fun initArgs() {
        arguments?.let {
            try {
                // On API 33 and above the typed getSerializable is used, and on older versions a
                // safe cast. Either way a wrong type yields null.
                val selectedTime: Date? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("data", Date::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("data") as? Date
                }
                // This return leaves initArgs itself, because let is inline. So height, scene and
                // calendarStyle keep their field defaults.
                if (selectedTime == null) return
                selectedDate = selectedTime
            } catch (e: Exception) {
                return
            }

            height = it.getInt("height", getDimenPixelSize(R.dimen.dp_44, requireActivity()))
            scene = it.getInt("calendar_scene", 0)
            try {
                // A missing or mistyped "style" falls back to a default CalendarStyleBean.
                calendarStyle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("style", CalendarStyleBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("style") as? CalendarStyleBean
                } ?: CalendarStyleBean()
            } catch (e: Exception) {
                calendarStyle = CalendarStyleBean()
            }
        }
    }

    private fun initView() {
        //报头图片背景
        binding.moduleDetailViewDate.setBackgroundResource(calendarStyle.topBg)
        //日期
        val sdf = SimpleDateFormat(DATE_PATTERN, Locale.CHINESE)
        val startDate = sdf.parse("20231201")//从这天开始
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        // The end is the current moment, so the current month is included. Its day-1 midnight
        // entry is not after now.
        val endCalendar = Calendar.getInstance()//结束是今天

        monthList = mutableListOf()
        val monthFragmentList = mutableListOf<CalendarMothFragment>()
        // This stays -1 until a month matching selectedDate is found.
        var selectedIndex = -1

        // 循环遍历每个月
        while (!startCalendar.after(endCalendar)) {
            (monthList as MutableList<Date>).add(startCalendar.time)

            CalendarMothFragment.newInstance(
                startCalendar.time,
                selectedDate,
                scene, calendarStyle
            ).apply {
                setOnDateSelectedListener(object : OnDateSelectedListener {
                    override fun onDateSelected(date: Date) {
                        // In scene 2 the dialog stays open and only the headline rows refresh for
                        // the tapped day. Other scenes report the day and close.
                        if (scene == 2) {//早晚报逻辑稍不同
                            selectedDate = date
                            viewModelLazy.loadNewsTitle(selectedDate)
                        } else {
                            dateSelectedListener?.onDateSelected(date)
                            dismissAllowingStateLoss()
                        }
                    }
                })
                monthFragmentList.add(this)
            }
            // Only the first matching month is recorded.
            if (selectedIndex < 0) {
                if (DateUtils.isSameMonth(startCalendar.time, selectedDate)) {
                    selectedIndex = monthList!!.size - 1
                }
            }
            startCalendar.add(Calendar.MONTH, 1)
        }
        // This fallback applies when selectedDate falls outside every generated month, for example
        // before the start month. The pager then opens on the latest month.
        if (selectedIndex < 0) {
            selectedIndex = monthList!!.size - 1
        }

        monthFragmentList.let {
            binding.moduleDetailVpCalendar.adapter =
                CalendarPagerAdapter(childFragmentManager, it)
        }
        binding.moduleDetailVpCalendar.addOnPageChangeListener(this)
        // Setting currentItem to 0 on a fresh pager does not trigger onPageSelected. Calling it
        // directly initialises the arrows and the month title. Any other index changes the page
        // and triggers the callback.
        if (selectedIndex == 0) {//fragment未加载时不会回调OnPageChangeListener的方法
            onPageSelected(0)
        } else {
            binding.moduleDetailVpCalendar.currentItem = selectedIndex
        }

        if (scene == 2) {
            // Tying the observer to viewLifecycleOwner stops it when the dialog view is destroyed.
            // Each emission rebuilds the row visibility and padding.
            viewModelLazy.getNewsTitleLiveData().observe(viewLifecycleOwner) {
                updateNewsVisibility(this, it)
            }
            // This first load uses the date passed in. Later loads come from the day callback.
            viewModelLazy.loadNewsTitle(selectedDate)
            binding.moduleDetailClMorningNews.setOnClickListener(this)
            binding.moduleDetailClEveningNews.setOnClickListener(this)
        }

        //适配状态栏
        binding.moduleDetailViewHeader.setHeight(height)
        //事件绑定
        binding.moduleDetailTvPreMonth.setOnClickListener(this)
        // A tap on either arrow moves the pager by one page. onPageSelected hides the arrow at
        // each end.
        binding.moduleDetailTvNextMonth.setOnClickListener(this)
        binding.moduleDetailViewHeader.setOnClickListener(this)
    }

    /**
     * In scene 2, selectedDate is the last tapped day, so the reported date matches the titles on
     * screen.
     */
    private fun notifyNewsSelected(newsType: Int) {
        newsSelectedListener?.onNewsSelected(selectedDate, newsType)
        dismissAllowingStateLoss()
    }

    /**
     * This is called from onStart, when the dialog's window exists. It anchors the window to the
     * top at full width with a transparent background, and lets content draw behind the system
     * bars. The header height passed in offsets that.
     */
    fun initWindow() {
        dialog?.run {
            // 设置点击外部可消失
            setCanceledOnTouchOutside(true)
            // 获取Window对象
            val window = window ?: return
            // 设置窗体背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.attributes = window.attributes.apply {
                gravity = Gravity.TOP  // 保持顶部位置
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.setNavigationBarAppearance(window, false)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored before anything else is checked.
        if (ClickTracker.isFastClick()) return
        if (monthList == null) return
        when (v) {
            binding.moduleDetailTvPreMonth -> binding.moduleDetailVpCalendar.currentItem =
                binding.moduleDetailVpCalendar.currentItem - 1
            binding.moduleDetailTvNextMonth -> binding.moduleDetailVpCalendar.currentItem =
                binding.moduleDetailVpCalendar.currentItem + 1
            binding.moduleDetailViewHeader -> dismissAllowingStateLoss()

            binding.moduleDetailClMorningNews -> notifyNewsSelected(MorningEveningNewsTimeType.Morning.type)

            binding.moduleDetailClEveningNews -> notifyNewsSelected(MorningEveningNewsTimeType.Evening.type)

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before the dialog is created, and the arguments are read before any
        // view code needs them.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleDetailDialogCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * With three months, position 0 hides the previous arrow and position 2 hides the next one.
     * Every position updates the title.
     */
    override fun onPageSelected(position: Int) {
        if (monthList == null) return
        binding.moduleDetailTvPreMonth.visibility =
            if (position == 0) View.GONE else View.VISIBLE
        binding.moduleDetailTvNextMonth.visibility =
            if (position == monthList!!.size - 1) View.GONE else View.VISIBLE
        // This renders a title such as "2024年01月" for the page's first-of-month date.
        val sdf = SimpleDateFormat("yyyy年MM月", Locale.CHINESE)
        binding.moduleDetailTvCurrentMonth.text = sdf.format(monthList!![position])
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must exist before initView runs, because it uses binding and
        // viewLifecycleOwner.
        initView()
    }

    /**
     * The date listener is called only outside scene 2, and then the dialog dismisses itself.
     */
    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener) {
        this.dateSelectedListener = onDateSelectedListener
    }

    /**
     * The news listener is called only from the scene-2 title rows.
     */
    fun setOnNewsSelectedListener(onNewsSelectedListener: OnNewsSelectedListener) {
        this.newsSelectedListener = onNewsSelectedListener
    }
}

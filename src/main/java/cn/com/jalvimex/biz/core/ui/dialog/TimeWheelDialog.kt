/*
 * Shows a bottom dialog that picks a publish time with three wheels (day offset, hour, minute) and
 * hands it to the callback as epoch milliseconds, or null when the existing schedule is cancelled.
 * onCreate computes the initial selection and the midnight base in mTodayCalendar. onViewCreated
 * then builds the wheels from that base, so it depends on state set earlier. On confirm, the
 * wheels' current items are combined into a time and checked against the one-hour-to-fourteen-day
 * window again before the callback runs.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogTimeWheelViewBinding
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

/**
 * 定时发布时间选择弹窗。
 *
 * 支持当前分钟起 1 小时到 14 天内选择 1 分钟步长的发布时间。
 *
 * @param mCallback 定时时间确认后的回调，取消定时时回传 null
 */
class TimeWheelDialog(private var mCallback: ((Long?) -> Unit)? = null) :
    BaseBottomDialogFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(l: Long? = null, function: ((Long?) -> Unit)? = null): TimeWheelDialog {
            val dialog = TimeWheelDialog(function)
            val bundle = Bundle()
            l?.let {
                if (it > 0) {
                    bundle.putLong("timestamp", it)
                }
            }
            dialog.arguments = bundle
            return dialog
        }

        /** 最小发布提前量。 */
        private const val MIN_PUBLISH_DELAY_HOURS = 1

        /** 最大发布提前量。 */
        private const val MAX_PUBLISH_DELAY_DAYS = 14

        /** [0, MAX_PUBLISH_DELAY_DAYS] 共 15 天可选。 */
        private const val SELECTABLE_DAY_COUNT = MAX_PUBLISH_DELAY_DAYS + 1

        /**
         * Toast text shown by confirmSelectedTime when the composed time fails
         * isValidScheduledTimestamp.
         */
        private const val INVALID_TIME_MESSAGE = "仅支持1小时后-14天内"
    }

    override fun isEdgeToEdge(): Boolean = true

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // The navigation bar height plus 20dp keeps the buttons clear of the navigation bar. The
        // other sides keep their existing padding.
        mBinding.root.setPadding(
            mBinding.root.paddingLeft,
            mBinding.root.paddingTop,
            mBinding.root.paddingRight,
            navigationBarHeight + resources.getDimensionPixelSize(R.dimen.dp_20)
        )
    }

    /**
     * Assigned in onCreateView; every method that touches views reads it, so none of them may run
     * before that.
     */
    private lateinit var mBinding: ModuleBizDialogTimeWheelViewBinding

    // ==================== 时间数据源 ====================

    /** 日期文案，如：2月14日。 */
    private var mDayList: List<String> = emptyList()

    /** 24 小时文案，如：08。 */
    private val mHourList: List<String> = (0..23).map { String.format("%02d", it) }

    /** 60 分钟文案，如：05。 */
    private val mMinuteList: List<String> = (0..59).map { String.format("%02d", it) }

    /** 今天 00:00 的日历基准。 */
    private var mTodayCalendar: Calendar = Calendar.getInstance()

    /** 用户当前选中的日期偏移量，0 表示今天。 */
    private var mSelectedDayIndex = 0
    /** 用户当前选中的小时。 */
    private var mSelectedHour = 0
    /** 用户当前选中的分钟。 */
    private var mSelectedMinute = 0

    /** 是否已存在外部传入的有效定时时间。 */
    private var mHasValidScheduledTime = false

    /**
     * The cancel-schedule button depends on mHasValidScheduledTime, which initSelectedTime sets in
     * onCreate, so it is already known here.
     */
    private fun initView() {
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvCancelScheduledTime.setOnClickListener(this)
        mBinding.tvCancelScheduledTime.visibility =
            if (mHasValidScheduledTime) View.VISIBLE else View.GONE
    }

    /** 初始化3个滚轮的数据与初始选中项，并监听滚动变化。 */
    private fun initWheelData() {
        // The list index equals the day offset from the midnight base, which confirmSelectedTime
        // relies on. Calendar rolls months and years, so a base of Feb 27 in a non-leap year gives
        // "3月1日" at offset 2.
        mDayList = (0 until SELECTABLE_DAY_COUNT).map { offset ->
            val calendar = mTodayCalendar.clone() as Calendar
            // Works on a clone so mTodayCalendar stays at today's midnight.
            calendar.add(Calendar.DAY_OF_MONTH, offset)
            "${calendar[Calendar.MONTH] + 1}月${calendar[Calendar.DAY_OF_MONTH]}日"
        }

        mBinding.wvDay.adapter = ArrayWheelAdapter(mDayList)
        mBinding.wvHour.adapter = ArrayWheelAdapter(mHourList)
        mBinding.wvMinute.adapter = ArrayWheelAdapter(mMinuteList)

        // The hour and minute lists start at 00, so each index is also the value; for example,
        // index 8 means 08.
        mBinding.wvDay.currentItem = mSelectedDayIndex
        mBinding.wvHour.currentItem = mSelectedHour
        mBinding.wvMinute.currentItem = mSelectedMinute

        mBinding.wvDay.smoothScroll(WheelView.ACTION.CLICK)
        mBinding.wvHour.smoothScroll(WheelView.ACTION.CLICK)
        mBinding.wvMinute.smoothScroll(WheelView.ACTION.CLICK)

        // These listeners keep the mSelected fields in sync, but confirmSelectedTime reads
        // currentItem directly.
        mBinding.wvDay.setOnItemSelectedListener {
            mSelectedDayIndex = it
        }
        mBinding.wvHour.setOnItemSelectedListener {
            mSelectedHour = it
        }
        mBinding.wvMinute.setOnItemSelectedListener {
            mSelectedMinute = it
        }
    }

    /** 初始化默认选中时间。 */
    private fun initSelectedTime() {
        // Must run first, because getDayOffset below measures against this base.
        mTodayCalendar = createStartOfToday()

        // Current minute plus one hour; at 23:40:35 this gives 00:40:00 the next day, which is day
        // offset 1.
        val defaultPublishTime = createCurrentMinute().apply {
            add(Calendar.HOUR_OF_DAY, MIN_PUBLISH_DELAY_HOURS)
        }
        // A missing argument reads as 0, which isValidScheduledTimestamp rejects.
        val initialTimestamp = arguments?.getLong("timestamp", 0L) ?: 0L
        // A stored time that has drifted outside the window since it was saved falls back to the
        // default and hides the cancel-schedule button.
        mHasValidScheduledTime = isValidScheduledTimestamp(initialTimestamp)
        val initialTime = if (mHasValidScheduledTime) {
            initialTimestamp
        } else {
            defaultPublishTime.timeInMillis
        }
        val selectedCalendar = Calendar.getInstance().apply {
            timeInMillis = initialTime
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val dayOffset = getDayOffset(selectedCalendar)

        // A valid timestamp lies at most 14 days ahead, so its offset fits 0..14. Otherwise the
        // default is used, with coerceIn keeping the index inside the list.
        if (dayOffset in 0 until SELECTABLE_DAY_COUNT) {
            mSelectedDayIndex = dayOffset
            mSelectedHour = selectedCalendar[Calendar.HOUR_OF_DAY]
            mSelectedMinute = selectedCalendar[Calendar.MINUTE]
        } else {
            mSelectedDayIndex = getDayOffset(defaultPublishTime).coerceIn(0, MAX_PUBLISH_DELAY_DAYS)
            mSelectedHour = defaultPublishTime[Calendar.HOUR_OF_DAY]
            mSelectedMinute = defaultPublishTime[Calendar.MINUTE]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initWheelData()
    }

    override fun onDestroyView() {
        mBinding.wvDay.release()
        mBinding.wvHour.release()
        mBinding.wvMinute.release()
        super.onDestroyView()
    }

    /** 判断时间是否落在最小提前量和最大提前量之间。 */
    private fun isValidScheduledTimestamp(timestamp: Long): Boolean {
        // Non-positive timestamps, including the missing-argument 0, are never valid.
        if (timestamp <= 0L) return false
        val scheduledTime = Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Both bounds come from the current minute at call time, so the window moves. At 10:15:42
        // the minimum is 11:15:00 and the maximum is the same minute 14 days later; a time picked
        // as 11:15 fails if confirmed at 10:16.
        val minTime = createCurrentMinute().apply {
            add(Calendar.HOUR_OF_DAY, MIN_PUBLISH_DELAY_HOURS)
        }
        val maxTime = createCurrentMinute().apply {
            add(Calendar.DAY_OF_MONTH, MAX_PUBLISH_DELAY_DAYS)
        }
        // Both ends are inclusive because before and after are negated.
        return !scheduledTime.before(minTime) && !scheduledTime.after(maxTime)
    }

    /** 生成去除秒和毫秒后的当前分钟。 */
    private fun createCurrentMinute(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /** 生成今天凌晨 00:00 的基准时间。 */
    private fun createStartOfToday(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /** 计算时间距离今天的偏移天数。 */
    private fun getDayOffset(calendar: Calendar): Int {
        // Comparing LocalDate values built from the Calendar fields counts calendar days and
        // ignores the time of day. A base of Mar 3 and a target of Mar 4 23:59 give 1; past dates
        // give negative values. MONTH is zero-based, hence the +1.
        val today = LocalDate.of(
            mTodayCalendar[Calendar.YEAR],
            mTodayCalendar[Calendar.MONTH] + 1,
            mTodayCalendar[Calendar.DAY_OF_MONTH]
        )
        val target = LocalDate.of(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        return ChronoUnit.DAYS.between(today, target).toInt()
    }

    /** 确认当前滚轮时间；根据当前选中日期 + 小时 + 分钟拼成真实时间戳回调。 */
    private fun confirmSelectedTime() {
        // Confirm does nothing, with no toast, while any wheel still reports isFling.
        if (mBinding.wvDay.isFling || mBinding.wvHour.isFling || mBinding.wvMinute.isFling) {
            return
        }

        // 以今天 00:00 为基准，套用当前选中的日期，最后把小时/分钟置入。
        val selectedCalendar = mTodayCalendar.clone() as Calendar
        // The day index is added as an offset, and the hour and minute indices are used as values.
        selectedCalendar.add(Calendar.DAY_OF_MONTH, mBinding.wvDay.currentItem)
        selectedCalendar[Calendar.HOUR_OF_DAY] = mBinding.wvHour.currentItem
        selectedCalendar[Calendar.MINUTE] = mBinding.wvMinute.currentItem
        selectedCalendar[Calendar.SECOND] = 0
        selectedCalendar[Calendar.MILLISECOND] = 0

        // The check is needed because the wheels allow any hour on any day. For example, 08:00
        // today while it is 10:00 is rejected here.
        if (!isValidScheduledTimestamp(selectedCalendar.timeInMillis)) {
            ZBToast.showShortTextToast(requireContext(), INVALID_TIME_MESSAGE)
            return
        }

        // With no callback, the dialog still closes.
        mCallback?.invoke(selectedCalendar.timeInMillis)
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View) {
        // A click reported as too fast is dropped.
        if (ClickTracker.isFastClick()) return
        when {
            v == mBinding.tvConfirm -> {
                confirmSelectedTime()
            }

            v == mBinding.tvCancel -> {
                dismissAllowingStateLoss()
            }

            // Null tells the caller to clear the scheduled time.
            v == mBinding.tvCancelScheduledTime -> {
                mCallback?.invoke(null)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogTimeWheelViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection and midnight base are computed before any view exists, ready for initView
        // and initWheelData.
        initSelectedTime()
    }
}

/*
 * Bottom-sheet date picker with year, month and day wheels that only allows dates from MIN_YEAR up
 * to today. onCreate takes the starting date from the "timestamp" argument, or the current time if
 * there is none. Once the view exists, initData clamps that date and uses it to set each wheel's
 * starting index. The year and month wheel listeners rebuild the shared month and day lists, so no
 * month or day after today and no day past the month's length can be picked. Submit returns local
 * midnight of the chosen day in epoch milliseconds, Reset returns null, and Cancel only closes.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogDateWheelViewBinding
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.selrovel.core.utils.ClickTracker
import java.util.Calendar

/**
 * 选择日期的弹窗
 */
class DateWheelDialog() : BaseBottomDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Earliest year on the year wheel; a year's wheel index is the year minus MIN_YEAR, so
         * index 0 is 2021.
         */
        private const val MIN_YEAR = 2021

        @JvmStatic
        fun newInstance(timestamp: Long? = null, callback: ((Long?) -> Unit)? = null): DateWheelDialog {
            val fragment = DateWheelDialog(callback)
            val bundle = Bundle().apply {
                // Zero or negative timestamps are not stored, so initArgs falls back to the
                // current time; the callback is kept only in the instance field, not in the
                // bundle.
                timestamp?.takeIf { it > 0 }?.let { putLong("timestamp", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mCallback: ((Long?) -> Unit)? = null

    /**
     * Backing lists for the three wheel adapters; updateMonthList and updateDayList clear and
     * refill them, and a new adapter is set after each refill.
     */
    private val mYearList = arrayListOf<String>()
    private val mMonthList = arrayListOf<String>()
    private val mDayList = arrayListOf<String>()

    /**
     * Starting selection, with the month 1-based; it stays 0 when there are no arguments, and
     * after setWheelData the wheels' currentItem values, not these fields, hold the selection.
     */
    private var mSelectedYear = 0
    private var mSelectedMonth = 0
    private var mSelectedDay = 0

    private lateinit var mBinding: ModuleBizDialogDateWheelViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments before the view exists, so initData can clamp the selection in
        // onViewCreated.
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogDateWheelViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initData needs mBinding from onCreateView and the selection from initArgs.
        initData()
    }

    constructor(callback: ((Long?) -> Unit)? = null) : this() {
        mCallback = callback
    }
    
    
    private fun initArgs() {
        arguments?.run {
            val timestamp = getLong("timestamp", 0L)
            val calendar = Calendar.getInstance()
            if (timestamp > 0) {
                calendar.timeInMillis = timestamp
            }
            mSelectedYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so adding 1 stores 1..12.
            mSelectedMonth = calendar.get(Calendar.MONTH) + 1
            mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun initView() {
        // 点击监听
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvReset.setOnClickListener(this)
        mBinding.tvSubmit.setOnClickListener(this)
    }
    
    
    private fun getMaxDayInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        // In the current month the limit is today's day of month, so on the 15th the day wheel
        // lists 1..15; setting year and month to their current values leaves that day unchanged.
        val maxDay = if (year == currentYear && month == currentMonth) {
            calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            // 避免当前日期超出目标月份天数时滚动到下个月
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // With the day set to 1, getActualMaximum measures the target month itself, e.g. 28
            // for February 2023 or 29 for February 2024.
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        return maxDay
    }
    
    private fun getMaxMonthInYear(year: Int): Int {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        
        // Only the current year is cut short, so months after the current one cannot be chosen;
        // earlier years offer all 12.
        return if (year == currentYear) {
            currentMonth
        } else {
            12
        }
    }
    
    private fun initData() {
        generateYearList()
        // Clamps the year into the wheel range, e.g. a 2019 timestamp gives -2, coerced to 0, so
        // 2021; this needs the clock year to be at least MIN_YEAR, because an empty year list
        // makes the range 0..-1 invalid.
        mSelectedYear = (mSelectedYear - MIN_YEAR).coerceIn(0, mYearList.size - 1) + MIN_YEAR
        // updateMonthList refills mMonthList and returns the last month, which bounds the
        // selection, so a later month of the current year falls back to the current month.
        mSelectedMonth = mSelectedMonth.coerceIn(1, updateMonthList(mSelectedYear))
        // The day is not clamped here; setWheelData clamps its wheel index against the refilled
        // day list.
        updateDayList(mSelectedYear, mSelectedMonth)
        setWheelData()
    }

    private fun generateYearList() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        mYearList.clear()
        for (i in MIN_YEAR..currentYear) {
            mYearList.add(i.toString())
        }
    }
    
    private fun setWheelData() {
        mBinding.wvYear.adapter = ArrayWheelAdapter(mYearList)
        mBinding.wvMonth.adapter = ArrayWheelAdapter(mMonthList)
        mBinding.wvDay.adapter = ArrayWheelAdapter(mDayList)

        // 选择默认滑动至当前时间
        mBinding.wvYear.currentItem = (mSelectedYear - MIN_YEAR).coerceIn(0, mYearList.size - 1)
        mBinding.wvMonth.currentItem = (mSelectedMonth - 1).coerceIn(0, mMonthList.size - 1)
        mBinding.wvDay.currentItem = (mSelectedDay - 1).coerceIn(0, mDayList.size - 1)
        mBinding.run {
            wvYear.smoothScroll(WheelView.ACTION.CLICK)
            wvMonth.smoothScroll(WheelView.ACTION.CLICK)
        }

        // 滑动监听
        mBinding.wvYear.setOnItemSelectedListener {
            // The listener receives the new index, which is turned back into a year so the month
            // and day lists can be rebuilt for it.
            val yearSelected = it + MIN_YEAR
            var currentMonth = mBinding.wvMonth.currentItem
            val lastMonth = updateMonthList(yearSelected)
            mBinding.wvMonth.adapter = ArrayWheelAdapter(mMonthList)
            // Keeps the month index inside the new list, e.g. index 10 (November) becomes 4 when
            // moving to the current year in May.
            currentMonth = currentMonth.coerceAtMost(lastMonth - 1)
            mBinding.wvMonth.currentItem = currentMonth
            
            // Turns the 0-based index into the 1-based month that updateDayList expects.
            currentMonth++

            var currentDay = mBinding.wvDay.currentItem
            val lastDay = updateDayList(yearSelected, currentMonth)
            mBinding.wvDay.adapter = ArrayWheelAdapter(mDayList)
            // Clamps the day the same way, e.g. index 30 becomes 27 when the new month has 28
            // days.
            mBinding.wvDay.currentItem = currentDay.coerceAtMost(lastDay - 1)
        }
        mBinding.wvMonth.setOnItemSelectedListener {
            val yearSelected = mBinding.wvYear.currentItem + MIN_YEAR
            val monthSelected = it + 1

            var currentDay = mBinding.wvDay.currentItem
            // A month change only rebuilds the day list, with the year taken from the year wheel's
            // current index.
            val lastDay = updateDayList(yearSelected, monthSelected)
            mBinding.wvDay.adapter = ArrayWheelAdapter(mDayList)
            mBinding.wvDay.currentItem = currentDay.coerceAtMost(lastDay - 1)
        }
    }
    
    
    
    private fun updateMonthList(year: Int): Int {
        val maxMonth = getMaxMonthInYear(year)
        mMonthList.clear()
        for (i in 1..maxMonth) {
            mMonthList.add(i.toString())
        }
        return maxMonth
    }
    
    private fun updateDayList(year: Int, month: Int): Int {
        val maxDay = getMaxDayInMonth(year, month)
        mDayList.clear()
        for (i in 1..maxDay) {
            mDayList.add(i.toString())
        }
        return maxDay
    }

    override fun onClick(v: View) {
        // 多次点击拦截
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.tvSubmit -> {
                // A tap while any wheel is still flinging is ignored and the dialog stays open.
                if (!mBinding.run { wvYear.isFling || wvMonth.isFling || wvDay.isFling }) {
                    val instance = Calendar.getInstance()
                    val yearSelected = mBinding.wvYear.currentItem + MIN_YEAR
                    val monthSelected = mBinding.wvMonth.currentItem // 代表月份选择的item索引
                    val daySelected = mBinding.wvDay.currentItem + 1
                    // Calendar.set takes a 0-based month, so the month wheel index is passed as it
                    // is; hours, minutes and seconds are zeroed to give local midnight.
                    instance.set(yearSelected,
                        monthSelected,
                        daySelected,
                        0,
                        0,
                        0
                    )
                    // set(...) leaves the milliseconds from getInstance in place, so they are
                    // cleared to make the result exactly midnight.
                    instance.set(Calendar.MILLISECOND, 0)
                    mCallback?.invoke(instance.timeInMillis)
                    dismissAllowingStateLoss()
                }
            }
            
            mBinding.tvReset -> {
                // Reset reports null instead of a timestamp.
                mCallback?.invoke(null)
                dismissAllowingStateLoss()
            }
            
            mBinding.tvCancel -> {
                // Cancel closes without calling the callback.
                dismissAllowingStateLoss()
            }
        }
    }
}

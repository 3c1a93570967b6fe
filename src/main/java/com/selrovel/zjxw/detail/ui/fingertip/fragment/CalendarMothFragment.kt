/*
 * Shows one month as a seven-column grid of day cells that the view model loads, and keeps the
 * highlighted day in step through a local broadcast. newInstance writes the arguments and onCreate
 * reads them back. Once the view exists, the fragment observes the view model and asks it to load.
 * Each list it delivers goes to updateCalendar, which builds the adapter the first time and
 * replaces its data afterwards. Tapping a day only sends a "switch_calendar_date" broadcast; every
 * receiver registered for that action, this fragment's own included, then marks the matching cell
 * and clears the others.
 */
package com.selrovel.zjxw.detail.ui.fingertip.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.zjxw.detail.callback.OnDateSelectedListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutCalendarListBinding
import com.selrovel.zjxw.detail.request.bean.CalendarBean
import com.selrovel.zjxw.detail.request.bean.CalendarStyleBean
import com.selrovel.zjxw.detail.ui.fingertip.adapter.CalendarMothAdapter
import com.selrovel.zjxw.detail.ui.fingertip.viewmodel.NewsPaperCalendarViewModel
import java.util.Date

class CalendarMothFragment : BaseFragment(), OnItemClickListener {

    private val viewModel: NewsPaperCalendarViewModel by viewModels()


    private lateinit var binding: ModuleDetailLayoutCalendarListBinding
    private var rootView: View? = null
    private lateinit var monthDate: Date
    private lateinit var selectedDate: Date

    //    adapter
    private lateinit var adapter: CalendarMothAdapter

    /**
     * These defaults stay in place when there are no arguments or when initArgs returns early
     * because a date could not be read.
     */
    private var calendarScene = 1
    private var calendarStyle = CalendarStyleBean()


    companion object {
        /**
         * 新建实例
         * @param monthDate 月份 Date 到月
         * @param selectedDate 选中天 Date 到天
         * @return 新实例
         */
        fun newInstance(
            monthDate: Date,
            selectedDate: Date,
            calendarScene: Int,
            calendarStyle: CalendarStyleBean
        ): CalendarMothFragment {
            // The keys written here must match the ones initArgs reads: "month", "day",
            // "calendar_scene" and "style".
            val bundle = Bundle()
            bundle.putSerializable("month", monthDate)
            bundle.putSerializable("day", selectedDate)
            bundle.putInt("calendar_scene", calendarScene)
            bundle.putSerializable("style", calendarStyle)
            val fragment = CalendarMothFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateCalendar(list: List<CalendarBean>?) {
        // The adapter is built only on the first update, and this first list must be non-null. The
        // style is copied onto the items of every list, including later ones passed to setData.
        if (!::adapter.isInitialized) {
            list!!.forEach {
                it.calendarStyleBean = calendarStyle
            }
            adapter = CalendarMothAdapter(requireActivity(), list.toMutableList())
            binding.moduleDetailRvCalendar.layoutManager = GridLayoutManager(context, 7)
            binding.moduleDetailRvCalendar.adapter = adapter
            adapter.onItemClickListener = this
        } else {
            list?.forEach {
                it.calendarStyleBean = calendarStyle
            }
            adapter.setData(list, true)
        }
    }

    private fun initArgs() {
        arguments?.let {
            // initData reads both lateinit dates, so both must be read here. A missing or non-Date
            // value returns at once, leaving scene and style at their defaults.
            monthDate =
                (try {
                    // From API 33 the typed getSerializable overload is used; older versions use a
                    // safe cast. Any exception is turned into null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("month", Date::class.java)
                    else it.getSerializable("month") as? Date
                } catch (e: Exception) {
                    null
                }) ?: return
            selectedDate =
                (try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("day", Date::class.java)
                    else it.getSerializable("day") as? Date
                } catch (e: Exception) {
                    null
                }) ?: return
            calendarScene = it.getInt("calendar_scene")
            // If the style is missing or unreadable, a default CalendarStyleBean is used, so
            // calendarStyle is never null.
            calendarStyle = (try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("style", CalendarStyleBean::class.java)
                else it.getSerializable("style") as? CalendarStyleBean
            } catch (e: Exception) {
                null
            }) ?: CalendarStyleBean()
        }
    }

    private fun initData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Every list
        // the view model delivers goes through updateCalendar.
        viewModel.getCalendarLiveData().observe(viewLifecycleOwner) {
            updateCalendar(it)
        }
        viewModel.loadCalendar(monthDate, selectedDate, calendarScene)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view that was created earlier is detached from its old parent and reused, and binding
        // keeps pointing at that same root.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return rootView!!
        }
        binding = ModuleDetailLayoutCalendarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var dateReceiver: UpdateSelectedDateReceiver? = null

    /**
     * The receiver is unregistered before super so that no broadcast reaches this fragment after
     * its view is gone.
     */
    override fun onDestroyView() {
        if (dateReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(dateReceiver!!)
            dateReceiver = null
        }
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated taps that ClickTracker reports as fast are ignored.
        if (ClickTracker.isFastClick()) return

        val date = adapter.getData(position) as CalendarBean
        // enable and selected are compared against true and false, so a null flag counts as
        // neither and the tap is dropped. Tapping the day that is already selected sends nothing.
        if (date.date != null && date.enable == true && date.selected == false) {
            // Nothing changes locally here. The selection changes only when the broadcast comes
            // back through UpdateSelectedDateReceiver.
            val intent = Intent("switch_calendar_date")
            intent.putExtra("date", date.date)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is remembered so that a later onCreateView returns this same view.
        rootView = binding.root
        // A new receiver is created and registered each time the view is created, and
        // onDestroyView unregisters it.
        dateReceiver = UpdateSelectedDateReceiver()
        val filter = IntentFilter()
        filter.addAction("switch_calendar_date")
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(dateReceiver!!, filter)
        initData()
    }

    inner class UpdateSelectedDateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // The broadcast is skipped if the fragment is no longer alive, the action differs, or
            // there are no cells yet.
            if (!this@CalendarMothFragment.isFragmentAlive()) return
            if (intent == null) return
            if (!TextUtils.equals("switch_calendar_date", intent.action)) return
            if (!::adapter.isInitialized) return
            if (adapter.dataSize <= 0) return
            val date = (try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("date", Date::class.java)
                else intent.getSerializableExtra("date") as? Date
            } catch (e: Exception) {
                null
            }) ?: return
            // Example: day 12 is selected and the broadcast carries day 15. The day-15 cell
            // becomes selected and is redrawn, the day-12 cell is cleared and redrawn, and the
            // other cells are left alone.
            adapter.data?.forEachIndexed { index, sb ->
                val sb = sb as CalendarBean
                if (sb.date != null && DateUtils.isSameDate(date, sb.date!!)) {
                    sb.selected = true
                    adapter.notifyItemChanged(index)
                    // The listener is called for each matching cell, but only if
                    // setOnDateSelectedListener was called first.
                    if (::onDateSelectedListener.isInitialized) {
                        onDateSelectedListener.onDateSelected(sb.date!!)
                    }
                } else if (true == sb.selected) {
                    sb.selected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 日期选择回调监听器
     */
    private lateinit var onDateSelectedListener: OnDateSelectedListener

    /**
     * 设置日期选择回调监听器
     *
     * @param onDateSelectedListener 日期选择回调监听器
     */
    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener) {
        // Call this before any date broadcast arrives, or the selection is applied without a
        // callback.
        this.onDateSelectedListener = onDateSelectedListener
    }
}

/*
 * A tappable row that shows a scheduled publish time and lets the user pick one in a time wheel
 * dialog. A tap first rechecks the held time, then opens the dialog with that time. The dialog's
 * pick goes through setScheduledPublishTime before the listener is told. The label is redrawn
 * after every change and is blank when no time is held.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.databinding.ModuleBizScheduledPublishViewBinding
import cn.com.jalvimex.biz.core.ui.dialog.TimeWheelDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmOverloads

class ScheduledPublishEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    companion object {
        const val DATE_FORMAT = "M月d日 HH:mm"

        // Valid when between one hour and 14 days from now, compared at minute precision
        fun isValidScheduledPublishTime(scheduledPublishTime: Long?): Boolean {
            // Null, zero and negative times fail here.
            scheduledPublishTime?.takeIf { it > 0 } ?: return false
            val calendarScheduled = Calendar.getInstance().apply {
                timeInMillis = scheduledPublishTime ?: 0L
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val calendarNow = Calendar.getInstance().apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Min and max are cloned from the same truncated now. For example, at 10:05:42 now
            // becomes 10:05, so min is 11:05. A pick at 11:04:59 truncates to 11:04 and fails.
            val calendarMin = (calendarNow.clone() as Calendar).apply {
                add(Calendar.HOUR_OF_DAY, 1)
            }
            val calendarMax = (calendarNow.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, 14)
            }
            // Both bounds are inclusive.
            return !calendarScheduled.before(calendarMin) && !calendarScheduled.after(calendarMax)
        }
    }

    private val mBinding: ModuleBizScheduledPublishViewBinding = ModuleBizScheduledPublishViewBinding.inflate(LayoutInflater.from(context), this)
    private var mScheduledPublishTime: Long? = null
    private var mCallback: ((time: Long?) -> Unit)? = null

    init {
        // The whole view is the click target.
        setOnClickListener(this)
    }

    private fun updateScheduledPublishTime() {
        mBinding.tvScheduledPublishTitleTime.text = mScheduledPublishTime?.let { scheduledPublishTime ->
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(scheduledPublishTime)) + "发布"
        } ?: ""
    }

    override fun onClick(view: View) {
        // Clicks from other views, and clicks ClickTracker reports as fast, are ignored.
        if (view != this || ClickTracker.isFastClick()) {
            return
        }
        // A time that was valid when set may since have come within the hour. It is cleared so the
        // dialog opens empty and the listener learns it is gone.
        if (mScheduledPublishTime != null && !isValidScheduledPublishTime(mScheduledPublishTime)) {
            mScheduledPublishTime = null
            updateScheduledPublishTime()
            mCallback?.invoke(null)
        }
        (ContextUtils.getActivity(context) as? FragmentActivity)?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .add(TimeWheelDialog.newInstance(mScheduledPublishTime) { time ->
                    setScheduledPublishTime(time)
                    // This passes the stored value rather than the raw pick, so an out-of-range
                    // pick reaches the listener as null.
                    mCallback?.invoke(mScheduledPublishTime)
                }, TimeWheelDialog::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    fun setOnScheduledPublishTimeChangedListener(callback: ((time: Long?) -> Unit)?) {
        mCallback = callback
    }

    fun setScheduledPublishTime(scheduledPublishTime: Long?) {
        // Times that are out of range are stored as null.
        mScheduledPublishTime = scheduledPublishTime?.takeIf { isValidScheduledPublishTime(it) }
        updateScheduledPublishTime()
    }
}

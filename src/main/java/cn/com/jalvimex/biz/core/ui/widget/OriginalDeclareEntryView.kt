/*
 * A switch for an original declaration, plus an optional mark time and city. Turning the switch on
 * opens a confirmation dialog. Confirming shows the mark fields and reports the state, while
 * declining turns the switch back off. Tapping the time or city title opens a wheel dialog, and
 * its result is stored and reported through the one callback. The mark group shows only when the
 * caller has set media through setHasMedia and the switch is on. setOriginalDeclareStatus restores
 * a saved state without firing the switch listener.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.databinding.ModuleBizOriginalDeclareSwitchViewBinding
import cn.com.jalvimex.biz.core.ui.dialog.DateWheelDialog
import cn.com.jalvimex.biz.core.ui.dialog.LocationWheelDialog
import cn.com.jalvimex.biz.core.ui.dialog.OriginalDeclareDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.DateUtils

class OriginalDeclareEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), SwitchView.OnSwitchStateChangeListener, View.OnClickListener {

    private val mBinding = ModuleBizOriginalDeclareSwitchViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Callback arguments are the switch state, the mark time and the mark city.
     */
    private var mCallback: ((Boolean, Long?, String?) -> Unit)? = null
    private var mMarkTime: Long? = null
    private var mMarkCity: String? = null
    private var mProvinceName: String? = null
    private var mHasMedia = false

    init {
        mBinding.switchOriginalDeclare.setOnSwitchStateChangeListener(this)
        mBinding.tvMarkTimeTitle.setOnClickListener(this)
        mBinding.tvMarkCityTitle.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Fast repeat taps are dropped, so the same dialog is not added twice.
        if (ClickTracker.isFastClick()) return
        if (view == mBinding.tvMarkTimeTitle) {
            (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(DateWheelDialog.newInstance(mMarkTime) {
                    mMarkTime = it
                    // A null or non-positive time clears the text; for example, 0 shows nothing,
                    // while a positive value is formatted as a date.
                    mBinding.tvMarkTime.text = if ((it ?: 0) > 0) DateUtils.formatDate(it!!, "yyyy年MM月dd日") else null
                    // Reports the switch's current state with the new time and the stored city,
                    // whichever way the switch is set.
                    mCallback?.invoke(mBinding.switchOriginalDeclare.state, mMarkTime, mMarkCity)
                }, DateWheelDialog::class.simpleName)
                ?.commitAllowingStateLoss()
        } else if (view == mBinding.tvMarkCityTitle) {
            (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(LocationWheelDialog.newInstance(mProvinceName, mMarkCity) { p, c ->
                    mProvinceName = p?.name
                    // The province is never reported; it is kept only to preselect the wheel the
                    // next time the dialog opens.
                    mMarkCity = c?.name
                    mCallback?.invoke(mBinding.switchOriginalDeclare.state, mMarkTime, mMarkCity)
                    mBinding.tvMarkCity.text = mMarkCity
                }, LocationWheelDialog::class.simpleName)
                ?.commitAllowingStateLoss()
        }
    }

    override fun onSwitchStateChange(view: SwitchView, isOn: Boolean, isUserTouch: Boolean) {
        if (isOn) {
            (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(OriginalDeclareDialogFragment {
                    if (it) {
                        updateMarkStatus()
                        // Only reached when isOn is true, so the stored time and city are always
                        // passed here.
                        mCallback?.invoke(isOn, if (isOn) mMarkTime else null, if (isOn) mMarkCity else null)
                    } else {
                        // Declining reverts the switch to off, and the callback is not called in
                        // this branch.
                        mBinding.switchOriginalDeclare.setStateWithoutCallback(false)
                    }
                }, OriginalDeclareDialogFragment::class.simpleName)
                ?.commitAllowingStateLoss()
        } else {
            updateMarkStatus()
            // Turning off reports null time and city but keeps the stored values, so a later
            // confirmation reports the earlier marks again.
            mCallback?.invoke(false, null, null)
        }
    }

    private fun updateMarkStatus() {
        // Both conditions are needed: with media but the switch off, or the switch on but no
        // media, the group is GONE.
        mBinding.groupMark.visibility = if (mHasMedia && mBinding.switchOriginalDeclare.state) View.VISIBLE else View.GONE
    }

    fun setHasMedia(hasMedia: Boolean) {
        mHasMedia = hasMedia
        updateMarkStatus()
    }

    fun setOnOriginalDeclareStatusChangeListener(callback: ((Boolean, Long?, String?) -> Unit)? = null) {
        mCallback = callback
    }

    fun setOriginalDeclareStatus(isOn: Boolean? = false, markTime: Long? = null, markCity: String? = null) {
        // A null isOn is treated as off.
        mBinding.switchOriginalDeclare.setStateWithoutCallback(isOn == true)
        // When off, stored marks and their texts are left unchanged.
        if (isOn == true) {
            mMarkTime = markTime
            mMarkCity = markCity
            // Same rule as the date dialog: a null or non-positive time leaves the text empty.
            mBinding.tvMarkTime.text = if ((markTime ?: 0) > 0) DateUtils.formatDate(markTime!!, "yyyy年MM月dd日") else null
            mBinding.tvMarkCity.text = mMarkCity
        }
        updateMarkStatus()
    }
}

/*
 * Shows a bottom dialog where the user sets an AI-generated flag and an original-content
 * declaration. When the declaration is on and media is present, the user can also pick a mark date
 * and city. Values arrive through newInstance's argument bundle, are read into the m* fields in
 * onCreate, and are applied to the views in initView once onCreateView has inflated the binding.
 * Each change to a switch, the date or the city updates its field and then reports all four values
 * together through the constructor callback. Turning the declaration on opens a child confirmation
 * dialog, and only that dialog's acceptance commits the new state.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogContentDeclareBinding
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.I
import com.selrovel.core.utils.i
import com.selrovel.core.utils.ZBToast
import java.util.Calendar

/**
 * The callback receives every change as (aiGenerateOn, originalDeclareOn, markTime, markCity);
 * with a null callback, changes only update this dialog's own fields and views.
 */
class ContentDeclareDialogFragment(private val mCallback: ((aiGenerateOn: Boolean, isOriginalDeclareOn: Boolean, markTime: Long?, markCity: String?) -> Unit)? = null) :
    BaseBottomDialogFragment(),
    SwitchView.OnSwitchStateChangeListener, View.OnClickListener {
    private lateinit var mBinding: ModuleBizDialogContentDeclareBinding

    /**
     * These are nullable, but every read goes through ?: false, so null counts as off.
     */
    private var mAIGenerateSwitchOn: Boolean? = false
    private var mOriginalDeclareSwitchOn: Boolean? = false
    /**
     * Holds epoch milliseconds; null or 0 means no date is shown.
     */
    private var mMarkTime: Long? = null
    private var mMarkCity: String? = null
    private var mHasMedia: Boolean = false

    /**
     * Kept only so LocationWheelDialog reopens on the last chosen province; it is set by the
     * picker result, never from arguments.
     */
    private var mProvinceName: String? = null

    companion object {
        @JvmStatic
        fun newInstance(
            switchOnAIGenerate: Boolean? = false,
            switchOnOriginalDeclare: Boolean? = false,
            markTime: Long? = null,
            markCity: String? = null,
            hasMedia: Boolean? = false,
            callback: ((aiGenerateOn: Boolean, isOriginalDeclareOn: Boolean, markTime: Long?, markCity: String?) -> Unit)?,
        ) = ContentDeclareDialogFragment(callback).apply {
            // Null parameters are left out of the bundle, so initArgs falls back to its defaults
            // for them.
            arguments = Bundle().apply {
                switchOnAIGenerate?.let { putBoolean("ai_generate_switch", it) }
                switchOnOriginalDeclare?.let { putBoolean("original_declare_switch", it) }
                markTime?.let { putLong("timestamp", it) }
                markCity?.let { putString("city", it) }
                hasMedia?.let { putBoolean("media_switch", it) }
            }
        }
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
        // mBinding is lateinit, so anything that touches it, including the public setHasMedia,
        // must run after this point.
        val binding = ModuleBizDialogContentDeclareBinding.inflate(inflater, container, false).also {
            mBinding = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun isEdgeToEdge(): Boolean = true

    override fun onWindowInsetsChanged(visible: Boolean, left: Int, top: Int, bottom: Int) {
        mBinding.root.I(bottom + R.dimen.dp_20.i(activity))
    }

    private fun initArgs() {
        arguments?.run {
            mAIGenerateSwitchOn = getBoolean("ai_generate_switch", false)
            mOriginalDeclareSwitchOn = getBoolean("original_declare_switch", false)
            // When no timestamp was passed, getLong yields 0, not null, so 0 is stored; the > 0
            // checks before formatting treat it as unset.
            mMarkTime = getLong("timestamp", 0)
            mMarkCity = getString("city")
            mHasMedia = getBoolean("media_switch", false)
        }
    }

    private fun initView() {
        // Initial states are set without callbacks, and listeners are attached only afterwards, so
        // restoring arguments never reports back to the caller.
        mBinding.switchAiGenerate.setStateWithoutCallback(mAIGenerateSwitchOn ?: false)
        mBinding.switchOriginalDeclare.setStateWithoutCallback(mOriginalDeclareSwitchOn ?: false)
        // The date and city labels are filled only when the dialog opens with the declaration
        // already on.
        if (mOriginalDeclareSwitchOn == true) {
            mBinding.tvMarkTime.text = mMarkTime?.takeIf { it > 0L }?.let { ts ->
                DateUtils.c(ts, "yyyy年MM月dd日")
            }
            mBinding.tvMarkCity.text = mMarkCity
        }
        updateMarkStatus()

        mBinding.switchAiGenerate.setOnSwitchStateChangeListener(this)
        mBinding.switchOriginalDeclare.setOnSwitchStateChangeListener(this)
        mBinding.tvMarkTimeTitle.setOnClickListener(this)
        mBinding.tvMarkCityTitle.setOnClickListener(this)
    }

    /**
     * Always sends all four current values, even when only one of them changed.
     */
    private fun callbackStatus() {
        mCallback?.invoke(
            mAIGenerateSwitchOn ?: false,
            mOriginalDeclareSwitchOn ?: false,
            mMarkTime,
            mMarkCity
        )
    }

    /**
     * Reads mBinding through updateMarkStatus, so it needs the view to exist already.
     */
    fun setHasMedia(hasMedia: Boolean) {
        this.mHasMedia = hasMedia
        updateMarkStatus()
    }

    override fun onSwitchStateChange(
        view: SwitchView,
        isOn: Boolean,
        isFromUserInteraction: Boolean
    ) {
        if (view == mBinding.switchAiGenerate) {
            mAIGenerateSwitchOn = isOn
            callbackStatus()
        } else if (view == mBinding.switchOriginalDeclare) {
            // Switching on does not set the field yet; it waits for the child dialog. If the user
            // rejects, the switch is reset silently, so the field stays false and no callback
            // fires.
            if (isOn) {
                childFragmentManager.beginTransaction()
                    .add(
                        OriginalDeclareDialogFragment { accept ->
                            mOriginalDeclareSwitchOn = accept
                            if (accept) {
                                updateMarkStatus()
                                callbackStatus()
                            } else {
                                mBinding.switchOriginalDeclare.setStateWithoutCallback(false)
                            }
                        },
                        OriginalDeclareDialogFragment::class.simpleName
                    )
                    .commitAllowingStateLoss()
            } else {
                // Turning the declaration off hides the mark group but keeps mMarkTime and
                // mMarkCity as they are.
                mOriginalDeclareSwitchOn = false
                updateMarkStatus()
                callbackStatus()
            }
        }
    }

    private fun updateMarkStatus() {
        // Reads the switch's live state, not the field. For example, hasMedia true with the switch
        // on shows the group, while either one false hides it.
        mBinding.groupMark.isVisible = mHasMedia && mBinding.switchOriginalDeclare.state
    }

    override fun onClick(v: View?) {
        if (ClickTracker.c()) return
        when (v) {
            mBinding.tvMarkTimeTitle -> {
                val minTimestamp = getMarkTimeMinTimestamp()
                val maxTimestamp = getMarkTimeMaxTimestamp()
                // The minimum is midnight on 2021-01-01, so a device clock set earlier than that
                // leaves no valid range and no picker opens.
                if (minTimestamp > maxTimestamp) {
                    ZBToast.f(requireContext(), "系统时间异常，暂无法选择时间")
                    return
                }
                // A stored date outside the range is cleared and reported before the picker opens,
                // so the picker is never preselected out of range.
                mMarkTime?.takeIf { !isMarkTimeInRange(it, minTimestamp, maxTimestamp) }?.let {
                    mMarkTime = null
                    mBinding.tvMarkTime.text = null
                    callbackStatus()
                }

                DateWheelDialog.newInstance(
                    minTimestamp,
                    maxTimestamp,
                    mMarkTime
                ) { timestamp ->
                    mMarkTime = timestamp
                    // A null result from the picker clears both the stored date and its label.
                    mBinding.tvMarkTime.text = timestamp?.takeIf { it > 0L }?.let { ts ->
                        DateUtils.c(ts, "yyyy年MM月dd日")
                    }
                    callbackStatus()
                }
                    .also {
                        childFragmentManager.beginTransaction()
                            .add(it, DateWheelDialog::class.simpleName)
                            .commitAllowingStateLoss()
                    }
            }

            mBinding.tvMarkCityTitle -> {
                LocationWheelDialog.newInstance(
                    mProvinceName,
                    mMarkCity
                ) { province, city ->
                    mProvinceName = province?.name
                    // A null province or city from the picker clears the matching stored name.
                    mMarkCity = city?.name
                    mBinding.tvMarkCity.text = mMarkCity
                    callbackStatus()
                }
                    .also {
                        childFragmentManager.beginTransaction()
                            .add(it, LocationWheelDialog::class.simpleName)
                            .commitAllowingStateLoss()
                    }
            }
        }
    }

    private fun getMarkTimeMinTimestamp(): Long {
        val calendar = Calendar.getInstance()
        // clear() resets every field, including milliseconds, so the result is exactly local
        // midnight on 2021-01-01 in the default time zone.
        calendar.clear()
        calendar.set(2021, Calendar.JANUARY, 1, 0, 0, 0)
        return calendar.timeInMillis
    }

    private fun getMarkTimeMaxTimestamp(): Long {
        val calendar = Calendar.getInstance()
        // Truncates now to today's local midnight, which makes today the latest day that can be
        // picked.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun isMarkTimeInRange(markTime: Long, minTime: Long, maxTime: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = markTime
        // The mark time is truncated to its day before comparing. For example, 10:00 today becomes
        // today's midnight, which equals the maximum and is in range; left untruncated, it would
        // be past the maximum.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val date = calendar.timeInMillis
        return date in minTime..maxTime
    }
}

/*
 * Wraps a SwitchView and passes each state change it reports, whether from touch or not, to a
 * single Kotlin callback as the new on/off value.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.databinding.ModuleBizAiGenerateSwitchViewBinding

class AIGenerateEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),SwitchView.OnSwitchStateChangeListener {
    private val mBinding = ModuleBizAiGenerateSwitchViewBinding.inflate(LayoutInflater.from(context),this)
    private var mCallback:((Boolean)->Unit)? = null
    init {
        mBinding.switchAiGenerate.setOnSwitchStateChangeListener(this)
    }

    override fun onSwitchStateChange(view: SwitchView, isOn: Boolean, isUserTouch: Boolean) {
        mCallback?.invoke(isOn)
    }

    fun setAIGenerateStatus(isOn:Boolean? = false){
        // Sets the switch without firing the callback, so that restoring a state is not reported
        // as a change; null counts as off.
        mBinding.switchAiGenerate.setStateWithoutCallback(isOn?:false)
    }

    fun setOnSwitchStateChangeListener(callback:((Boolean)->Unit)? = null){
        // Replaces any earlier callback, and passing null stops notifications.
        mCallback = callback
    }
}

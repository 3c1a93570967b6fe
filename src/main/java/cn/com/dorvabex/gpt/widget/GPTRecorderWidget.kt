/*
 * Overlay that inflates its own layout into itself and exposes setters for a countdown label, a
 * line view's colour and progress, a content text, and a cancel state; every setter writes
 * straight to the bound views.
 */
package cn.com.dorvabex.gpt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutRecordWidgetBinding
import cn.com.jalvimex.biz.core.utils.FormatUtils

class GPTRecorderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views directly under this widget.
     */
    private val mBinding: ModuleGptLayoutRecordWidgetBinding =
        ModuleGptLayoutRecordWidgetBinding.inflate(LayoutInflater.from(context), this)

    init {
        setOnClickListener(::onClickNoop)
    }

    // Swallows clicks on the widget so they don't reach the views underneath
    private fun onClickNoop(v: View) {

    }

    fun countdown(seconds: Long) {
        // The seconds value is multiplied by 1000 before formatting. Zero or negative clears the
        // label: 0 gives null text, not "00:00".
        mBinding.moduleGptTvCountDown.text = if (seconds > 0L) {
            FormatUtils.formatDuration(seconds * 1000).toString()
        } else null
    }

    fun onRecordMove(cancel: Boolean) {
        // cancel=true sets alpha to 0.4, shows the normal icon and swaps the record group for the
        // cancel/submit group. false reverses this, so the two groups are never both shown after a
        // call.
        mBinding.moduleGptIvVoice.alpha = if (cancel) 0.4F else 1.0F
        mBinding.moduleGptIvRecord.setImageResource(if (cancel) R.mipmap.module_gpt_ic_audio_normal else R.mipmap.module_gpt_ic_audio_pressed)
        mBinding.moduleGptGroupRecord.visibility = if (cancel) View.GONE else View.VISIBLE
        mBinding.moduleGptGroupCancelSubmit.visibility = if (cancel) View.VISIBLE else View.GONE
    }

    fun setVoiceColor(color: Int) {
        mBinding.moduleGptIvVoice.setLineColor(color)
    }

    fun setVoiceProgress(volume: Float) {
        mBinding.moduleGptIvVoice.setProgress(volume)
    }

    fun updateContent(content: String?) {
        mBinding.moduleGptTvContent.text = content
    }

}

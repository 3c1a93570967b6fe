/*
 * Draws the recording overlay: a voice-level view, a countdown, a content text and a record image
 * that switches between the recording and cancel looks as the finger moves. applyTheme loads
 * images from local file paths and stores the normal and pressed button paths. onRecordMove later
 * reads those paths and falls back to bundled images when none was set.
 */
package cn.com.dorvabex.gpt.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutRecordWidgetBinding
import cn.com.jalvimex.biz.core.model.GPTThemeBean

import com.selrovel.core.glide.GlideApp

import java.io.File

class RecordWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout directly to the widget.
     */
    private val binding =
        ModuleGptLayoutRecordWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Path from the last theme whose pressed image existed. A later theme without one does not
     * clear it.
     */
    private var pressedPath: String? = null

    /**
     * Kept like pressedPath, but the normal image is not shown until a cancel move.
     */
    private var normalPath: String? = null

    init {
        setOnClickListener {
            // 消费点击事件，避免传递到下层视图
        }
    }

    fun setCountDown(countDown: String?) {
        binding.moduleGptTvCountDown.text = countDown
    }

    fun applyTheme(bean: GPTThemeBean?) {
        try {
            // Each path is used only when it is non-empty and the file exists, so a missing file
            // leaves the current image in place.
            if (!bean?.voice_bg.isNullOrEmpty() && File(bean?.voice_bg!!).exists()) {
                GlideApp.with(binding.moduleGptIvBgTop).load(bean.voice_bg).into(binding.moduleGptIvBgTop)
            }

            if (!bean?.voice_btn_bg.isNullOrEmpty() && File(bean?.voice_btn_bg!!).exists()) {
                GlideApp.with(binding.moduleGptIvBg).load(bean.voice_btn_bg).into(binding.moduleGptIvBg)
            }

            if (!bean?.voice_btn_pressed.isNullOrEmpty() && File(bean?.voice_btn_pressed!!).exists()) {
                this.pressedPath = bean.voice_btn_pressed
                GlideApp.with(binding.moduleGptIvRecord).load(bean.voice_btn_pressed).into(binding.moduleGptIvRecord)
            }

            if (!bean?.voice_btn_normal.isNullOrEmpty() && File(bean?.voice_btn_normal!!).exists()) {
                this.normalPath = bean.voice_btn_normal
            }

            // Color.parseColor throws IllegalArgumentException on an unknown color string. The
            // catch below logs the error instead of letting it crash the app.
            if (bean!=null){
                bean.theme_color?.let {
                    binding.moduleGptIvVoice.setLineColor(Color.parseColor(it))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A cancel move dims the voice view to 0.4 alpha, shows the normal image and swaps the record
     * group for the cancel group. Any other move restores the pressed image, full alpha and the
     * record group.
     */
    fun onRecordMove(isCancel: Boolean) {
        binding.moduleGptIvVoice.alpha = if (isCancel) 0.4f else 1.0f
        if (isCancel) {
            if (normalPath.isNullOrEmpty())
                GlideApp.with(binding.moduleGptIvRecord).load(R.mipmap.module_gpt_ic_audio_normal).into(binding.moduleGptIvRecord)
            else
                GlideApp.with(binding.moduleGptIvRecord).load(normalPath).into(binding.moduleGptIvRecord)
        } else {
            if (pressedPath.isNullOrEmpty())
                GlideApp.with(binding.moduleGptIvRecord).load(R.mipmap.module_gpt_ic_audio_pressed).into(binding.moduleGptIvRecord)
            else
                GlideApp.with(binding.moduleGptIvRecord).load(pressedPath).into(binding.moduleGptIvRecord)
        }
        binding.moduleGptGroupRecord.visibility = if (isCancel) View.GONE else View.VISIBLE
        binding.moduleGptGroupCancelSubmit.visibility = if (isCancel) View.VISIBLE else View.GONE
    }

    fun setVoiceColor(color: Int) {
        binding.moduleGptIvVoice.setLineColor(color)
    }

    fun setVoiceProgress(progress: Float) {
        binding.moduleGptIvVoice.setProgress(progress)
    }

    fun updateContent(content: String?) {
        binding.moduleGptTvContent.text = content
    }
}

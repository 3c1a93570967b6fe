/*
 * A full-screen overlay for a press-and-hold voice recording. It adds its layout's children
 * directly to itself and keeps no state of its own beyond that binding. The caller drives it
 * during the gesture: countdown text, the send or cancel look while the finger moves, the volume
 * level, the recognised text, and the record button's margins. Each setter writes straight through
 * to one child view.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsAiRecordWidgetBinding
import com.selrovel.core.utils.setMargins
import com.selrovel.core.utils.setMarginBottom

class NewsAIRecordWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val mBinding = ModuleBizLayoutNewsAiRecordWidgetBinding.inflate(LayoutInflater.from(context), this)

    init {
        //拦截点击事件
        setOnClickListener { }
        // Both views start selected, which is the same "send" look that onRecordMove(false)
        // produces.
        mBinding.moduleBizViewRecord.isSelected = true
        mBinding.moduleGptTvTip.isSelected = true
    }

    /**
     * 录音倒计时
     */
    fun countdown(time: String?) {
        mBinding.moduleBizTvCountdown.text = time
    }

    /**
     * 更新录制按钮移动下的ui
     */
    fun onRecordMove(isCancel: Boolean) {
        // Selected means "release to send"; moving into the cancel zone clears the selection on
        // both the button and the tip.
        mBinding.moduleBizViewRecord.isSelected = !isCancel
        mBinding.moduleGptTvTip.isSelected = !isCancel
        mBinding.moduleGptTvTip.text = if (isCancel) "松手取消 下滑继续" else "松手发送 上滑取消"
    }

    /**
     * 更新音量进度
     */
    fun setVoiceProgress(progress: Float) {
        mBinding.moduleBizVoiceLine.setProgress(progress)
    }

    /**
     * 更新语音识别后的文字内容
     */
    fun updateContent(content: String?) {
        mBinding.moduleBizTvContent.text = content
    }

    /**
     * 更新录制按钮距离底部距离
     */
    fun updateRecordBtnMarginBottom(height: Int) {
        mBinding.moduleBizViewRecord.setMarginBottom(height)
    }

    /**
     * 更新录制按钮水平边距
     */
    fun updateRecordBtnMarginHorizontal(marginStart: Int, marginEnd: Int) {
        mBinding.moduleBizViewRecord.setMargins(marginStart, null, marginEnd, null)
    }
}

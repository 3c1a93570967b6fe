/*
 * Drives the recording overlay: a countdown label, a tip whose text and colour switch between send
 * and slide-to-cancel modes, a voice line and gradient that follow the audio level, and the
 * gradient's touch point. Callers feed the remaining time through countdown, the level through
 * setVoiceProgress and finger movement through onRecordMove. Tip visibility depends on both the
 * cancel flag and the last remaining time, so each update reapplies the same rule. Raw screen
 * coordinates are kept and converted to local coordinates whenever a touch arrives or the layout
 * changes.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsAiRecordWidgetBinding
import com.selrovel.core.utils.setMarginBottom

class RecorderAnimWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val mBinding = ModuleBizLayoutNewsAiRecordWidgetBinding.inflate(LayoutInflater.from(context), this)
    private var mIsSlideCancel = false
    private var mRemainTime = 0L
    /**
     * NaN marks that no touch position has been received yet.
     */
    private var mTouchRawX = Float.NaN
    private var mTouchRawY = Float.NaN

    init {
        //消费点击事件
        setOnClickListener { }
    }

    fun updateContent(content: String?) {
        mBinding.moduleBizTvContent.text = content
    }

    fun updateRecordBtnMarginBottom(marginBottom: Int) {
        mBinding.moduleBizVoiceLine.setMarginBottom(marginBottom)
    }

    fun countdown(remainTime: Long) {
        mRemainTime = remainTime
        // Only the last ten seconds show a countdown; for example, 7 shows the label, while 0 or
        // 11 hides it.
        if (remainTime in 1L..10L) {
            mBinding.moduleBizTvCountdown.visibility = View.VISIBLE
            mBinding.moduleBizTvCountdown.text = "${remainTime}秒后将停止录音"
        } else {
            mBinding.moduleBizTvCountdown.visibility = View.GONE
        }
        // Uses the same rule as onRecordMove; for example, remainTime 5 hides the tip unless the
        // user is sliding to cancel.
        mBinding.moduleGptTvTip.visibility = if (mIsSlideCancel || remainTime > 10L) View.VISIBLE else View.GONE
    }

    fun setVoiceProgress(progress: Float) {
        mBinding.moduleBizVoiceLine.setProgress(progress)
        mBinding.moduleBizRecordGradient.setProgress(progress)
    }

    fun onRecordMove(isSlideCancel: Boolean, rawX: Float, rawY: Float) {
        onRecordTouch(rawX, rawY)
        onRecordMove(isSlideCancel)
    }

    fun onRecordTouch(rawX: Float, rawY: Float) {
        mTouchRawX = rawX
        mTouchRawY = rawY
        syncTouchPosition()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The screen position can change on layout, so the stored raw touch is converted again.
        syncTouchPosition()
    }

    private fun onRecordMove(isSlideCancel: Boolean) {
        mIsSlideCancel = isSlideCancel
        mBinding.moduleBizRecordGradient.setCancelState(isSlideCancel)
        mBinding.moduleBizVoiceLine.setLineColor(if (isSlideCancel) ContextCompat.getColor(context, R.color.color_fb5151) else Color.WHITE)
        mBinding.moduleGptTvTip.setTextColor(if (isSlideCancel) ContextCompat.getColor(context, R.color.color_fb5151) else Color.WHITE)
        mBinding.moduleGptTvTip.text = if (isSlideCancel) "松手取消，下滑继续" else "松手发送，上滑取消"

        mBinding.moduleGptTvTip.isVisible = isSlideCancel || mRemainTime > 10L
    }

    private fun syncTouchPosition() {
        // Skips the update until a touch exists and the view has a size.
        if (mTouchRawX.isNaN() || mTouchRawY.isNaN() || width == 0 || height == 0) {
            return
        }
        //把屏幕 rawX/rawY 换算成本控件内坐标
        val location = IntArray(2)
        getLocationOnScreen(location)
        // For example, rawX 300 with the view's left edge at screen x 100 gives localX 200.
        val localX = mTouchRawX - location[0]
        val localY = mTouchRawY - location[1]
        mBinding.moduleBizRecordGradient.setTouchPosition(localX, localY)
    }
}

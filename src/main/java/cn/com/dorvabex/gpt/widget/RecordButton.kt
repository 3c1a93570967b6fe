/*
 * Works as a press-and-hold record button. A touch down starts recording, a drag far enough above
 * the button marks the gesture as cancelled, and lifting the finger or a cancelled touch ends it.
 * The touch handler swaps between the pressed and normal backgrounds and reports each stage to the
 * listener. Themed backgrounds come from applyTheme or the two setters; when none is set, drawable
 * resources are used.
 */
package cn.com.dorvabex.gpt.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.com.dorvabex.gpt.R
import cn.com.jalvimex.biz.core.callbacks.OnRecordListener
import cn.com.jalvimex.biz.core.model.GPTThemeBean

import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.dimenToPx

class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var recording = false
        private set
    private var cancelled = false
    /**
     * Callers may set this to false during a gesture to stop move, end and cancel reports for the
     * rest of it. Each down, and each up or cancel, turns it back to true.
     */
    var touchEnable: Boolean = true
    private var recordListener: OnRecordListener? = null

    private var normalBg: Drawable? = null
    private var pressedBg: Drawable? = null

    fun setOnRecordListener(onRecordListener: OnRecordListener) {
        recordListener = onRecordListener
    }

    fun setNormalBg(normalBg: Drawable?) {
        this.normalBg = normalBg
    }

    fun setPressedBg(pressedBg: Drawable?) {
        this.pressedBg = pressedBg
    }

    fun applyTheme(bean: GPTThemeBean?) {
        // Applies only when the bean is non-null and font_color is 0. A null bean yields null,
        // which is not 0, so the existing backgrounds stay.
        if (bean?.font_color == 0) {
            elevation = 0f

            val normalBg = GradientDrawable()
            normalBg.cornerRadius = R.dimen.dp_22_5.dimenToPx(context).toFloat()
            normalBg.setColor(ContextCompat.getColor(context, R.color.color_p15ffffff))
            this.normalBg = normalBg

            val pressedBg = GradientDrawable()
            pressedBg.cornerRadius = R.dimen.dp_22_5.dimenToPx(context).toFloat()
            pressedBg.setColor(ContextCompat.getColor(context, R.color.color_4c8dbf))
            this.pressedBg = pressedBg
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pressedBg != null) {
                    setBackground(pressedBg)
                } else {
                    setBackgroundResource(R.drawable.module_gpt_bg_btn_record_pressed)
                }
                VibratorUtil.vibrateFor(context, 100)
                recording = true
                cancelled = false
                touchEnable = true
                if (null != recordListener) {
                    recordListener!!.onRecordStart()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // event.y is measured from the button's top, so only a drag above the top by more
                // than the dp_45 size cancels. For example, if that size is 135 px, y must be
                // below -135. Moving back down clears the flag.
                cancelled = event.y < -R.dimen.dp_45.dimenToPx(context)
                if (touchEnable && null != recordListener) {
                    recordListener!!.onRecordMove(cancelled)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (normalBg != null) {
                    background = normalBg
                } else {
                    setBackgroundResource(R.drawable.module_gpt_bg_btn_record)
                }
                recording = false
                // A release reports cancel or end according to the last move. A release with no
                // move after the down always reports end, because the down resets cancelled.
                if (touchEnable) {
                    if (null != recordListener) {
                        if (cancelled) {
                            recordListener!!.onRecordCancel()
                        } else {
                            recordListener!!.onRecordEnd()
                        }
                    }
                }
                touchEnable = true
            }
        }
        // Returning true consumes every event, so the button keeps receiving the moves and the
        // release that follow the down.
        return true
    }
}

/*
 * Runs an optional callback whenever a touch gesture starts in this layout, before the event goes
 * through normal dispatch to children, without consuming or altering the event.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class TouchDownConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var mTnTouchDown: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mTnTouchDown != null && ev?.action == MotionEvent.ACTION_DOWN) {
            mTnTouchDown?.invoke()
        }
        // Dispatch always continues afterwards, so the callback only observes the press and cannot
        // block or intercept it.
        return super.dispatchTouchEvent(ev)
    }

    fun setOnTouchDownListener(touchDown: (() -> Unit)?) {
        mTnTouchDown = touchDown
    }
}

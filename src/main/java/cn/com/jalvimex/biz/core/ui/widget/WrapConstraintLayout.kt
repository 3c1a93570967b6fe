/*
 * A ConstraintLayout that passes every size change, after the superclass has handled it, to an
 * optional listener.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.callbacks.OnSizeChangedListener

class WrapConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * While this is null, size changes are not reported.
     */
    var mOnSizeChangedListener: OnSizeChangedListener? = null
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mOnSizeChangedListener?.onSizeChanged(w,h,oldw, oldh)
    }
}

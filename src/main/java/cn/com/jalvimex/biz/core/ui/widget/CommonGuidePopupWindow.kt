/*
 * Guide popup that inflates a layout, sizes itself to that layout's measured size, and closes on a
 * tap on its content or outside it. When bgAlpha is below 1, it dims the host Activity window once
 * the content is first laid out, and dismiss restores full opacity.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.selrovel.core.utils.ClickTracker

/**
 *     引导弹窗
 */
open class CommonGuidePopupWindow @JvmOverloads constructor(context: Context,@LayoutRes resource:Int,focusable:Boolean? = true,private val bgAlpha:Float = 0.3f ):PopupWindow() {
    init {
        val contentView = LayoutInflater.from(context).inflate(resource, null, false)
        // The layout is measured without constraints so the window's width and height match its
        // natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = contentView.measuredWidth
        height = contentView.measuredHeight
        isOutsideTouchable = true
        isFocusable = focusable ?: false
        setBackgroundDrawable(ColorDrawable(0))
        this.contentView = contentView
        contentView.setOnClickListener {
            // When ClickTracker.isFastClick returns true, the tap is ignored and the popup stays
            // open.
            if (ClickTracker.isFastClick()) return@setOnClickListener
            dismiss()
        }
        if (bgAlpha<1){
            contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so that the dimming is applied only once, on the
                    // first layout after showing.
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showBg(true)
                }
            })
        }
    }


    /**
     * Does nothing unless the content view's context is an Activity.
     */
    internal fun showBg(show: Boolean) {
        (contentView.context as? Activity)?.let { activity ->
            val params = activity.window.attributes
            params.alpha = if (show) bgAlpha else 1f
            activity.window.attributes = params
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


    override fun dismiss() {
        if (bgAlpha<1){
            showBg(false)
        }
        super.dismiss()
    }

}

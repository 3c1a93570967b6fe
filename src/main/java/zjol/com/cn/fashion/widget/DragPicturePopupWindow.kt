/*
 * Builds a popup window sized to the inflated drag-picture guide layout, with a transparent
 * background, closable by outside touches without taking focus.
 */
package zjol.com.cn.fashion.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import zjol.com.cn.fashion.R

class DragPicturePopupWindow(context: Context) : PopupWindow() {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.module_fashion_ppw_drag_picture_guide, null, false)
        // Measuring with zero specs (unspecified) gives the content's natural size, which then
        // becomes the window's width and height.
        view.measure(0, 0)
        width = view.measuredWidth
        height = view.measuredHeight
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(0x00000000))
        contentView = view
    }

}

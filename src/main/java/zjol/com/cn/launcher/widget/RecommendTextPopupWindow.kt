/*
 * Shows a small text popup sized once from the measured layout. A tap runs callback, except when
 * ClickTracker.isFastClick() reports true.
 */
package zjol.com.cn.launcher.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.launcher.databinding.ModuleLauncherPpwNavRecommendTextBinding

class RecommendTextPopupWindow(context: Context, text: String, var callback: () -> Unit): PopupWindow(), View.OnClickListener {

    private val binding: ModuleLauncherPpwNavRecommendTextBinding by lazy {
        ModuleLauncherPpwNavRecommendTextBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        binding.moduleLauncherTvNavTitle.text = text
        binding.root.setOnClickListener(this)
        // The text is set before measuring, so the popup's width and height fit this text.
        // Changing it later does not resize the popup.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(0))
        contentView = binding.root
    }

    /**
     * Does not dismiss the popup; callback is a var and can be swapped after construction.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        callback.invoke()
    }
}

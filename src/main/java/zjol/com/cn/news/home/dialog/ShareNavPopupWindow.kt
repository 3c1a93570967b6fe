/*
 * A full-width popup of fixed height that reports a tap on its share or shortcut view to a
 * callback as 0 or 1 and then closes itself. The binding is inflated lazily, but init reads it
 * first, so inflation happens during construction. init then measures the content, attaches
 * listeners and sets the window properties, all before anyone shows the popup.
 */
package zjol.com.cn.news.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsPpwShareNavBinding

/**
 * 分享导航
 */
class ShareNavPopupWindow(context: Context, onClick: (view: Int) -> Unit) : PopupWindow(),
    View.OnClickListener {
    /**
     * The lazy delegate uses the constructor's context, which is only reachable here and in init.
     */
    private val bindingLazy = lazy { inflateBinding(context) }
    val binding by bindingLazy

    var clickListener: (view: Int) -> Unit = onClick

    init {
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        binding.moduleNewsViewShare.setOnClickListener(this)
        binding.moduleNewsViewShortcut.setOnClickListener(this)
        width = ViewGroup.LayoutParams.MATCH_PARENT


        height = R.dimen.dp_45.getDimenPixelSize(context)

        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    /**
     * 初始化ViewBinding
     */
    private fun inflateBinding(context: Context) =
        ModuleNewsPpwShareNavBinding.inflate(LayoutInflater.from(context), null, false)


    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before they reach the callback or dismiss.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Only the two views registered in init land here, so anything that is not the share view
        // maps to 1.
        clickListener((if (v == binding.moduleNewsViewShare) 0 else 1))
        this.dismiss()
    }
}

/*
 * Shows a small image popup whose size is fixed when it is built by measuring the inflated layout.
 * The image loads through Glide into that layout. A tap on the root view runs callback, unless
 * ClickTracker.isFastClick() reports true.
 */
package zjol.com.cn.launcher.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.launcher.databinding.ModuleLauncherPpwNavRecommendImageBinding

class RecommendImagePopupWindow(context: Context, image: String, var callback: () -> Unit): PopupWindow(), View.OnClickListener {

    private val binding: ModuleLauncherPpwNavRecommendImageBinding by lazy {
        ModuleLauncherPpwNavRecommendImageBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        val requestBuilder = GlideApp.with(binding.moduleLauncherIvNav).load(image).apply(
            AppGlideOptions.iconOptions())
        requestBuilder.into(binding.moduleLauncherIvNav)
        binding.root.setOnClickListener(this)
        // UNSPECIFIED lets the layout take its natural size, which becomes the popup's width and
        // height. A later change in the content does not resize the popup.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        // The popup takes no focus and does not dismiss on outside touches, and tapping it does
        // not dismiss it either.
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(0))
        contentView = binding.root
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        callback.invoke()
    }
}
